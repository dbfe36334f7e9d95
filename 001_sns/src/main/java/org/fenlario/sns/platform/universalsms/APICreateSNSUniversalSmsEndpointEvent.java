/*
 * Response to creating a universal SMS endpoint. @RestResponse(allTo = "inventory") makes the
 * whole REST body the created endpoint's inventory.
 */
package org.fenlario.sns.platform.universalsms;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateSNSUniversalSmsEndpointEvent extends APIEvent {
    private SNSUniversalSmsEndpointInventory inventory;

    /**
     * Builds a sample event around the universal SMS inventory example; __exampleEvent__ returns
     * that same sample typed as APIEvent.
     */
    public static APICreateSNSUniversalSmsEndpointEvent __example__() {
        APICreateSNSUniversalSmsEndpointEvent evt = new APICreateSNSUniversalSmsEndpointEvent();
        evt.setInventory(SNSUniversalSmsEndpointInventory.__example1__());
        return evt;
    }

    public APICreateSNSUniversalSmsEndpointEvent() {
    }

    public APICreateSNSUniversalSmsEndpointEvent(String apiId) {
        super(apiId);
    }

    public SNSUniversalSmsEndpointInventory getInventory() {
        return inventory;
    }

    public void setInventory(SNSUniversalSmsEndpointInventory inventory) {
        this.inventory = inventory;
    }

    public static APIEvent __exampleEvent__() {
        return __example__();
    }
}
