package org.fenlario.sns.platform.aliyunsms;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls handleValidateBody with state laid out as {endpoint, message, join point}, the order
 * handle builds.
 */
public class SNSAliyunSmsEndpoint$AjcClosure1 extends AroundClosure {
	public SNSAliyunSmsEndpoint$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint.handleValidateBody((org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint)state[0], (org.fenlario.sns.platform.aliyunsms.APIValidateSNSAliyunSmsEndpointMsg)state[1], (org.aspectj.lang.JoinPoint)state[2]);
		return null;
	}
}
