package com.cynelio.omipay.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method to be executed only when it has been granted the necessary
 * permissions.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AfterPermissionGranted {

    /**
     * The int identifies which permission request the marked method belongs to. Runtime retention
     * keeps it readable by reflection.
     */
    int value();

}
