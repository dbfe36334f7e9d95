/*
 * JPA entity for one receiver number, tied to an endpoint by endpointUuid.
 * SNSApplicationEndpointBase deletes these rows by that column before it deletes the endpoint row.
 */
package org.fenlario.sns;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * A phone number an SMS endpoint sends to when a message names none.
 */
@Entity
@Table
public class SNSSmsReceiverVO extends ResourceVO {
    /**
     * Uuid of the owning endpoint; the deletion message queries receivers by this column.
     */
    @Column
    private String endpointUuid;
    @Column
    private String phoneNumber;
    /**
     * Stored as the enum constant's name, so renaming a SmsReceiverType constant no longer matches
     * existing rows.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private SmsReceiverType type;

    public String getEndpointUuid() {
        return endpointUuid;
    }

    public void setEndpointUuid(String endpointUuid) {
        this.endpointUuid = endpointUuid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public SmsReceiverType getType() {
        return type;
    }

    public void setType(SmsReceiverType type) {
        this.type = type;
    }
}
