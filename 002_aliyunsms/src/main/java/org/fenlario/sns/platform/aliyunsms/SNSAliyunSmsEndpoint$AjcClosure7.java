package org.fenlario.sns.platform.aliyunsms;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls handleSendSmsBody with state laid out as {endpoint, message, join point}, matching the
 * send handle.
 */
public class SNSAliyunSmsEndpoint$AjcClosure7 extends AroundClosure {
	public SNSAliyunSmsEndpoint$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint.handleSendSmsBody((org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint)state[0], (org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsSendSmsMsg)state[1], (org.aspectj.lang.JoinPoint)state[2]);
		return null;
	}
}
