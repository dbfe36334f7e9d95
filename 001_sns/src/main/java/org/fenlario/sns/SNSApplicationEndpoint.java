/*
 * A live endpoint: routed bus messages arrive at handleMessage, and publish reports its outcome
 * through the completion.
 */
package org.fenlario.sns;

import org.fenlario.header.core.Completion;
import org.fenlario.header.message.Message;

public interface SNSApplicationEndpoint {
    void handleMessage(Message msg);

    void publish(MessageStruct message, Completion completion);
}
