package org.fenlario.header.query;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Stand-in for the host management server: only what the SNS module calls.
@Retention(RetentionPolicy.RUNTIME)
public @interface ExpandedQueries {
    ExpandedQuery[] value();
}
