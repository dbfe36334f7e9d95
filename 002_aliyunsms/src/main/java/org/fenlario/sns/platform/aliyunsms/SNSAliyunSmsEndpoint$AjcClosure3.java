package org.fenlario.sns.platform.aliyunsms;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls publishBody with state laid out as {endpoint, message, completion, join point}, matching
 * publish.
 */
public class SNSAliyunSmsEndpoint$AjcClosure3 extends AroundClosure {
	public SNSAliyunSmsEndpoint$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint.publishBody((org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint)state[0], (org.fenlario.sns.MessageStruct)state[1], (org.fenlario.header.core.Completion)state[2], (org.aspectj.lang.JoinPoint)state[3]);
		return null;
	}
}
