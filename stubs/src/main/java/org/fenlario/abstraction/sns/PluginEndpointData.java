package org.fenlario.abstraction.sns;

import java.util.Map;

// Stand-in for the host management server: only what the SNS module calls.
public class PluginEndpointData {
    private String message;
    private Map<String, Object> metadata;
    private Map<String, String> properties;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<String, Object> getMetadata() {
        return metadata;
    }

    public void setMetadata(Map<String, Object> metadata) {
        this.metadata = metadata;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }
}
