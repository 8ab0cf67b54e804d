package cn.jiguang.info2;

import android.content.Context;

import com.obvelio.KDVmp;

public class ServiceTimeStore {
    /**
     * Boxed so that null stays distinct from any stored value, 0 included. Volatile so that writes
     * are visible across threads.
     */
    private static volatile Long firstTime = null;
    private static volatile Long lastTime = null;

    static {
        KDVmp.registerJni(4, 132, -1);
    }

    public static native long b(Context context);

    public static native boolean a(Context context);

    public static native void b(Context context, long value);

    public static native long c(Context context);

    public static native long a(Context context, long value);
}
