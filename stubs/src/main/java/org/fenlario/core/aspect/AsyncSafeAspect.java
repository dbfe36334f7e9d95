package org.fenlario.core.aspect;

import java.util.Arrays;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.Platform;
import org.fenlario.header.core.Completion;

// Stand-in for the host management server: only what the SNS module calls.
// A throw in the advised body fails the Completion among its arguments instead of escaping.
public class AsyncSafeAspect {
    private static final AsyncSafeAspect instance = new AsyncSafeAspect();

    public static AsyncSafeAspect aspectOf() {
        return instance;
    }

    public void ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(AroundClosure closure, JoinPoint point) {
        try {
            AsyncBackupAspect.proceed(closure);
        } catch (RuntimeException e) {
            Completion completion = (Completion) Arrays.stream(point.getArgs()).filter(a -> a instanceof Completion).findFirst().orElseThrow(() -> e);
            completion.fail(Platform.operr("%s", e.toString()));
        }
    }
}
