package org.fenlario.header.aliyun.errorCode;

import org.fenlario.header.errorcode.OperationFailureException;

// Stand-in for the host management server: only what the SNS module calls.
public class AliyunException extends OperationFailureException {
    public AliyunException(AliyunErrorCode errorCode) {
        super(errorCode);
    }
}
