/*
 * Gson fills code, message, request id and biz id from the capitalised keys of a SendSms answer.
 * The caller adds the number the answer belongs to and, if the call threw, the exception.
 * isSuccess judges both.
 */
package org.fenlario.sns.platform.aliyunsms;

import com.google.gson.annotations.SerializedName;

/**
 * Aliyun's answer to one SendSms call, or the exception that stopped the call, for one number.
 */
public class AliyunSendSmsResponse {
    @SerializedName("Code")
    private String code;
    @SerializedName("Message")
    private String message;
    @SerializedName("RequestId")
    private String requestId;
    @SerializedName("BizId")
    private String bizId;
    private String phoneNumber;
    /**
     * Marked transient, so Gson neither writes nor reads it; it is set only through setException.
     */
    private transient Exception exception;

    public boolean isSuccess() {
        // Success needs no exception and a code of exactly OK. A null code, as when no answer was
        // parsed, counts as failure, and so does any other code.
        return exception == null && "OK".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
