/*
 * Starts at most one daemon watchdog thread that checks the main looper; a stall is reported
 * through CrashSchedulerCallback.
 */
package cn.jiguang.crash2;

import android.content.Context;

import cn.jiguang.crashmodel.ThreadException;

import com.obvelio.KDVmp;

public class CrashScheduler {
    private static final Object lock = new Object();
    private static ReportThread thread;

    static {
        // 注册本类 native 方法的实现，并初始化静态字段
        KDVmp.registerJni(4, 673, 266464);
    }

    public static void a(Context context) {
        // One watcher: the main looper must run a check within 5 s.
        synchronized (lock) {
            // Guarded by lock so two concurrent calls cannot start two watchers; later calls find
            // the thread already set and return.
            if (thread == null) {
                thread = new ReportThread(5000, true, new CrashSchedulerCallback(), context);
                thread.setDaemon(true);
                thread.start();
            }
        }
    }

    private static native void b(ThreadException exception);
}
