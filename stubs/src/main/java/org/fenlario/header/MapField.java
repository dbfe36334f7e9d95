package org.fenlario.header;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Stand-in for the host management server: only what the SNS module calls.
@Retention(RetentionPolicy.RUNTIME)
public @interface MapField {
    Class keyType();
    Class valueType();
}
