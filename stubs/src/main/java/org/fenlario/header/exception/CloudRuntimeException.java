package org.fenlario.header.exception;

// Stand-in for the host management server: only what the SNS module calls.
public class CloudRuntimeException extends RuntimeException {
    public CloudRuntimeException(String message) {
        super(message);
    }
}
