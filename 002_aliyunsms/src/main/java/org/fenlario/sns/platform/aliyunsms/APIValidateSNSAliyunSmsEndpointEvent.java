/*
 * An empty reply for validating an Aliyun SMS endpoint; success or failure is carried only by the
 * base event.
 */
package org.fenlario.sns.platform.aliyunsms;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIValidateSNSAliyunSmsEndpointEvent extends APIEvent {
    public static APIValidateSNSAliyunSmsEndpointEvent __example__() {
        return new APIValidateSNSAliyunSmsEndpointEvent();
    }

    public APIValidateSNSAliyunSmsEndpointEvent() {
        super();
    }

    public APIValidateSNSAliyunSmsEndpointEvent(String apiId) {
        super(apiId);
    }
}
