package org.fenlario.header;

import org.fenlario.header.message.Message;

// Stand-in for the host management server: only what the SNS module calls.
// A service the bus delivers messages to by its id.
public interface Service {
    String getId();

    void handleMessage(Message msg);
}
