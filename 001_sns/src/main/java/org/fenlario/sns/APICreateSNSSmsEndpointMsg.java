/*
 * Create request for SMS endpoints that adds an optional list of receiver phone numbers to the
 * name and description of the base create request.
 */
package org.fenlario.sns;

import java.util.List;

import org.fenlario.header.message.APIParam;

public abstract class APICreateSNSSmsEndpointMsg extends APICreateSNSApplicationEndpointMsg {
    @APIParam(required = false)
    private List<String> receivers;

    public List<String> getReceivers() {
        return receivers;
    }

    public void setReceivers(List<String> receivers) {
        this.receivers = receivers;
    }
}
