package org.fenlario.header.errorcode;

// Stand-in for the host management server: only what the SNS module calls.
public enum SysErrors {
    INTERNAL,
    OPERATION_ERROR,
    INVALID_ARGUMENT_ERROR,
    RESOURCE_NOT_FOUND
}
