/*
 * Lets a message name, by uuid, the application platform it targets.
 */
package org.fenlario.sns;

public interface SNSApplicationPlatformMessage {
    String getApplicationPlatformUuid();
}
