package org.fenlario.header;

// Stand-in for the host management server: only what the SNS module calls.
// The host keeps thread context for async callbacks; one node here has none to keep.
public class HasThreadContextAspect {
    private static final HasThreadContextAspect instance = new HasThreadContextAspect();

    public static HasThreadContextAspect aspectOf() {
        return instance;
    }

    public void ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(Object target) {
    }
}
