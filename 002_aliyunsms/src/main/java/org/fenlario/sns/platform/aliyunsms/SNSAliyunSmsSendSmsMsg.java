/*
 * Carries what one send needs: the endpoint uuid, the access key id and secret to sign with, the
 * target numbers and the message. Every field is final and set once in the constructor.
 * getApplicationEndpointUuid exposes the endpoint uuid through the SNSApplicationEndpointMessage
 * interface.
 */
package org.fenlario.sns.platform.aliyunsms;

import java.util.List;

import org.fenlario.header.message.Message;
import org.fenlario.sns.SNSApplicationEndpointMessage;

/**
 * Asks the endpoint to send one message to the numbers with the account's key pair.
 */
public class SNSAliyunSmsSendSmsMsg extends Message implements SNSApplicationEndpointMessage {
    private final String endpointUuid;
    private final String key;
    private final String secret;
    private final List<String> numbers;
    private final AliyunSmsMessage message;

    public SNSAliyunSmsSendSmsMsg(String endpointUuid, String key, String secret, List<String> numbers, AliyunSmsMessage message) {
        this.endpointUuid = endpointUuid;
        this.key = key;
        this.secret = secret;
        // The numbers list is stored as passed, not copied, and is held apart from any numbers
        // inside the message's metadata.
        this.numbers = numbers;
        this.message = message;
    }

    @Override
    public String getApplicationEndpointUuid() {
        return endpointUuid;
    }

    public String getKey() {
        return key;
    }

    public String getSecret() {
        return secret;
    }

    public List<String> getNumbers() {
        return numbers;
    }

    public AliyunSmsMessage getMessage() {
        return message;
    }
}
