/*
 * SNSService casts every message that is not a create request to this type to find its endpoint.
 */
package org.fenlario.sns;

/**
 * A message that the sns service hands to the endpoint it names.
 */
public interface SNSApplicationEndpointMessage {
    String getApplicationEndpointUuid();
}
