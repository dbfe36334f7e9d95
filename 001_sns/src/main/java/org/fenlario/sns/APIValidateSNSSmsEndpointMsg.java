/*
 * Request to validate an SMS endpoint. Its uuid must name an existing endpoint row, and through
 * SNSApplicationEndpointMessage it is also the key SNSService uses to route the message to that
 * endpoint. The phone number list must not be empty.
 */
package org.fenlario.sns;

import java.util.List;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;

/**
 * Sends a test SMS through the endpoint to the given numbers.
 */
public abstract class APIValidateSNSSmsEndpointMsg extends APIMessage implements SNSApplicationEndpointMessage {
    @APIParam(resourceType = SNSApplicationEndpointVO.class)
    private String uuid;
    @APIParam(nonempty = true)
    private List<String> phoneNumbers;

    public abstract String getApplicationEndpointType();

    /**
     * Returns the same uuid as getUuid, so routing and the API parameter always agree.
     */
    @Override
    public String getApplicationEndpointUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(List<String> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }
}
