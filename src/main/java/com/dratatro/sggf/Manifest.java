/*
 * Holds the package's custom C2D_MESSAGE permission name as a constant string.
 */
package com.dratatro.sggf;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.dratatro.sggf.permission.C2D_MESSAGE";
    }
}
