/*
 * JPA entity for an SMS endpoint that adds a set of receivers to the universal SMS endpoint
 * columns it inherits.
 */
package org.fenlario.sns;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.fenlario.sns.platform.universalsms.SNSUniversalSmsEndpointVO;

@Entity
@Table
public class SNSAliyunSmsEndpointVO extends SNSUniversalSmsEndpointVO {
    /**
     * Receivers are loaded together with the endpoint and persisted along with it, and each
     * receiver row links back through its endpointUuid column.
     */
    @OneToMany(fetch = FetchType.EAGER, cascade = CascadeType.PERSIST)
    @JoinColumn(name = "endpointUuid")
    private Set<SNSSmsReceiverVO> receivers = new HashSet<>();

    public SNSAliyunSmsEndpointVO() {
    }

    /**
     * Builds from a generic endpoint record by handing it to the parent copy constructor.
     */
    public SNSAliyunSmsEndpointVO(SNSApplicationEndpointVO vo) {
        super(vo);
    }

    public Set<SNSSmsReceiverVO> getReceivers() {
        return receivers;
    }

    public void setReceivers(Set<SNSSmsReceiverVO> receivers) {
        this.receivers = receivers;
    }
}
