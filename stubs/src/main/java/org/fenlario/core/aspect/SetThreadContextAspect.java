package org.fenlario.core.aspect;

// Stand-in for the host management server: only what the SNS module calls.
// The host restores thread context before callbacks; one node here has none to restore.
public class SetThreadContextAspect {
    private static final SetThreadContextAspect instance = new SetThreadContextAspect();

    public static SetThreadContextAspect aspectOf() {
        return instance;
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(Object target) {
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(Object target) {
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(Object target) {
    }
}
