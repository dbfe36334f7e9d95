package org.fenlario.header.message;

import org.fenlario.core.Platform;

// Stand-in for the host management server: only what the SNS module calls.
public abstract class APIMessage extends Message {
    public static String uuid() {
        return Platform.getUuid();
    }
}
