/*
 * Receiver types; the constant's name is stored as text in SNSSmsReceiverVO.type.
 */
package org.fenlario.sns;

public enum SmsReceiverType {
    AliyunSms
}
