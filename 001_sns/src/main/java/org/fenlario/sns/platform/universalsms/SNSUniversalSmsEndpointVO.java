/*
 * JPA entity adding supplier credentials and the supplier name to the base endpoint row;
 * supplier-specific entities such as the Emay one extend it.
 */
package org.fenlario.sns.platform.universalsms;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.sns.SNSApplicationEndpointVO;

@Table
@Entity
public class SNSUniversalSmsEndpointVO extends SNSApplicationEndpointVO {
    @Column
    private String smsAccessKeyId;
    @Column
    private String smsAccessKeySecret;
    /**
     * Canonical supplier name, such as "Emay", as reported by the chosen supplier utility.
     */
    @Column
    private String supplier;

    public SNSUniversalSmsEndpointVO() {
    }

    /**
     * Copies only the base fields through super. The three columns here stay null, which is why
     * the endpoint factory sets them afterwards.
     */
    public SNSUniversalSmsEndpointVO(SNSApplicationEndpointVO other) {
        super(other);
    }

    public String getSmsAccessKeyId() {
        return smsAccessKeyId;
    }

    public void setSmsAccessKeyId(String smsAccessKeyId) {
        this.smsAccessKeyId = smsAccessKeyId;
    }

    public String getSmsAccessKeySecret() {
        return smsAccessKeySecret;
    }

    public void setSmsAccessKeySecret(String smsAccessKeySecret) {
        this.smsAccessKeySecret = smsAccessKeySecret;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }
}
