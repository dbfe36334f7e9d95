package org.fenlario.sns.platform.aliyunsms;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs failSingleCallBody, passing the error code held at state[1] of the closure array.
 */
public class SNSAliyunSmsEndpoint$1$AjcClosure7 extends AroundClosure {
	public SNSAliyunSmsEndpoint$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SNSAliyunSmsEndpoint$1.failSingleCallBody((org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint$1)args[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);
		return null;
	}
}
