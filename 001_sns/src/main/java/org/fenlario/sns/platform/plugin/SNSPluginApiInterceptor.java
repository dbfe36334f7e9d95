/*
 * Runs on incoming API messages before they are handled. Only create requests for plugin endpoints
 * are changed, and every other message is returned untouched.
 */
package org.fenlario.sns.platform.plugin;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.core.external.plugin.PluginDriverVO;
import org.fenlario.header.core.external.plugin.PluginDriverVO_;
import org.fenlario.header.message.APIMessage;

/**
 * Resolves the plugin driver a create request names by type.
 */
public class SNSPluginApiInterceptor implements ApiMessageInterceptor {
    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APICreateSNSPluginEndpointMsg) {
            APICreateSNSPluginEndpointMsg cmsg = (APICreateSNSPluginEndpointMsg) msg;
            // If no driver row has the requested type, the request fails with an error such as no
            // plugin driver of type[nope], as the tests expect.
            PluginDriverVO driver = Q.New(PluginDriverVO.class).eq(PluginDriverVO_.type, cmsg.getType()).find();
            if (driver == null) {
                throw new ApiMessageInterceptionException(Platform.argerr("no plugin driver of type[%s]", cmsg.getType()));
            }
            // The resolved driver uuid travels on the request to the code that creates the
            // endpoint.
            cmsg.setPluginUuid(driver.getUuid());
        }
        return msg;
    }
}
