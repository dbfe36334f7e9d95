/*
 * Pairs the template parameters string with its sending metadata. Both final fields are set once
 * in the constructor, with no null check, and are only read afterwards.
 */
package org.fenlario.sns.platform.aliyunsms;

/**
 * The template parameters (JSON) to send and the metadata naming template, sign and numbers.
 */
public class AliyunSmsMessage {
    private final String message;
    private final AliyunSmsMessageMetadata metadata;

    public AliyunSmsMessage(String message, AliyunSmsMessageMetadata metadata) {
        this.message = message;
        this.metadata = metadata;
    }

    public String getMessage() {
        return message;
    }

    public AliyunSmsMessageMetadata getMetadata() {
        return metadata;
    }
}
