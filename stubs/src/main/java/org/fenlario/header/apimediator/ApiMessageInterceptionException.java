package org.fenlario.header.apimediator;

import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;

// Stand-in for the host management server: only what the SNS module calls.
public class ApiMessageInterceptionException extends OperationFailureException {
    public ApiMessageInterceptionException(ErrorCode errorCode) {
        super(errorCode);
    }
}
