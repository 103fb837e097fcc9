/*
 * Exposes one permission name string as a compile-time constant.
 */
package com.belravel.nba.mobileapp;

public final class Manifest {
    public static final class permission {
        /**
         * Callers compiled against this constant embed its value directly.
         */
        public static final java.lang.String C2D_MESSAGE="com.belravel.nba.lakers.permission.C2D_MESSAGE";
    }
}
