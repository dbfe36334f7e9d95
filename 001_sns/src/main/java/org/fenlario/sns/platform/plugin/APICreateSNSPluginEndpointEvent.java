/*
 * API event returned after a plugin endpoint is created, carrying the inventory of the new
 * endpoint.
 */
package org.fenlario.sns.platform.plugin;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * The REST response annotation points at the inventory field.
 */
@RestResponse(allTo = "inventory")
public class APICreateSNSPluginEndpointEvent extends APIEvent {
    private SNSPluginEndpointInventory inventory;

    /**
     * Sample event for documentation, filled with the first example inventory.
     */
    public static APICreateSNSPluginEndpointEvent __example__() {
        APICreateSNSPluginEndpointEvent evt = new APICreateSNSPluginEndpointEvent();
        evt.setInventory(SNSPluginEndpointInventory.__example1__());

        return evt;
    }

    public APICreateSNSPluginEndpointEvent() {
        super();
    }

    /**
     * Keeps the id of the API message this event answers, through the base event.
     */
    public APICreateSNSPluginEndpointEvent(String apiId) {
        super(apiId);
    }

    public SNSPluginEndpointInventory getInventory() {
        return inventory;
    }

    public void setInventory(SNSPluginEndpointInventory inventory) {
        this.inventory = inventory;
    }
}
