package org.fenlario.sns.platform.aliyunsms;

/**
 * Completion for an endpoint validation. Success and failure each pass through
 * SetThreadContextAspect, AsyncBackupAspect and CompletionSingleCallAspect before reaching
 * successUpdateBody or failBody.
 */
class SNSAliyunSmsEndpoint$1 extends org.fenlario.header.core.Completion {
    final SNSAliyunSmsEndpoint outer;
    private final APIValidateSNSAliyunSmsEndpointEvent event;

    /**
     * With the arguments handleValidateBody passes, there is no async backup and the backup array
     * is empty.
     */
    SNSAliyunSmsEndpoint$1(SNSAliyunSmsEndpoint endpoint, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, APIValidateSNSAliyunSmsEndpointEvent event) {
        super(backup, backups);
        this.outer = endpoint;
        this.event = event;
        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint$1$AjcClosure3(new Object[] {this}));
    }

    @Override
    public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
        org.fenlario.header.errorcode.ErrorCode code = errorCode;
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint$1$AjcClosure7(new Object[] {this, code}));
    }

    /**
     * Marks the endpoint UP and persists it before publishing, so the event follows the stored
     * status.
     */
    static final void successUpdateBody(SNSAliyunSmsEndpoint$1 outer) {
        (outer.outer.getSelf()).setConnectionStatus(org.fenlario.sns.NetworkConnectionStatus.UP.toString());
        outer.outer.dbf.updateAndRefresh(outer.outer.getSelf());
        outer.outer.bus.publish(outer.event);
    }

    static final void successSingleCallBody(SNSAliyunSmsEndpoint$1 completion) {
        org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint$1$AjcClosure1(new Object[] {completion}));
    }

    /**
     * The endpoint's connection status is left unchanged on failure.
     */
    static final void failBody(SNSAliyunSmsEndpoint$1 outer, org.fenlario.header.errorcode.ErrorCode errorCode) {
        outer.event.setError(errorCode);
        outer.outer.bus.publish(outer.event);
    }

    static final void failSingleCallBody(SNSAliyunSmsEndpoint$1 completion, org.fenlario.header.errorcode.ErrorCode code) {
        org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint$1$AjcClosure5(new Object[] {completion, code}));
    }
}
