package org.fenlario.header.apimediator;

import org.fenlario.header.message.APIMessage;

// Stand-in for the host management server: only what the SNS module calls.
public interface ApiMessageInterceptor {
    APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException;
}
