/*
 * SNSService picks the factory whose getApplicationEndpointType equals the type on the request or
 * the row. createApplicationEndpoint turns the prepared base row into the row to persist, and the
 * same factory supplies inventories and live endpoints.
 */
package org.fenlario.sns;

import java.util.List;

/**
 * One per endpoint type: builds its rows, inventories and endpoints.
 */
public interface SNSApplicationEndpointFactory {
    SNSApplicationEndpointVO createApplicationEndpoint(SNSApplicationEndpointVO vo, APICreateSNSApplicationEndpointMsg msg);

    String getApplicationEndpointType();

    SNSApplicationEndpointInventory getSNSApplicationEndpointInventory(SNSApplicationEndpointVO vo);

    SNSApplicationEndpoint getSNSApplicationEndpoint(String uuid);

    SNSApplicationEndpoint getSNSApplicationEndpoint();

    List<SNSApplicationEndpoint> getSNSApplicationEndpoints(List<String> uuids);

    void validateNetworkConnection(String uuid);
}
