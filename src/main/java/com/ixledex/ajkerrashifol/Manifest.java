/*
 * Declares a single permission name as a public string constant.
 */
package com.ixledex.ajkerrashifol;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ixledex.ajkerrashifol.permission.C2D_MESSAGE";
    }
}
