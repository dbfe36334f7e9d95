package org.fenlario.sns.platform.aliyunsms;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls sendAliyunSmsBody with state laid out as {endpoint, message, inventory, completion, join
 * point}, matching sendAliyunSms.
 */
public class SNSAliyunSmsEndpoint$AjcClosure5 extends AroundClosure {
	public SNSAliyunSmsEndpoint$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint.sendAliyunSmsBody((org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint)state[0], (org.fenlario.sns.MessageStruct)state[1], (org.fenlario.sns.SNSAliyunSmsEndpointInventory)state[2], (org.fenlario.header.core.Completion)state[3], (org.aspectj.lang.JoinPoint)state[4]);
		return null;
	}
}
