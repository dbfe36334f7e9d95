/*
 * JPA entity for a plugin-backed endpoint, adding a timeout, free-form properties text and a link
 * to a plugin driver to the base endpoint row.
 */
package org.fenlario.sns.platform.plugin;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.fenlario.header.core.external.plugin.PluginDriverVO;
import org.fenlario.header.vo.ForeignKey;
import org.fenlario.sns.SNSApplicationEndpointVO;

@Table
@Entity
public class SNSPluginEndpointVO extends SNSApplicationEndpointVO {
    @Column
    private Long timeoutInSeconds;
    /**
     * Holds properties as serialized text; the inventory parses it into a Map on read.
     */
    @Column
    private String properties;
    /**
     * When the referenced driver row is deleted, this column is set to null instead of blocking
     * the delete.
     */
    @Column
    @ForeignKey(parentEntityClass = PluginDriverVO.class, parentKey = "uuid", onDeleteAction = ForeignKey.ReferenceOption.SET_NULL)
    private String pluginDriverUuid;

    /**
     * Read-only view of the same pluginDriverUuid column. Because it is neither insertable nor
     * updatable, the link changes only through setPluginDriverUuid, and setDriver alone changes
     * nothing.
     */
    @ManyToOne()
    @JoinColumn(name = "pluginDriverUuid", insertable = false, updatable = false)
    private PluginDriverVO driver;

    public SNSPluginEndpointVO() {
    }

    public SNSPluginEndpointVO(SNSApplicationEndpointVO other) {
        super(other);
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getPluginDriverUuid() {
        return pluginDriverUuid;
    }

    public void setPluginDriverUuid(String pluginDriverUuid) {
        this.pluginDriverUuid = pluginDriverUuid;
    }

    public Long getTimeoutInSeconds() {
        return timeoutInSeconds;
    }

    public void setTimeoutInSeconds(Long timeoutInSeconds) {
        this.timeoutInSeconds = timeoutInSeconds;
    }

    public PluginDriverVO getDriver() {
        return driver;
    }

    public void setDriver(PluginDriverVO driver) {
        this.driver = driver;
    }
}
