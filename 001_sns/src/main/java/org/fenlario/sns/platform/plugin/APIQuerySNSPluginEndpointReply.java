/*
 * Reply to a plugin endpoint query, holding the matching endpoints as inventories.
 */
package org.fenlario.sns.platform.plugin;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

/**
 * The REST response annotation points at the inventories list.
 */
@RestResponse(allTo = "inventories")
public class APIQuerySNSPluginEndpointReply extends APIQueryReply {
    private List<SNSPluginEndpointInventory> inventories;

    public List<SNSPluginEndpointInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<SNSPluginEndpointInventory> inventories) {
        this.inventories = inventories;
    }
}
