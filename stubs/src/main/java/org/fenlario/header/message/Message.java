package org.fenlario.header.message;

import org.fenlario.core.Platform;

// Stand-in for the host management server: only what the SNS module calls.
public abstract class Message {
    private String id = Platform.getUuid();
    private String serviceId;

    public String getId() {
        return id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
