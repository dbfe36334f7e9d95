/*
 * Checks Aliyun SMS API messages before they are handled, rejecting them with an argument error.
 * The create request must name an existing Aliyun SMS hybrid account, and every receiver number
 * must match the phone format. The validate request has all of its phone numbers checked the same
 * way. Other messages pass through unchanged.
 */
package org.fenlario.sns.platform.aliyunsms;

import java.util.List;
import java.util.regex.Pattern;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.hybrid.account.HybridAccountVO;
import org.fenlario.hybrid.account.HybridAccountVO_;
import org.fenlario.hybrid.core.HybridType;

public class SNSAliyunSmsApiInterceptor implements ApiMessageInterceptor {

    /**
     * Accepts "+", 1 to 6 digits of country code, "-", then 6 to 14 digits; "+86-18654321234"
     * passes, while "18654321234" and "+86 18654321234" fail.
     */
    private static Pattern aliyunSmsPhoneNumberFormat = Pattern.compile("^\\+\\d{1,6}-\\d{6,14}$");

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APICreateSNSAliyunSmsEndpointMsg) {
            validate((APICreateSNSAliyunSmsEndpointMsg) msg);
        } else if (msg instanceof APIValidateSNSAliyunSmsEndpointMsg) {
            validate((APIValidateSNSAliyunSmsEndpointMsg) msg);
        }

        return msg;
    }

    private void validate(APIValidateSNSAliyunSmsEndpointMsg msg) {
        msg.getPhoneNumbers().forEach(number -> {
            if (!aliyunSmsPhoneNumberFormat.matcher(number).matches()) {
                throw new ApiMessageInterceptionException(Platform.argerr("invalid phone number[%s], sms number is like +86-18654321234", number));
            }
        });
    }

    private void validate(APICreateSNSAliyunSmsEndpointMsg msg) {
        // The account must exist and also be of type AliyunSms, so a key from another hybrid type
        // is rejected as not existing.
        if (!Q.New(HybridAccountVO.class).eq(ResourceVO_.uuid, msg.getAccessKeyUuid()).eq(HybridAccountVO_.type, HybridType.AliyunSms).isExists()) {
            throw new ApiMessageInterceptionException(Platform.argerr("Aliyun account[uuid:%s] not exists", msg.getAccessKeyUuid()));
        }

        List<String> receivers = msg.getReceivers();
        // Receivers are optional, and a null or empty list skips the check; otherwise the first
        // bad number aborts the whole request.
        if (receivers != null && !receivers.isEmpty()) {
            for (String number: receivers) {
                if (!aliyunSmsPhoneNumberFormat.matcher(number).matches()) throw new ApiMessageInterceptionException(Platform.argerr("invalid phone number[%s], sms number is like +86-18654321234", number));
            }
        }
    }
}
