/*
 * Maps a stored plugin endpoint entity into the API-facing inventory and declares how queries on
 * it can join other inventories. The VO constructor copies the base endpoint fields, then turns
 * the entity's boxed timeout, JSON properties text and joined driver row into plain fields.
 * valueOf converts one entity, and valueOf1 converts a collection; @Inventory names valueOf1 as
 * the collection converter. Expanded queries link each endpoint to its application platform and,
 * through subscriber rows, to its topics.
 */
package org.fenlario.sns.platform.plugin;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.header.core.external.plugin.PluginDriverInventory;
import org.fenlario.header.query.ExpandedQueries;
import org.fenlario.header.query.ExpandedQuery;
import org.fenlario.header.query.ExpandedQueryAlias;
import org.fenlario.header.query.ExpandedQueryAliases;
import org.fenlario.header.query.Unqueryable;
import org.fenlario.header.search.Inventory;
import org.fenlario.sns.SNSApplicationEndpointInventory;
import org.fenlario.sns.SNSApplicationPlatformInventory;
import org.fenlario.sns.SNSSubscriberInventory;
import org.fenlario.utils.gson.JSONObjectUtil;

@Inventory(mappingVOClass = SNSPluginEndpointVO.class, collectionValueOfMethod = "valueOf1")
@ExpandedQueries({
        // Joins the platform inventory whose uuid equals this endpoint's platformUuid. The hidden
        // topicRef join matches subscriber rows whose endpointUuid is this endpoint's uuid, and
        // the alias lets callers write "topics" instead of "topicRef.topics".
        @ExpandedQuery(expandedField = "platform", inventoryClass = SNSApplicationPlatformInventory.class,
                foreignKey = "platformUuid", expandedInventoryKey = "uuid"),
        @ExpandedQuery(expandedField = "topicRef", inventoryClass = SNSSubscriberInventory.class, foreignKey = "uuid", expandedInventoryKey = "endpointUuid", hidden = true)
})
@ExpandedQueryAliases({
        @ExpandedQueryAlias(alias = "topics", expandedField = "topicRef.topics"),
})
public class SNSPluginEndpointInventory extends SNSApplicationEndpointInventory {
    private String pluginDriverUuid;
    private long timeoutInSeconds;
    private Map properties;

    // The nested driver view is filled from the entity's joined row and is marked @Unqueryable, so
    // query conditions do not target it.
    @Unqueryable
    private PluginDriverInventory driver;

    // Starts from the base endpoint example through the copy constructor, then adds a freshly
    // generated driver uuid and a 10-second timeout; properties and driver stay null.
    public static SNSPluginEndpointInventory __example1__() {
        SNSPluginEndpointInventory inv = new SNSPluginEndpointInventory(SNSApplicationEndpointInventory.__example__());
        inv.setPluginDriverUuid(Platform.getUuid());
        inv.setTimeoutInSeconds(10);
        return inv;
    }

    public SNSPluginEndpointInventory() {}

    public SNSPluginEndpointInventory(SNSPluginEndpointVO vo) {
        super(vo);
        // The entity holds a boxed Long; a row with no timeout maps to 0.
        this.timeoutInSeconds = vo.getTimeoutInSeconds() == null ? 0 : vo.getTimeoutInSeconds();
        this.pluginDriverUuid = vo.getPluginDriverUuid();
        // With no stored properties text, properties stays null rather than becoming an empty map.
        if (vo.getProperties() != null) {
            properties = JSONObjectUtil.toObject(vo.getProperties(), Map.class);
        }
        // A missing driver row, for example after the driver was deleted, leaves driver null.
        this.driver = vo.getDriver() == null ? null : PluginDriverInventory.valueOf(vo.getDriver());
    }

    public String getPluginDriverUuid() {
        return pluginDriverUuid;
    }

    public void setPluginDriverUuid(String pluginDriverUuid) {
        this.pluginDriverUuid = pluginDriverUuid;
    }

    public long getTimeoutInSeconds() {
        return timeoutInSeconds;
    }

    public void setTimeoutInSeconds(long timeoutInSeconds) {
        this.timeoutInSeconds = timeoutInSeconds;
    }

    public Map getProperties() {
        return properties;
    }

    public void setProperties(Map properties) {
        this.properties = properties;
    }

    public PluginDriverInventory getDriver() {
        return driver;
    }

    public void setDriver(PluginDriverInventory driver) {
        this.driver = driver;
    }

    // Copies only the base endpoint fields, so pluginDriverUuid, properties and driver start null
    // and timeoutInSeconds starts at 0.
    public SNSPluginEndpointInventory(SNSApplicationEndpointInventory other) {
        super(other);
    }

    public static SNSPluginEndpointInventory valueOf(SNSPluginEndpointVO vo) {
        return new SNSPluginEndpointInventory(vo);
    }

    // vos must not be null. An empty collection yields an empty list, and the output keeps the
    // order the stream gives.
    public static List<SNSPluginEndpointInventory> valueOf1(Collection<SNSPluginEndpointVO> vos) {
        return vos.stream().map(SNSPluginEndpointInventory::valueOf).collect(Collectors.toList());
    }
}
