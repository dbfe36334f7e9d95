/*
 * Result of validating an SMS endpoint. It adds no fields to APIEvent, so only the base success
 * state reaches the caller.
 */
package org.fenlario.sns.platform.universalsms;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIValidateSNSApplicationEndpointEvent extends APIEvent {
    public APIValidateSNSApplicationEndpointEvent() {
    }

    public APIValidateSNSApplicationEndpointEvent(String apiId) {
        super(apiId);
    }

    /**
     * The sample reports a successful validation.
     */
    public static APIValidateSNSApplicationEndpointEvent __example__() {
        APIValidateSNSApplicationEndpointEvent event = new APIValidateSNSApplicationEndpointEvent();
        event.setSuccess(true);
        return event;
    }

    public static APIEvent __exampleEvent__() {
        return __example__();
    }
}
