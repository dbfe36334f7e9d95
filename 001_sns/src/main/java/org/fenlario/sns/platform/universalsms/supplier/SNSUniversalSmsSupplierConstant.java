/*
 * Supplier names, matched by their toString values.
 */
package org.fenlario.sns.platform.universalsms.supplier;

public class SNSUniversalSmsSupplierConstant {

    public static enum Supplier {
        Aliyun,
        Emay
    }
}
