package org.fenlario.core.aspect;

import org.aspectj.runtime.internal.AroundClosure;

// Stand-in for the host management server: only what the SNS module calls.
// Runs the advised body.
public class AsyncBackupAspect {
    private static final AsyncBackupAspect instance = new AsyncBackupAspect();

    public static AsyncBackupAspect aspectOf() {
        return instance;
    }

    static void proceed(AroundClosure closure) {
        try {
            closure.run(closure.getState());
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    public void ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(Object target, AroundClosure closure) {
        proceed(closure);
    }

    public void ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(Object target, AroundClosure closure) {
        proceed(closure);
    }

    public void ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(Object target, AroundClosure closure) {
        proceed(closure);
    }
}
