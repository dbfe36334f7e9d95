/*
 * Mutable holder of template code, sign and target numbers, filled through setters. Content is
 * written only by generateValidateMessage and has no getter in this class.
 */
package org.fenlario.sns.platform.aliyunsms;

import java.util.List;

/**
 * How a message goes out through Aliyun SMS. Unset fields are left out of its JSON.
 */
public class AliyunSmsMessageMetadata {
    private String templateCode;
    private String smsSign;
    private List<String> phoneNumbers;
    // the template variable a test message fills
    private String content;

    /**
     * Sets only content and leaves template code, sign and numbers as they were.
     */
    public void generateValidateMessage(String text) {
        content = text;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getSmsSign() {
        return smsSign;
    }

    public void setSmsSign(String smsSign) {
        this.smsSign = smsSign;
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(List<String> phoneNumbers) {
        // Keeps the list passed in rather than a copy, so later changes to that list show here.
        this.phoneNumbers = phoneNumbers;
    }
}
