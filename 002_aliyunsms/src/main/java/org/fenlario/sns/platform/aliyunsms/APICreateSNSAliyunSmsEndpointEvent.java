/*
 * Carries the result of creating an Aliyun SMS endpoint back to the REST caller, where the
 * annotation maps the whole reply onto the single inventory field.
 */
package org.fenlario.sns.platform.aliyunsms;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.sns.SNSAliyunSmsEndpointInventory;

@RestResponse(allTo = "inventory")
public class APICreateSNSAliyunSmsEndpointEvent extends APIEvent {
    private SNSAliyunSmsEndpointInventory inventory;

    /**
     * Builds a sample reply for API examples by wrapping the sample endpoint inventory; nothing
     * here touches the database.
     */
    public static APICreateSNSAliyunSmsEndpointEvent __example__() {
        APICreateSNSAliyunSmsEndpointEvent event = new APICreateSNSAliyunSmsEndpointEvent();

        SNSAliyunSmsEndpointInventory inventory = SNSAliyunSmsEndpointInventory.__example__();
        event.setInventory(inventory);

        return event;
    }

    public APICreateSNSAliyunSmsEndpointEvent() {
        super();
    }

    public APICreateSNSAliyunSmsEndpointEvent(String apiId) {
        super(apiId);
    }

    public SNSAliyunSmsEndpointInventory getInventory() {
        return inventory;
    }

    public void setInventory(SNSAliyunSmsEndpointInventory inventory) {
        this.inventory = inventory;
    }
}
