/*
 * Inventory for SMS endpoints stored as SNSAliyunSmsEndpointVO. The parent constructor copies the
 * universal SMS fields, and this class adds the endpoint's receiver rows, each turned into a
 * SNSSmsReceiverInventory.
 */
package org.fenlario.sns;

import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.sns.platform.universalsms.SNSUniversalSmsEndpointInventory;

public class SNSAliyunSmsEndpointInventory extends SNSUniversalSmsEndpointInventory {
    private List<SNSSmsReceiverInventory> receivers;

    public SNSAliyunSmsEndpointInventory() {
    }

    public SNSAliyunSmsEndpointInventory(SNSAliyunSmsEndpointVO vo) {
        super(vo);
        // Each receiver keeps its endpoint uuid, its number and its type as a string, in the row's
        // list order.
        receivers = vo.getReceivers().stream().map(SNSSmsReceiverInventory::valueOf).collect(Collectors.toList());
    }

    public static SNSAliyunSmsEndpointInventory valueOf(SNSAliyunSmsEndpointVO vo) {
        return new SNSAliyunSmsEndpointInventory(vo);
    }

    public static SNSAliyunSmsEndpointInventory __example__() {
        SNSAliyunSmsEndpointInventory inv = new SNSAliyunSmsEndpointInventory();
        inv.setUuid(Platform.getUuid());
        inv.setName("AliyunSms");
        inv.setType("AliyunSms");
        inv.setSupplier("Aliyun");
        // The example has no receivers, so its list is empty rather than null.
        inv.receivers = List.of();
        return inv;
    }

    public List<SNSSmsReceiverInventory> getReceivers() {
        return receivers;
    }
}
