/*
 * Query request over plugin endpoints, served by GET on the plugin endpoint path or on that path
 * with a uuid. Results come back as plugin endpoint inventories in the query reply.
 */
package org.fenlario.sns.platform.plugin;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(replyClass = APIQuerySNSPluginEndpointReply.class, inventoryClass = SNSPluginEndpointInventory.class)
@Action(category = "sns", names = {"read"})
@RestRequest(
        path = "/sns/application-endpoints/plugin",
        optionalPaths = {"/sns/application-endpoints/plugin/{uuid}"},
        responseClass = APIQuerySNSPluginEndpointReply.class,
        method = HttpMethod.GET
)
public class APIQuerySNSPluginEndpointMsg extends APIQueryMessage {
    // Sample query condition that filters on pluginType equal to demo.
    public static List<String> __example__() {
        return Arrays.asList("pluginType=demo");
    }
}
