/*
 * JPA entity for Emay endpoints, adding the request URL column to the universal-SMS fields.
 */
package org.fenlario.sns.platform.universalsms.supplier.emay;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.sns.SNSApplicationEndpointVO;
import org.fenlario.sns.platform.universalsms.SNSUniversalSmsEndpointVO;

@Table
@Entity
public class SNSEmaySmsEndpointVO extends SNSUniversalSmsEndpointVO {
    @Column
    private String requestUrl;

    public SNSEmaySmsEndpointVO() {
    }

    /**
     * Base fields are always copied through super. Credentials and supplier are copied only from a
     * universal VO, and requestUrl only from an Emay VO. For example, the VO passed by the factory
     * is a universal one, so its credentials carry over and requestUrl stays null until
     * createEndpoint sets it.
     */
    public SNSEmaySmsEndpointVO(SNSApplicationEndpointVO other) {
        super(other);
        if (other instanceof SNSUniversalSmsEndpointVO) {
            SNSUniversalSmsEndpointVO universalVO = (SNSUniversalSmsEndpointVO)other;
            setSmsAccessKeyId(universalVO.getSmsAccessKeyId());
            setSmsAccessKeySecret(universalVO.getSmsAccessKeySecret());
            setSupplier(universalVO.getSupplier());
        }
        if (other instanceof SNSEmaySmsEndpointVO) {
            requestUrl = ((SNSEmaySmsEndpointVO)other).getRequestUrl();
        }
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }
}
