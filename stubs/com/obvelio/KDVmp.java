/*
 * registerJni ignores all three arguments and does nothing.
 */
package com.obvelio;

/**
 * Stand-in for the code protector's runtime. The real one binds each class's native method
 * bodies from an encrypted payload that this project does not have; this one binds nothing.
 */
public final class KDVmp {
    private KDVmp() {
    }

    public static void registerJni(int kind, int classId, int fieldsId) {
    }
}
