/*
 * Request to create a universal SMS endpoint, sent as POST to
 * /sns/application-endpoints/universal-sms with its fields under "params" and answered by
 * APICreateSNSUniversalSmsEndpointEvent. It carries an access key id and secret (128 characters
 * max each), a supplier name (32 max) and an optional string-to-string map of extra parameters.
 */
package org.fenlario.sns.platform.universalsms;

import java.util.Map;

import org.springframework.http.HttpMethod;
import org.fenlario.header.MapField;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.sns.APICreateSNSApplicationEndpointMsg;
import org.fenlario.sns.SNSApplicationPlatformMessage;

@RestRequest(path = "/sns/application-endpoints/universal-sms", method = HttpMethod.POST, responseClass = APICreateSNSUniversalSmsEndpointEvent.class, parameterName = "params")
@Action(category = "sns")
public class APICreateSNSUniversalSmsEndpointMsg extends APICreateSNSApplicationEndpointMsg implements SNSApplicationPlatformMessage {
    @APIParam(maxLength = 128)
    private String smsAccessKeyId;

    @APIParam(maxLength = 128)
    private String smsAccessKeySecret;

    @APIParam(maxLength = 32)
    private String supplier;

    /**
     * Optional: this map may be absent, in which case it stays null.
     */
    @APIParam(required = false)
    @MapField(keyType = String.class, valueType = String.class)
    private Map<String, String> additionParam;

    /**
     * The sample leaves additionParam unset, which is allowed because that field is optional.
     */
    public static APICreateSNSUniversalSmsEndpointMsg __example__() {
        APICreateSNSUniversalSmsEndpointMsg msg = new APICreateSNSUniversalSmsEndpointMsg();
        msg.setName("Universal Sms");
        msg.setSmsAccessKeyId("smsAccessKeyId");
        msg.setSmsAccessKeySecret("smsAccessKeySecret");
        msg.setSupplier("Emay");
        return msg;
    }

    /**
     * Always returns one fixed platform id, so the caller cannot choose a different platform for
     * this endpoint.
     */
    @Override
    public String getPlatformUuid() {
        return "02d24b9b0a7f4ee1846f15cda248ceb7";
    }

    /**
     * Delegates to getPlatformUuid, so both ids always match.
     */
    @Override
    public String getApplicationPlatformUuid() {
        return getPlatformUuid();
    }

    /**
     * Uses the universal SMS factory's type, the same value the validate message reports.
     */
    @Override
    public String getApplicationEndpointType() {
        return SNSUniversalSmsEndpointFactory.type.toString();
    }

    public String getSmsAccessKeyId() {
        return smsAccessKeyId;
    }

    public void setSmsAccessKeyId(String smsAccessKeyId) {
        this.smsAccessKeyId = smsAccessKeyId;
    }

    public String getSmsAccessKeySecret() {
        return smsAccessKeySecret;
    }

    public void setSmsAccessKeySecret(String smsAccessKeySecret) {
        this.smsAccessKeySecret = smsAccessKeySecret;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public Map<String, String> getAdditionParam() {
        return additionParam;
    }

    public void setAdditionParam(Map<String, String> additionParam) {
        this.additionParam = additionParam;
    }
}
