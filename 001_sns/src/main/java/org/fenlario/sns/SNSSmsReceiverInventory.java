/*
 * API view of one receiver row. valueOf copies its fields and turns the receiver type enum into
 * its name.
 */
package org.fenlario.sns;

public class SNSSmsReceiverInventory {
    private String uuid;
    private String endpointUuid;
    private String phoneNumber;
    private String type;

    public static SNSSmsReceiverInventory valueOf(SNSSmsReceiverVO vo) {
        SNSSmsReceiverInventory inv = new SNSSmsReceiverInventory();
        inv.uuid = vo.getUuid();
        inv.endpointUuid = vo.getEndpointUuid();
        inv.phoneNumber = vo.getPhoneNumber();
        inv.type = vo.getType().toString();
        return inv;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
