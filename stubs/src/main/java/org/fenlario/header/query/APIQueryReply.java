package org.fenlario.header.query;

import org.fenlario.header.message.MessageReply;

// Stand-in for the host management server: only what the SNS module calls.
public class APIQueryReply extends MessageReply {
}
