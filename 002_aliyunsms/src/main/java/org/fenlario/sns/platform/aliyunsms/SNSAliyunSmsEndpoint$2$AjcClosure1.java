package org.fenlario.sns.platform.aliyunsms;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs runBody with the reply held at state[1]; args[0] supplies the callback.
 */
public class SNSAliyunSmsEndpoint$2$AjcClosure1 extends AroundClosure {
	public SNSAliyunSmsEndpoint$2$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SNSAliyunSmsEndpoint$2.runBody((org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint$2)args[0], (org.fenlario.header.message.MessageReply)state[1]);
		return null;
	}
}
