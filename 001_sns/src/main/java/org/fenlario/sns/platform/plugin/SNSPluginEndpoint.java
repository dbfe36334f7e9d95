/*
 * Sends SNS messages through a plugin driver for one endpoint record. publish skips messages with
 * no body and checks that the driver declares the SEND_SNS_MESSAGE capability. It then builds a
 * PluginEndpointData from the message and the endpoint's stored JSON properties, and runs the
 * driver call inside a timer task started with a zero period. Skipped or unsupported messages
 * finish the Completion directly, and otherwise the task finishes it once the driver reports its
 * result.
 */
package org.fenlario.sns.platform.plugin;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.abstraction.sns.EndpointDriver;
import org.fenlario.abstraction.sns.PluginEndpointData;
import org.fenlario.core.plugin.PluginManager;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.sns.MessageStruct;
import org.fenlario.sns.SNSApplicationEndpointBase;
import org.fenlario.sns.SNSApplicationEndpointVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.operr;

public class SNSPluginEndpoint extends SNSApplicationEndpointBase {
    private static final CLogger logger = Utils.getLogger(SNSPluginEndpoint.class);

    @Autowired
    private ThreadFacade thdf;
    @Autowired
    private RESTFacade restf;

    @Autowired
    private PluginManager pluginManager;

    /**
     * Narrows the stored record to the plugin endpoint type, which holds the driver uuid and
     * properties, so self must be an SNSPluginEndpointVO or the cast fails.
     */
    @Override
    protected SNSPluginEndpointVO getSelf() {
        return (SNSPluginEndpointVO)self;
    }

    public SNSPluginEndpoint() {
        super();
    }

    public SNSPluginEndpoint(SNSApplicationEndpointVO self) {
        super(self);
    }

    @Override
    @AsyncSafe
    public void publish(MessageStruct message, Completion completion) {
        // A message without a body counts as delivered, so success is reported and no plugin is
        // contacted.
        if (message.getMessage() == null) {
            logger.debug("SNS message field not defined for Plugin");
            completion.success();
            return;
        }

        // The capability is checked by name before the driver is fetched, so a driver lacking
        // SEND_SNS_MESSAGE fails the completion and no send happens.
        if(!pluginManager.isFeatureSupported(getSelf().getPluginDriverUuid(), SNSPluginEndpointCapabilities.SEND_SNS_MESSAGE.name())){
            completion.fail(operr("unsupported SEND_SNS_MESSAGE capability"));
            return;
        }

        // The driver is found by the uuid stored on the endpoint record.
        EndpointDriver plugin = pluginManager.getPlugin(getSelf().getPluginDriverUuid());
        logger.debug("find plugin of SNSPluginEndpoint");
        logger.debug("plugin version: "+plugin.version());
        logger.debug("plugin capabilities: \n"+ JSONObjectUtil.toJsonString(plugin.features()));

        // The payload is built before the task, so the task only makes the driver call.
        PluginEndpointData data = createPluginEndpointData(message);
        // The driver's boolean result decides between fail and success.
        EndpointSendTask task = new EndpointSendTask(TimeUnit.SECONDS, 0) {
            @Override
            protected void execute() {
                // A false return fails the completion with the driver uuid in the error, and true
                // reports success.
                if(!plugin.send(data)) {
                    logger.debug(String.format("failed to send sns message on plugin %s", getSelf().getPluginDriverUuid()));
                    completion.fail(operr("failed to send sns message on plugin %s", getSelf().getPluginDriverUuid()));
                } else {
                    logger.debug(String.format("send sns message on plugin %s success", getSelf().getPluginDriverUuid()));
                    completion.success();
                }
            }
        };
        task.start();
    }

    /**
     * Copies the body and metadata, then parses the endpoint's JSON properties string into a
     * HashMap. For example, stored properties {"k":"v"} become a map with key k, and an endpoint
     * with no properties leaves them unset.
     */
    private PluginEndpointData createPluginEndpointData(MessageStruct message) {
        PluginEndpointData data = new PluginEndpointData();
        data.setMessage(message.getMessage());
        data.setMetadata(message.getMetadata());
        if(getSelf().getProperties()!=null){
            data.setProperties(JSONObjectUtil.toObject(getSelf().getProperties(), HashMap.class));
        }
        return data;
    }
}
