package org.fenlario.core.retry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Stand-in for the host management server: only what the SNS module calls.
@Retention(RetentionPolicy.RUNTIME)
public @interface RetryCondition {
    Class[] onExceptions() default {};
    int times() default 5;
    /** seconds between tries */
    int interval() default 1;
}
