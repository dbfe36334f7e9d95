package org.fenlario.header.message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Stand-in for the host management server: only what the SNS module calls.
@Retention(RetentionPolicy.RUNTIME)
public @interface APIParam {
    int maxLength() default Integer.MIN_VALUE;
    boolean required() default true;
    boolean nonempty() default false;
    Class resourceType() default Object.class;
    boolean checkAccount() default false;
}
