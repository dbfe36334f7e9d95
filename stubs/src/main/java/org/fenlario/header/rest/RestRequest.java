package org.fenlario.header.rest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.springframework.http.HttpMethod;

// Stand-in for the host management server: only what the SNS module calls.
@Retention(RetentionPolicy.RUNTIME)
public @interface RestRequest {
    String path();
    String[] optionalPaths() default {};
    HttpMethod method();
    Class responseClass();
    String parameterName() default "";
    boolean isAction() default false;
}
