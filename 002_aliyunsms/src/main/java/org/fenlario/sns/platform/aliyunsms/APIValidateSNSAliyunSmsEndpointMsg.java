/*
 * Requests validation of an existing SMS endpoint through a PUT action on its UUID, listing phone
 * numbers that the interceptor checks against the "+code-number" format.
 */
package org.fenlario.sns.platform.aliyunsms;

import java.util.Arrays;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.sns.APIValidateSNSSmsEndpointMsg;

@Action(category = "sns")
@RestRequest(path = "/sns/sms-endpoints/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIValidateSNSAliyunSmsEndpointEvent.class,
        isAction = true)
public class APIValidateSNSAliyunSmsEndpointMsg extends APIValidateSNSSmsEndpointMsg {
    public static APIValidateSNSAliyunSmsEndpointMsg __example__() {
        APIValidateSNSAliyunSmsEndpointMsg msg = new APIValidateSNSAliyunSmsEndpointMsg();
        msg.setUuid(uuid());
        msg.setPhoneNumbers(Arrays.asList("134567898765","18654321234"));

        return msg;
    }

    /**
     * Reports the same "AliyunSms" type as the factory, so the generic validation path can route
     * the request to this implementation.
     */
    @Override
    public String getApplicationEndpointType() {
        return SNSAliyunSmsEndpointFactory.type.toString();
    }
}
