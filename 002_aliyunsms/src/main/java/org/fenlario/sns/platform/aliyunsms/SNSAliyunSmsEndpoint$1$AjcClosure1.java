package org.fenlario.sns.platform.aliyunsms;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Innermost success step: runs successUpdateBody on the completion passed in args[0].
 */
public class SNSAliyunSmsEndpoint$1$AjcClosure1 extends AroundClosure {
	public SNSAliyunSmsEndpoint$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SNSAliyunSmsEndpoint$1.successUpdateBody((org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint$1)args[0]);
		return null;
	}
}
