/*
 * Immutable wrapper for the SMS text that SNSUniversalSmsEndpoint hands to the supplier util on
 * each send.
 */
package org.fenlario.sns.platform.universalsms;

/**
 * The text a universal SMS endpoint sends.
 */
public class UniversalSmsMessage {
    private final String message;

    public UniversalSmsMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
