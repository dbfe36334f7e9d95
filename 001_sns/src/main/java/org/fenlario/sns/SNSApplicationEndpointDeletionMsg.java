/*
 * Local message for deleting an endpoint. Its uuid both routes it through SNSService and names the
 * rows that SNSApplicationEndpointBase removes.
 */
package org.fenlario.sns;

import org.fenlario.header.message.Message;

/**
 * Removes an endpoint with its receivers and tags.
 */
public class SNSApplicationEndpointDeletionMsg extends Message implements SNSApplicationEndpointMessage {
    private String uuid;

    @Override
    public String getApplicationEndpointUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
