/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.solvonix.kvc;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "peacenepal.tcp.radiantreadersacademy.permission.C2D_MESSAGE";
    }
}
