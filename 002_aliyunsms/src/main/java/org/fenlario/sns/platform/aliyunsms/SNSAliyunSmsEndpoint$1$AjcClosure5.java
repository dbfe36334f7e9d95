package org.fenlario.sns.platform.aliyunsms;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Innermost failure step: runs failBody with the completion from args[0] and the error code from
 * state[1].
 */
public class SNSAliyunSmsEndpoint$1$AjcClosure5 extends AroundClosure {
	public SNSAliyunSmsEndpoint$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SNSAliyunSmsEndpoint$1.failBody((org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint$1)args[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);
		return null;
	}
}
