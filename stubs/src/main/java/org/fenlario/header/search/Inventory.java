package org.fenlario.header.search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Stand-in for the host management server: only what the SNS module calls.
@Retention(RetentionPolicy.RUNTIME)
public @interface Inventory {
    Class mappingVOClass();
    /** static method that turns a collection of rows into inventories */
    String collectionValueOfMethod() default "valueOf";
}
