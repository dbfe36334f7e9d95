package org.fenlario.core.aspect;

import org.aspectj.lang.JoinPoint;

// Stand-in for the host management server: only what the SNS module calls.
// The throw is left to the caller, which answers the message.
public class MessageSafeAspect {
    private static final MessageSafeAspect instance = new MessageSafeAspect();

    public static MessageSafeAspect aspectOf() {
        return instance;
    }

    public void ajc$afterThrowing$org_fenlario_core_aspect_MessageSafeAspect$1$d1187bdd(Throwable e, JoinPoint point) {
    }
}
