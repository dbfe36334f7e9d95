package org.fenlario.header.aliyun.errorCode;

import com.aliyuncs.exceptions.ClientException;

import org.fenlario.header.errorcode.ErrorCode;

// Stand-in for the host management server: only what the SNS module calls.
// An error answered by an Aliyun service: its code, and as details the request that got it;
// a client error with no service code (the service was not reached) has no details.
public class AliyunErrorCode extends ErrorCode {
    public AliyunErrorCode(String request, ClientException e) {
        super(e.getErrCode(), e.getMessage(), e.getErrCode() == null ? null : String.format("%s failed: %s", request, e.getErrCode()));
    }
}
