/*
 * Tells whether a given thread is the one that runs the main Looper. Null gives false.
 */
package cn.jiguang.deviceinfo;

import com.obvelio.KDVmp;

public final class ThreadUtil {
    static {
        KDVmp.registerJni(4, 703, -1);
    }

    private native static boolean a(long tid);
    public static boolean a(Thread thread) {
        return thread != null && thread == android.os.Looper.getMainLooper().getThread();
    }
}
