/*
 * Query request for universal SMS endpoints over GET, either as a list or for one endpoint through
 * the optional {uuid} path. @AutoQuery builds the query against the universal SMS inventory and
 * answers with APIQuerySNSUniversalSmsEndpointReply.
 */
package org.fenlario.sns.platform.universalsms;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(replyClass = APIQuerySNSUniversalSmsEndpointReply.class, inventoryClass = SNSUniversalSmsEndpointInventory.class)
@Action(category = "sns", names = {"read"})
@RestRequest(
        method = HttpMethod.GET,
        path = "/sns/application-endpoints/universal-sms",
        optionalPaths = {"/sns/application-endpoints/universal-sms/{uuid}"},
        responseClass = APIQuerySNSUniversalSmsEndpointReply.class
)
public class APIQuerySNSUniversalSmsEndpointMsg extends APIQueryMessage {
    // The sample is a list of query conditions written as "field=value"; here there is a single
    // condition on url.
    public static List<String> __example__() {
        return Arrays.asList("url=http://universal-sms-url");
    }
}
