/*
 * Holds one permission name string, reached as Manifest.permission.C2D_MESSAGE.
 */
package com.lorrilia.nobutton;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.lorrilia.nobutton.permission.C2D_MESSAGE";
    }
}
