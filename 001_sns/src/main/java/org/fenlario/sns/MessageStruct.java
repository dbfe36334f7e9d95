/*
 * Plain holder passed to SNSApplicationEndpoint.publish; either field may be null. The universal
 * SMS endpoint reads its target numbers from the metadata key phoneNumbers.
 */
package org.fenlario.sns;

import java.util.Map;

/**
 * A message to publish and the metadata that tells an endpoint how to send it.
 */
public class MessageStruct {
    private String message;
    private Map<String, Object> metadata;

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
}
