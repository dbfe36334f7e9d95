/*
 * SNSService runs every implementation after it persists the endpoint row and before it publishes
 * the create event.
 */
package org.fenlario.sns;

/**
 * Called for every endpoint once its row is saved.
 */
public interface AfterCreateSNSApplicationEndpointExtensionPoint {
    void afterCreateSNSApplicationEndpoint(String uuid, APICreateSNSApplicationEndpointMsg msg);
}
