/*
 * SNSService writes the state into new endpoint rows as a string, and new endpoints start as
 * Enabled.
 */
package org.fenlario.sns;

public enum SNSApplicationEndpointState {
    Enabled,
    Disabled
}
