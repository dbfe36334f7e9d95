/*
 * Defines the REST request that creates an Aliyun SMS endpoint, posted to the aliyunsms endpoint
 * path with its fields nested under "params". Beyond the generic SMS endpoint fields it adds the
 * UUID of an Aliyun hybrid account. SNSAliyunSmsApiInterceptor checks that UUID and the receiver
 * numbers before the factory builds the endpoint. The platform and endpoint-type getters tie the
 * request to this SMS implementation.
 */
package org.fenlario.sns.platform.aliyunsms;

import java.util.Arrays;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.hybrid.account.HybridAccountVO;
import org.fenlario.sns.APICreateSNSSmsEndpointMsg;
import org.fenlario.sns.SNSApplicationPlatformMessage;

@RestRequest(
        path = "/sns/sms-endpoints/aliyunsms",
        method = HttpMethod.POST,
        responseClass = APICreateSNSAliyunSmsEndpointEvent.class,
        parameterName = "params"
)
@Action(category = "sns")
public class APICreateSNSAliyunSmsEndpointMsg extends APICreateSNSSmsEndpointMsg implements SNSApplicationPlatformMessage {
    /**
     * Required; it must name an existing HybridAccountVO owned by the caller's account, and after
     * creation it is stored on the endpoint as the "accesskey" system tag.
     */
    @APIParam(resourceType = HybridAccountVO.class, checkAccount = true, required = true)
    private String accessKeyUuid;

    public static APICreateSNSAliyunSmsEndpointMsg __example__() {
        APICreateSNSAliyunSmsEndpointMsg msg = new APICreateSNSAliyunSmsEndpointMsg();
        msg.setName("AliyunSms");
        msg.setDescription("This is an Aliyun SMS Endpoint");
        msg.setAccessKeyUuid("4eg12s5zg14od3c163a0wkxp013z3y85");
        msg.setReceivers(Arrays.asList("13555555555","18666666666"));

        return msg;
    }

    public String getAccessKeyUuid() {
        return accessKeyUuid;
    }

    public void setAccessKeyUuid(String accessKeyUuid) {
        this.accessKeyUuid = accessKeyUuid;
    }
    /**
     * Returns a fixed identifier for this platform, so every request of this class reports the
     * same platform.
     */
    @Override
    public String getPlatformUuid() {
        return "02d24b9b0a7f4ee1846f15cda248ceb7";
    }

    @Override
    public String getApplicationPlatformUuid() {
        return getPlatformUuid();
    }

    /**
     * Gives "AliyunSms" from the factory's type, which afterCreateSNSApplicationEndpoint compares
     * against before casting the message.
     */
    @Override
    public String getApplicationEndpointType() {
        return SNSAliyunSmsEndpointFactory.type.toString();
    }
}
