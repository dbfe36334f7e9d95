/*
 * Base request for creating any SNS endpoint. SNSService copies the name and the optional
 * description into the new base row. Each subclass supplies the platform uuid and the endpoint
 * type, and that type picks the factory.
 */
package org.fenlario.sns;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;

public abstract class APICreateSNSApplicationEndpointMsg extends APIMessage {
    @APIParam
    private String name;
    @APIParam(required = false)
    private String description;

    public abstract String getPlatformUuid();

    public abstract String getApplicationEndpointType();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
