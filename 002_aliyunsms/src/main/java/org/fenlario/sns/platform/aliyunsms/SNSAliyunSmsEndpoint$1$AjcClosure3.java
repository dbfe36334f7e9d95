package org.fenlario.sns.platform.aliyunsms;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs successSingleCallBody, which wraps the success step in CompletionSingleCallAspect.
 */
public class SNSAliyunSmsEndpoint$1$AjcClosure3 extends AroundClosure {
	public SNSAliyunSmsEndpoint$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SNSAliyunSmsEndpoint$1.successSingleCallBody((org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint$1)args[0]);
		return null;
	}
}
