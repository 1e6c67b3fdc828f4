/*
 * Holds one permission name string in a nested permission class.
 */
package com.cynelio.omipay;

/**
 * @describe 包清单
 */

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.cynelio.omipay.permission.JPUSH_MESSAGE";
    }
}
