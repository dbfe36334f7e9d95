package org.fenlario.header.vo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Stand-in for the host management server: only what the SNS module calls.
@Retention(RetentionPolicy.RUNTIME)
public @interface ForeignKey {
    Class parentEntityClass();
    String parentKey();
    ReferenceOption onDeleteAction();

    enum ReferenceOption {
        SET_NULL
    }
}
