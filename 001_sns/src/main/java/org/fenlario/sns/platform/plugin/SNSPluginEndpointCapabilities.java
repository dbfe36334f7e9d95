/*
 * Capability names a plugin driver can declare, and publish checks SEND_SNS_MESSAGE.
 */
package org.fenlario.sns.platform.plugin;

public enum SNSPluginEndpointCapabilities {
    SEND_SNS_MESSAGE,
}
