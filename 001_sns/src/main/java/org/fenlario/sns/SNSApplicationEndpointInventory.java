/*
 * API view of an endpoint's base row. The VO constructor copies every column, the copy constructor
 * lets subclass inventories start from another inventory, and __example__ builds a sample. Only
 * some fields have getters or setters; connection status, for one, is set only through the
 * constructors.
 */
package org.fenlario.sns;

import java.sql.Timestamp;

import org.fenlario.core.Platform;

/**
 * API view of an endpoint's base row.
 */
public class SNSApplicationEndpointInventory {
    private String uuid;
    private String name;
    private String description;
    private String type;
    private String platformUuid;
    private String state;
    private String connectionStatus;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public SNSApplicationEndpointInventory() {
    }

    /**
     * Copies all nine columns of the row as they stand, including the state and connection status
     * strings.
     */
    public SNSApplicationEndpointInventory(SNSApplicationEndpointVO vo) {
        uuid = vo.getUuid();
        name = vo.getName();
        description = vo.getDescription();
        type = vo.getType();
        platformUuid = vo.getPlatformUuid();
        state = vo.getState();
        connectionStatus = vo.getConnectionStatus();
        createDate = vo.getCreateDate();
        lastOpDate = vo.getLastOpDate();
    }

    /**
     * Copies field by field; the timestamps are shared rather than cloned, so both inventories
     * hold the same Timestamp objects.
     */
    public SNSApplicationEndpointInventory(SNSApplicationEndpointInventory other) {
        uuid = other.uuid;
        name = other.name;
        description = other.description;
        type = other.type;
        platformUuid = other.platformUuid;
        state = other.state;
        connectionStatus = other.connectionStatus;
        createDate = other.createDate;
        lastOpDate = other.lastOpDate;
    }

    public static SNSApplicationEndpointInventory valueOf(SNSApplicationEndpointVO vo) {
        return new SNSApplicationEndpointInventory(vo);
    }

    /**
     * Sample with a fresh uuid and platform uuid, state Enabled and both dates set to the current
     * time. Type, description and connection status stay null.
     */
    public static SNSApplicationEndpointInventory __example__() {
        SNSApplicationEndpointInventory inv = new SNSApplicationEndpointInventory();
        inv.setUuid(Platform.getUuid());
        inv.setName("endpoint");
        inv.setPlatformUuid(Platform.getUuid());
        inv.setState(SNSApplicationEndpointState.Enabled.toString());
        inv.setCreateDate(new Timestamp(System.currentTimeMillis()));
        // Reuses the same Timestamp, so the sample's last-op date equals its creation date
        // exactly.
        inv.setLastOpDate(inv.getCreateDate());
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPlatformUuid(String platformUuid) {
        this.platformUuid = platformUuid;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}
