/*
 * REST request that creates an SNS endpoint backed by a plugin, posted to the plugin endpoints
 * path with its fields under "params". It reports the same endpoint type string as the plugin
 * endpoint factory, whose createApplicationEndpoint casts the message back to this class and
 * copies its timeout, properties and plugin driver.
 */
package org.fenlario.sns.platform.plugin;

import java.util.Map;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.APINoSee;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.sns.APICreateSNSApplicationEndpointMsg;
import org.fenlario.sns.SNSApplicationPlatformMessage;

@RestRequest(path = "/sns/application-endpoints/plugin",
        method = HttpMethod.POST,
        responseClass = APICreateSNSPluginEndpointEvent.class,
        parameterName = "params"
)
@Action(category = "sns")
public class APICreateSNSPluginEndpointMsg extends APICreateSNSApplicationEndpointMsg implements SNSApplicationPlatformMessage {
    @APIParam(maxLength = 64)
    private String type;
    /**
     * Required API field, which the factory copies onto the stored endpoint.
     */
    @APIParam
    private long timeoutInSeconds;
    /**
     * Optional field that the factory stores as a JSON string, and that publishing parses back
     * into a map.
     */
    @APIParam(required = false)
    private Map<String, String> properties;
    /**
     * Marked not to be seen by API clients, yet the factory looks up the plugin driver with it, so
     * something must set it before createApplicationEndpoint runs.
     */
    @APINoSee
    private String pluginUuid;

    /**
     * Sample request with a name, type "demo", a 10-second timeout and no properties.
     */
    public static APICreateSNSPluginEndpointMsg __example__() {
        APICreateSNSPluginEndpointMsg msg = new APICreateSNSPluginEndpointMsg();

        msg.setName("SNS plugin");
        msg.setType("demo");
        msg.setTimeoutInSeconds(10);

        return msg;
    }
    /**
     * Returns the same fixed platform id whatever the message fields hold.
     */
    @Override
    public String getPlatformUuid() {
        return "02d24b9b0a7f4ee1846f15cda248ceb7";
    }
    /**
     * Delegates, so both platform getters return one value.
     */
    @Override
    public String getApplicationPlatformUuid() {
        return this.getPlatformUuid();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTimeoutInSeconds() {
        return timeoutInSeconds;
    }

    public void setTimeoutInSeconds(long timeoutInSeconds) {
        this.timeoutInSeconds = timeoutInSeconds;
    }

    /**
     * Matches the factory's type string, "Plugin".
     */
    @Override
    public String getApplicationEndpointType() {
        return SNSPluginEndpointFactory.type.toString();
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public String getPluginUuid() {
        return pluginUuid;
    }

    public void setPluginUuid(String pluginUuid) {
        this.pluginUuid = pluginUuid;
    }
}
