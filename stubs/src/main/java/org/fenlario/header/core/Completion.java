package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;

// Stand-in for the host management server: only what the SNS module calls.
public abstract class Completion implements AsyncBackup {
    public Completion(AsyncBackup one, AsyncBackup... others) {
    }

    public abstract void success();

    public abstract void fail(ErrorCode errorCode);
}
