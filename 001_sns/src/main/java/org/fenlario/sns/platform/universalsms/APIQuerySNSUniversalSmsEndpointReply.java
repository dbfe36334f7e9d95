/*
 * Reply to the universal SMS endpoint query; allTo = "inventories" makes the REST body the matched
 * inventory list.
 */
package org.fenlario.sns.platform.universalsms;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQuerySNSUniversalSmsEndpointReply extends APIQueryReply {
    private List<SNSUniversalSmsEndpointInventory> inventories;

    public List<SNSUniversalSmsEndpointInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<SNSUniversalSmsEndpointInventory> inventories) {
        this.inventories = inventories;
    }
}
