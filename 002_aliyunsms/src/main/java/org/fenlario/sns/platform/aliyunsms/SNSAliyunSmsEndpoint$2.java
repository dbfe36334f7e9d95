package org.fenlario.sns.platform.aliyunsms;

/**
 * Bus callback for SNSAliyunSmsSendSmsMsg that maps the reply onto the caller's completion.
 */
class SNSAliyunSmsEndpoint$2 extends org.fenlario.core.cloudbus.CloudBusCallBack {
    final SNSAliyunSmsEndpoint outer;
    private final org.fenlario.header.core.Completion completion;

    SNSAliyunSmsEndpoint$2(SNSAliyunSmsEndpoint endpoint, org.fenlario.header.core.AsyncBackup asyncBackup, org.fenlario.header.core.AsyncBackup[] backups, org.fenlario.header.core.Completion completion) {
        super(asyncBackup, backups);
        this.outer = endpoint;
        this.completion = completion;
        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(org.fenlario.header.message.MessageReply reply) {
        org.fenlario.header.message.MessageReply theReply = reply;
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint$2$AjcClosure1(new Object[] {this, theReply}));
    }

    static final void runBody(SNSAliyunSmsEndpoint$2 outer, final org.fenlario.header.message.MessageReply reply) {
        if (reply.isSuccess()) {
            outer.completion.success();
        } else {
            // A failed reply is cast to SNSAliyunSmsSendSmsReply, so any failure reply must be of
            // that type. buildErrorMessage also fires one failure event per listed number.
            org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsSendSmsReply r = (org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsSendSmsReply)reply.castReply();
            java.util.List<org.fenlario.sns.platform.aliyunsms.AliyunSendSmsResponse> responses = r.getFailedList();
            org.fenlario.header.errorcode.ErrorCode err = outer.outer.buildErrorMessage(responses);
            outer.completion.fail(err);
        }
    }
}
