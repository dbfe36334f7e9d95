/*
 * API-facing view of an Emay SMS endpoint, extending the universal inventory with the request URL.
 * The query annotations let callers expand to the owning platform and, through a hidden subscriber
 * join, reach topics by the alias "topics". valueOf and valueOf2 convert entities, and __example__
 * builds a sample instance with placeholder values.
 */
package org.fenlario.sns.platform.universalsms.supplier.emay;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.header.query.ExpandedQueries;
import org.fenlario.header.query.ExpandedQuery;
import org.fenlario.header.query.ExpandedQueryAlias;
import org.fenlario.header.query.ExpandedQueryAliases;
import org.fenlario.header.search.Inventory;
import org.fenlario.sns.SNSApplicationEndpointState;
import org.fenlario.sns.SNSApplicationPlatformInventory;
import org.fenlario.sns.SNSSubscriberInventory;
import org.fenlario.sns.platform.universalsms.SNSUniversalSmsEndpointInventory;

@Inventory(mappingVOClass = SNSEmaySmsEndpointVO.class)
@ExpandedQueries({
        // "platform" resolves the platform inventory whose uuid equals this endpoint's
        // platformUuid. The hidden "topicRef" joins subscriber inventories whose endpointUuid
        // equals this endpoint's uuid.
        @ExpandedQuery(expandedInventoryKey = "uuid", inventoryClass = SNSApplicationPlatformInventory.class, foreignKey = "platformUuid", expandedField = "platform"),
        @ExpandedQuery(expandedInventoryKey = "endpointUuid", inventoryClass = SNSSubscriberInventory.class, foreignKey = "uuid", expandedField = "topicRef", hidden = true)
})
@ExpandedQueryAliases(
        @ExpandedQueryAlias(
                alias = "topics",
                expandedField = "topicRef.topics"
        )
)
public class SNSEmaySmsEndpointInventory extends SNSUniversalSmsEndpointInventory {

    // Host URL that sends are posted to; it is copied from the entity in the VO constructor.
    private String requestUrl;

    public SNSEmaySmsEndpointInventory() {
    }

    public SNSEmaySmsEndpointInventory(SNSEmaySmsEndpointVO vo) {
        super(vo);
        requestUrl = vo.getRequestUrl();
    }

    // Built from a universal inventory, so requestUrl stays null until it is set.
    public SNSEmaySmsEndpointInventory(SNSUniversalSmsEndpointInventory other) {
        super(other);
    }

    // Uuids are freshly generated, and the last-operation date equals the creation date.
    public static SNSEmaySmsEndpointInventory __example__() {
        SNSEmaySmsEndpointInventory inventory = new SNSEmaySmsEndpointInventory();
        inventory.setName("SNSEmaySmsEndpointInv");
        inventory.setUuid(Platform.getUuid());
        inventory.setDescription("example SNSEmaySmsEndpointInv Description");
        inventory.setType("UniversalSms");
        inventory.setSmsAccessKeyId("xxxxx");
        inventory.setSmsAccessKeySecret("xxxxx");
        inventory.setSupplier("Emay");
        inventory.setRequestUrl("http://test.com:888/request_url");
        inventory.setPlatformUuid(Platform.getUuid());
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(inventory.getCreateDate());
        inventory.setState(SNSApplicationEndpointState.Enabled.toString());
        return inventory;
    }

    public static SNSEmaySmsEndpointInventory valueOf(SNSEmaySmsEndpointVO vo) {
        return new SNSEmaySmsEndpointInventory(vo);
    }

    // Maps each entity through valueOf; an empty collection gives an empty list.
    public static List<SNSEmaySmsEndpointInventory> valueOf2(Collection<SNSEmaySmsEndpointVO> vos) {
        return vos.stream().map(SNSEmaySmsEndpointInventory::valueOf).collect(Collectors.toList());
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }
}
