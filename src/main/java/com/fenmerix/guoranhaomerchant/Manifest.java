/*
 * Holds the app's own push-message permission name as a constant for code use.
 */
package com.fenmerix.guoranhaomerchant;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.fenmerix.guoranhaomerchant.permission.JPUSH_MESSAGE";

    }

}
