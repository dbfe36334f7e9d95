/*
 * Fixed Emay values: the additional-parameter key for the host URL, the path appended to that
 * host, and the marker whose presence in a response body counts as success.
 */
package org.fenlario.sns.platform.universalsms.supplier.emay;

import org.fenlario.sns.platform.universalsms.supplier.SNSUniversalSmsSupplierConstant;

public class SNSEmaySmsConstant {
    public final static String REQUEST_URL =  "requestUrl";

    public final static String EMAY_TYPE = SNSUniversalSmsSupplierConstant.Supplier.Emay.toString();

    public final static String CONTENT_TYPE_FORM_URLENCODED = "application/x-www-form-urlencoded; charset=UTF-8";

    public final static String SMS_SEND_ENDPOINT = "/simpleinter/sendPersonalitySMS";

    public final static String EMAY_RESULT = "SUCCESS";
}
