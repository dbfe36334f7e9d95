package org.fenlario.core.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Stand-in for the host management server: only what the SNS module calls.
// Runs the advised body.
public class LogSafeAspect {
    private static final LogSafeAspect instance = new LogSafeAspect();

    public static LogSafeAspect aspectOf() {
        return instance;
    }

    public void ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(AroundClosure closure, JoinPoint point) {
        AsyncBackupAspect.proceed(closure);
    }
}
