package org.fenlario.header.message;

import org.fenlario.header.errorcode.ErrorCode;

// Stand-in for the host management server: only what the SNS module calls.
public class MessageReply {
    private boolean success = true;
    private ErrorCode error;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ErrorCode getError() {
        return error;
    }

    public void setError(ErrorCode error) {
        this.error = error;
        this.success = false;
    }

    public <T extends MessageReply> T castReply() {
        return (T) this;
    }
}
