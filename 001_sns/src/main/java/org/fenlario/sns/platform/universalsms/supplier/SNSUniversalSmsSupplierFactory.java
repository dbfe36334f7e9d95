/*
 * Maps a supplier name to its SMS utility by exact, case-sensitive match. Only "Emay" yields an
 * instance, while "Aliyun", null or any other name returns null, which callers treat as an invalid
 * supplier.
 */
package org.fenlario.sns.platform.universalsms.supplier;

import org.fenlario.sns.platform.universalsms.supplier.SNSUniversalSmsSupplierConstant.Supplier;
import org.fenlario.sns.platform.universalsms.supplier.emay.SNSEmaySmsUtil;

public class SNSUniversalSmsSupplierFactory {

    public static SNSUniversalSmsUtil getSNSUniversalSmsUtil(String supplier) {
        if (Supplier.Emay.toString().equals(supplier)) {
            return new SNSEmaySmsUtil();
        } else if (Supplier.Aliyun.toString().equals(supplier)) {
            return null;
        } else {
            return null;
        }
    }
}
