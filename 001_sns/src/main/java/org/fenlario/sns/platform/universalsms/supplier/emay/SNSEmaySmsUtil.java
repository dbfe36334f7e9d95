/*
 * Emay supplier implementation. createEndpoint validates the create message and builds the Emay
 * entity from the universal VO plus the request URL. sendSmsWithEndpoint reloads the Emay row by
 * uuid and splits the phone list into batches of 100. It hands each batch to sendSms, which signs
 * and posts a form request with retries, and counts the numbers in batches whose response shows
 * success.
 */
package org.fenlario.sns.platform.universalsms.supplier.emay;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.HttpStatusCodeException;
import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.core.retry.Retry;
import org.fenlario.core.retry.RetryCondition;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.sns.platform.universalsms.APICreateSNSUniversalSmsEndpointMsg;
import org.fenlario.sns.platform.universalsms.SNSUniversalSmsEndpointVO;
import org.fenlario.sns.platform.universalsms.UniversalSmsMessage;
import org.fenlario.sns.platform.universalsms.supplier.SNSUniversalSmsSupplierConstant;
import org.fenlario.sns.platform.universalsms.supplier.SNSUniversalSmsUtil;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class SNSEmaySmsUtil implements SNSUniversalSmsUtil {
    /**
     * Logs under the interface's class name.
     */
    private static final CLogger logger = Utils.getLogger(SNSUniversalSmsUtil.class);

    @Override
    public SNSUniversalSmsEndpointVO createEndpoint(SNSUniversalSmsEndpointVO vo, APICreateSNSUniversalSmsEndpointMsg msg) {
        // Requires the supplier to be exactly "Emay" and the additional parameters to contain the
        // "requestUrl" key; only the key's presence is checked.
        if (!validCreateEndpoint(msg)) {
            throw new ApiMessageInterceptionException(Platform.argerr("invalid param with supplier[%s]", msg.getSupplier()));
        }
        SNSEmaySmsEndpointVO endpoint = new SNSEmaySmsEndpointVO(vo);
        // The parameter value is cast to String, so a non-string value throws ClassCastException
        // here.
        endpoint.setRequestUrl((String) msg.getAdditionParam().get(SNSEmaySmsConstant.REQUEST_URL));
        return endpoint;
    }

    private boolean validCreateEndpoint(APICreateSNSUniversalSmsEndpointMsg msg) {

        if (!SNSUniversalSmsSupplierConstant.Supplier.Emay.toString().equals(msg.getSupplier())) {
            return false;
        }

        if (msg.getAdditionParam() == null || !msg.getAdditionParam().containsKey(SNSEmaySmsConstant.REQUEST_URL)) {
            return false;
        }

        return true;
    }

    /**
     * Returns the raw response body, or null when there is no response or any exception occurs,
     * including failure after retries.
     */
    public String sendSms(RESTFacade restf, SNSEmaySmsEndpointVO vo, String content, List<String> mobiles) {
        String appId = vo.getSmsAccessKeyId();
        String secretKey = vo.getSmsAccessKeySecret();
        String host = vo.getRequestUrl();
        try {
            LocalDateTime now = LocalDateTime.now();
            // Timestamp is 14 digits of local time in yyyyMMddHHmmss form and is sent alongside
            // the signature built from it.
            String timestamp = now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
            // Signature is the lowercase MD5 hex of appId, secret key and timestamp joined with no
            // separator, encoded with the platform default charset.
            String sign = DigestUtils.md5Hex((appId + secretKey + timestamp).getBytes());
            // The send path is appended directly to the stored host, so that host is expected to
            // have no trailing slash.
            String url = host + SNSEmaySmsConstant.SMS_SEND_ENDPOINT;

            //  设置 Content-Type 和其他 HTTP 请求头
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
            headers.setAcceptCharset(Collections.emptyList());
            headers.setAccept(Collections.singletonList(MediaType.ALL));
            headers.set("Accept-Encoding", "gzip");

            // 构建请求体
            MultiValueMap<String, String> paramMap = new LinkedMultiValueMap<>();
            paramMap.add("appId", appId);
            paramMap.add("sign", sign);
            paramMap.add("timestamp", timestamp);

            // 构建请求参数
            mobiles.forEach( mobile -> {
                paramMap.add(mobile, content);
            });
            HttpEntity<MultiValueMap<String, String>> requestEntity = new HttpEntity<>(paramMap, headers);
            // 发送请求
            ResponseEntity<String> response = sendRequestWithRetry(restf, url, requestEntity);
            return response != null ? response.getBody() : null;
        } catch (Exception e) {
            logger.error("send sms failed", e);
            return null;
        }
    }

    /**
     * Runs the POST under the Retry helper, which retries as its annotation sets on IOException or
     * HTTP status errors. Other exceptions reach the catch in sendSms.
     */
    private ResponseEntity<String> sendRequestWithRetry(RESTFacade restf, String url, HttpEntity<MultiValueMap<String, String>> requestEntity) {
        return new Retry<ResponseEntity<String>>() {
            @Override
            @RetryCondition(onExceptions = {IOException.class, HttpStatusCodeException.class},
                    times = 3, interval = 2)
            protected ResponseEntity<String> call() {
                return restf.getRESTTemplate().exchange(url, HttpMethod.POST, requestEntity, String.class);
            }
        }.run();
    }

    @Override
    public String getSupplier() {
        return SNSEmaySmsConstant.EMAY_TYPE;
    }

    @Override
    public Integer sendSmsWithEndpoint(RESTFacade restf, SNSUniversalSmsEndpointVO vo, UniversalSmsMessage message, List<String> phones) {
        // Reloads the row as the Emay entity so that the request URL is available even when the
        // caller passes a universal VO. A missing row yields 0.
        SNSEmaySmsEndpointVO emayVo = Q.New(SNSEmaySmsEndpointVO.class).eq(ResourceVO_.uuid, vo.getUuid()).find();
        if (emayVo == null) {
            return 0;
        }

        // Batching example: 250 numbers give the ranges 0–100, 100–200 and 200–250. If only the
        // first two succeed, the result is 200. An empty list skips the loop and returns 0.
        int maxBatchSize = 100;
        int totalSuccessCount = 0;
        for (int start = 0; start < phones.size(); start += maxBatchSize) {
            int end = Math.min(start + maxBatchSize, phones.size());
            List<String> phoneBatch = phones.subList(start, end);

            String response = sendSms(restf, emayVo, message.getMessage(), phoneBatch);
            // Success is judged by the body containing "SUCCESS", and then the whole batch is
            // counted; no per-number result is read.
            if (response != null && response.contains(SNSEmaySmsConstant.EMAY_RESULT)) {
                totalSuccessCount += phoneBatch.size();
            }
        }

        return totalSuccessCount;
    }
}
