/*
 * Request to validate an existing universal SMS endpoint, sent as a PUT action to
 * .../universal-sms/{uuid}/validate. It adds a required test message to the phone numbers and uuid
 * that it inherits, and the outcome comes back as APIValidateSNSApplicationEndpointEvent.
 */
package org.fenlario.sns.platform.universalsms;

import java.util.Arrays;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.sns.APIValidateSNSSmsEndpointMsg;

@Action(category = "sns")
@RestRequest(method = HttpMethod.PUT,
        path = "/sns/application-endpoints/universal-sms/{uuid}/validate",
        responseClass = APIValidateSNSApplicationEndpointEvent.class,
        isAction = true
)
public class APIValidateSNSUniversalSmsEndpointMsg extends APIValidateSNSSmsEndpointMsg {
    /**
     * A test message is required: it must be non-empty and at most 64 characters.
     */
    @APIParam(nonempty = true, maxLength = 64)
    private String testMsg;

    /**
     * Fills the inherited uuid and phone numbers together with the test message, which gives the
     * fields a request is expected to carry.
     */
    public static APIValidateSNSUniversalSmsEndpointMsg __example__() {
        APIValidateSNSUniversalSmsEndpointMsg msg = new APIValidateSNSUniversalSmsEndpointMsg();
        msg.setUuid(uuid());
        msg.setTestMsg("test sms");
        msg.setPhoneNumbers(Arrays.asList("134567898765", "18654321234"));
        return msg;
    }

    /**
     * Returns the same factory type as the create message, so both requests refer to one endpoint
     * type.
     */
    @Override
    public String getApplicationEndpointType() {
        return SNSUniversalSmsEndpointFactory.type.toString();
    }

    public String getTestMsg() {
        return testMsg;
    }

    public void setTestMsg(String testMsg) {
        this.testMsg = testMsg;
    }
}
