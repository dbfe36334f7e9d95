package org.fenlario.core.cloudbus;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

// Stand-in for the host management server: only what the SNS module calls.
public abstract class CloudBusCallBack {
    public CloudBusCallBack(AsyncBackup one, AsyncBackup... others) {
    }

    public abstract void run(MessageReply reply);
}
