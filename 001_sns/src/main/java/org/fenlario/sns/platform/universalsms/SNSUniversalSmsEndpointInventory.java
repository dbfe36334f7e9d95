/*
 * Inventory for universal SMS endpoint rows that adds the access key id, secret and supplier to
 * the base inventory fields. It can be built from a row, from another inventory of this type, or
 * from a base inventory. In the last case the extra fields stay null, and __example1__ uses that
 * constructor to start from the base sample.
 */
package org.fenlario.sns.platform.universalsms;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.header.search.Inventory;
import org.fenlario.sns.SNSApplicationEndpointInventory;

@Inventory(mappingVOClass = SNSUniversalSmsEndpointVO.class)
public class SNSUniversalSmsEndpointInventory extends SNSApplicationEndpointInventory {
    private String smsAccessKeyId;
    private String smsAccessKeySecret;
    private String supplier;

    public SNSUniversalSmsEndpointInventory() {
    }

    public SNSUniversalSmsEndpointInventory(SNSUniversalSmsEndpointVO vo) {
        super(vo);
        smsAccessKeyId = vo.getSmsAccessKeyId();
        smsAccessKeySecret = vo.getSmsAccessKeySecret();
        supplier = vo.getSupplier();
    }

    /**
     * Copies the three extra fields after the base copy constructor copies the shared ones.
     */
    public SNSUniversalSmsEndpointInventory(SNSUniversalSmsEndpointInventory other) {
        super(other);
        smsAccessKeyId = other.smsAccessKeyId;
        smsAccessKeySecret = other.smsAccessKeySecret;
        supplier = other.supplier;
    }

    public static SNSUniversalSmsEndpointInventory valueOf(SNSUniversalSmsEndpointVO vo) {
        return new SNSUniversalSmsEndpointInventory(vo);
    }

    /**
     * Converts in the collection's iteration order; an empty collection gives an empty list.
     */
    public static List<SNSUniversalSmsEndpointInventory> valueOf(Collection<SNSUniversalSmsEndpointVO> vos) {
        return vos.stream().map(SNSUniversalSmsEndpointInventory::valueOf).collect(Collectors.toList());
    }

    public static SNSUniversalSmsEndpointInventory __example1__() {
        SNSUniversalSmsEndpointInventory inv = new SNSUniversalSmsEndpointInventory(SNSApplicationEndpointInventory.__example__());
        // The base sample has no type, so the example sets the universal SMS type name.
        inv.setType(SNSUniversalSmsEndpointFactory.type.toString());
        inv.setSmsAccessKeyId("smsAccessKeyId");
        inv.setSmsAccessKeySecret("smsAccessKeySecret");
        inv.setSupplier("Emay");
        return inv;
    }

    /**
     * Copies only the base fields; key id, secret and supplier stay null until set.
     */
    public SNSUniversalSmsEndpointInventory(SNSApplicationEndpointInventory other) {
        super(other);
    }

    public void setSmsAccessKeyId(String smsAccessKeyId) {
        this.smsAccessKeyId = smsAccessKeyId;
    }

    public void setSmsAccessKeySecret(String smsAccessKeySecret) {
        this.smsAccessKeySecret = smsAccessKeySecret;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }
}
