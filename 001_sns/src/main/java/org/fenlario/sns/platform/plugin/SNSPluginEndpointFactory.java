/*
 * Creates and loads plugin-backed SNS endpoints under the endpoint type "Plugin". On creation it
 * turns a create request into a plugin endpoint record, resolving the driver from the request's
 * pluginUuid and storing the properties as JSON. Later lookups load that record by uuid and wrap
 * it in an SNSPluginEndpoint for publishing. Start and stop do no work and report success.
 */
package org.fenlario.sns.platform.plugin;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.abstraction.sns.EndpointDriver;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.plugin.PluginManager;
import org.fenlario.header.Component;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.sns.APICreateSNSApplicationEndpointMsg;
import org.fenlario.sns.SNSApplicationEndpoint;
import org.fenlario.sns.SNSApplicationEndpointFactory;
import org.fenlario.sns.SNSApplicationEndpointInventory;
import org.fenlario.sns.SNSApplicationEndpointType;
import org.fenlario.sns.SNSApplicationEndpointVO;
import org.fenlario.utils.gson.JSONObjectUtil;

public class SNSPluginEndpointFactory implements SNSApplicationEndpointFactory, Component {
    /**
     * Type name shared with APICreateSNSPluginEndpointMsg.getApplicationEndpointType, which links
     * create requests to this factory.
     */
    public static final SNSApplicationEndpointType type = new SNSApplicationEndpointType("Plugin");

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginManager pluginManager;

    @Override
    public SNSPluginEndpointVO createApplicationEndpoint(SNSApplicationEndpointVO vo, APICreateSNSApplicationEndpointMsg msg) {
        SNSPluginEndpointVO dvo = new SNSPluginEndpointVO(vo);
        APICreateSNSPluginEndpointMsg apiMsg = (APICreateSNSPluginEndpointMsg)msg;
        EndpointDriver driver = pluginManager.getPlugin(apiMsg.getPluginUuid());

        dvo.setTimeoutInSeconds(apiMsg.getTimeoutInSeconds());
        dvo.setProperties(JSONObjectUtil.toJsonString(apiMsg.getProperties()));
        dvo.setPluginDriverUuid(driver.uuid());

        return dvo;
    }

    @Override
    public String getApplicationEndpointType() {
        return type.toString();
    }

    @Override
    public SNSApplicationEndpointInventory getSNSApplicationEndpointInventory(SNSApplicationEndpointVO vo) {
        return SNSPluginEndpointInventory.valueOf((SNSPluginEndpointVO)vo);
    }

    @Override
    public SNSApplicationEndpoint getSNSApplicationEndpoint(String uuid) {
        // Loads the record by uuid and wraps it, so publish sees its stored driver uuid and
        // properties.
        return new SNSPluginEndpoint(dbf.findByUuid(uuid, SNSPluginEndpointVO.class));
    }

    @Override
    public SNSApplicationEndpoint getSNSApplicationEndpoint() {
        // Endpoint with no record attached.
        return new SNSPluginEndpoint();
    }

    @Override
    public List<SNSApplicationEndpoint> getSNSApplicationEndpoints(List<String> uuids) {
        // Batch lookup is unsupported and always throws.
        throw new CloudRuntimeException("not supported");
    }

    @Override
    public void validateNetworkConnection(String uuid) {
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
