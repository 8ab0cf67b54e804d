package cn.jiguang.buffer;

import android.util.SparseArray;

import com.obvelio.KDVmp;

public class ErrorMessages {
    /**
     * Declared null. Class loading runs the static block before a() can run.
     */
    private static final SparseArray<String> messages = null;

    static {
        // Binds the native method bodies and fills the table.
        KDVmp.registerJni(4, 552, 264002);
    }

    public static native String a(int code);
}
