/*
 * JPA entity for the columns every endpoint shares. The uuid comes from ResourceVO. The two
 * timestamps are set by the JPA lifecycle callbacks, not by setters, and setters exist only for
 * the other columns.
 */
package org.fenlario.sns;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * Base row of every endpoint; each endpoint type adds its own table joined on uuid.
 */
@Entity
@Table
@Inheritance(strategy = InheritanceType.JOINED)
public class SNSApplicationEndpointVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String type;
    /**
     * Copied from the create request's getPlatformUuid.
     */
    @Column
    private String platformUuid;
    /**
     * Holds an SNSApplicationEndpointState name as a string.
     */
    @Column
    private String state;
    /**
     * Null on a new row; a successful validation sets it to UP.
     */
    @Column
    private String connectionStatus;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public SNSApplicationEndpointVO() {
    }

    /**
     * Copies the uuid and every column, timestamps included, from another row.
     */
    public SNSApplicationEndpointVO(SNSApplicationEndpointVO other) {
        this.uuid = other.uuid;
        this.name = other.name;
        this.description = other.description;
        this.type = other.type;
        this.platformUuid = other.platformUuid;
        this.state = other.state;
        this.connectionStatus = other.connectionStatus;
        this.createDate = other.createDate;
        this.lastOpDate = other.lastOpDate;
    }

    @PrePersist
    void onCreate() {
        // Runs before the first insert and overwrites any copied-in dates, so both dates equal the
        // insert time.
        createDate = lastOpDate = new Timestamp(System.currentTimeMillis());
    }

    @PreUpdate
    void onUpdate() {
        // Runs before each update, so lastOpDate moves forward while createDate stays fixed.
        lastOpDate = new Timestamp(System.currentTimeMillis());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlatformUuid() {
        return platformUuid;
    }

    public void setPlatformUuid(String platformUuid) {
        this.platformUuid = platformUuid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getConnectionStatus() {
        return connectionStatus;
    }

    public void setConnectionStatus(String connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }
}
