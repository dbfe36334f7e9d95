/*
 * A bus reply that carries the per-number failure responses of an Aliyun SMS send, in the same
 * form sendSms returns them.
 */
package org.fenlario.sns.platform.aliyunsms;

import java.util.List;

import org.fenlario.header.message.MessageReply;

public class SNSAliyunSmsSendSmsReply extends MessageReply {
    private List<AliyunSendSmsResponse> failedList;

    public List<AliyunSendSmsResponse> getFailedList() {
        return failedList;
    }

    public void setFailedList(List<AliyunSendSmsResponse> failedList) {
        this.failedList = failedList;
    }
}
