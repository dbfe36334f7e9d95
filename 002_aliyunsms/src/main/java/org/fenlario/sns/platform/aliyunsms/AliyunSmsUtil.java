/*
 * Sends template SMS messages through the Aliyun SendSms API and converts numbers between formats.
 * sendSms builds one signed request, then reuses it for each recipient, and doSendSms turns both
 * normal replies and client errors into response objects. Callers get back only the responses for
 * numbers that failed, so an empty list means every send succeeded.
 */
package org.fenlario.sns.platform.aliyunsms;

import com.aliyuncs.CommonRequest;
import com.aliyuncs.CommonResponse;
import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.http.MethodType;
import com.aliyuncs.profile.DefaultProfile;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.errorCode.AliyunErrorCode;
import org.fenlario.header.aliyun.errorCode.AliyunException;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

class AliyunSmsUtil {
    private static final CLogger logger = Utils.getLogger(AliyunSmsUtil.class);
    private static final String numberSpliter = "-";
    private static final String mainlandCode = "86";

    /**
     * Returns only the failures, with each failure tagged with its number; an empty numbers list
     * yields an empty list and makes no call.
     */
    public static List<AliyunSendSmsResponse> sendSms(String key, String secret, List<String> numbers, AliyunSmsMessage message) {
        List<AliyunSendSmsResponse> failedList = new ArrayList<>();
        // Without a sign name or template code no request is sent, and every number is reported as
        // failed with the same exception.
        if (message.getMetadata().getSmsSign() == null || message.getMetadata().getTemplateCode() == null) {
            numbers.forEach(num -> {
                AliyunSendSmsResponse f = new AliyunSendSmsResponse();
                f.setPhoneNumber(num);
                f.setException(new Exception(String.format("Aliyun sms template does not exist")));
                failedList.add(f);
            });
            return failedList;
        }
        // The client is built once per call with the "default" region and the given key pair, then
        // shared by all sends below.
        DefaultProfile profile = DefaultProfile.getProfile("default", key, secret);
        IAcsClient client = new DefaultAcsClient(profile);

        CommonRequest request = new CommonRequest();
        request.setSysMethod(MethodType.POST);
        request.setSysDomain("dysmsapi.aliyuncs.com");
        request.setSysVersion("2017-05-25");
        request.setSysAction("SendSms");
        request.putQueryParameter("SignName", message.getMetadata().getSmsSign());
        request.putQueryParameter("TemplateCode", message.getMetadata().getTemplateCode());
        request.putQueryParameter("TemplateParam", message.getMessage());

        // Sign, template and parameters stay fixed on the shared request, and only PhoneNumbers is
        // set again before each send, so numbers go out one at a time in list order.
        for(String number: numbers) {
            request.putQueryParameter("PhoneNumbers", number);
            AliyunSendSmsResponse res = doSendSms(client, request);
            if (!res.isSuccess()) {
                res.setPhoneNumber(number);
                failedList.add(res);
            }
        }

        return failedList;
    }

    /**
     * Never returns null; a reply body is parsed from JSON into the response, and a
     * ClientException becomes a response holding a mapped exception. Other exceptions are not
     * caught here and propagate to sendSms.
     */
    private static AliyunSendSmsResponse doSendSms(IAcsClient client, CommonRequest request) {
        AliyunSendSmsResponse res;
        try {
            logger.debug(String.format("Sending aliyun sms. Request: %s", JSONObjectUtil.toJsonString(request)));
            CommonResponse response = client.getCommonResponse(request);
            res = JSONObjectUtil.toObject(response.getData(), AliyunSendSmsResponse.class);
        } catch (ClientException e) {
            logger.debug("Send SMS Request Failed.", e);
            res = new AliyunSendSmsResponse();
            AliyunErrorCode errorCode = new AliyunErrorCode(request.getClass().getSimpleName(), e);

            // When the error code has details it becomes an AliyunException whose description is
            // overridden by the SDK's own message if present; otherwise it becomes a generic
            // operation failure.
            if (errorCode.getDetails() != null) {
                AliyunException exception = new AliyunException(errorCode);
                if(e.getErrMsg()!= null){
                    exception.getErrorCode().setDescription(e.getErrMsg());
                }
                res.setException(exception);
            } else {
                res.setException(new OperationFailureException(errorCode));
            }
        }
        return res;
    }

    /**
     * Drops the leading character, expected to be "+", then splits on "-"; the "86" code is
     * removed, and any other code is kept as a prefix, for example "+852-61234567" gives
     * "85261234567".
     */
    static String phoneNumberFormatter(String number) {
        /*
            +86-13400000000 -> 13400000000
            +1-13400000000 -> 113400000000
         */
        String[] areaCodeAndNumber = number.substring(1).split(numberSpliter);
        if (areaCodeAndNumber[0].equals(mainlandCode)) {
            return areaCodeAndNumber[1];
        }
        return areaCodeAndNumber[0] + areaCodeAndNumber[1];
    }
}
