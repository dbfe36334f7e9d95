package org.fenlario.core.aspect;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

// Stand-in for the host management server: only what the SNS module calls.
// A completion finishes once: a later success or fail on it is dropped.
public class CompletionSingleCallAspect {
    private static final CompletionSingleCallAspect instance = new CompletionSingleCallAspect();

    private final Set<Completion> done = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static CompletionSingleCallAspect aspectOf() {
        return instance;
    }

    public void ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(Completion completion, AroundClosure closure) {
        if (done.add(completion)) {
            AsyncBackupAspect.proceed(closure);
        }
    }

    public void ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(Completion completion, AroundClosure closure) {
        if (done.add(completion)) {
            AsyncBackupAspect.proceed(closure);
        }
    }
}
