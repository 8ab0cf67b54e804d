/*
 * Runs a one-off id lookup on a background HandlerThread and keeps the results in static fields
 * shared through a singleton. Callers get the singleton with a(Context), which records an
 * application context once. b(Context) then clears the ready flag, creates the thread and handler
 * on first use, and posts state 0. The handler calls a(int), which reads oaid, vaid and aaid
 * through an IdProvider, then sets the flag and wakes any thread waiting on lock. a() reports
 * whether the lookup has ended, and b() returns the oaid.
 */
package cn.jiguang.deviceid;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import cn.jiguang.log.Logger;

import com.obvelio.KDVmp;

public class IdManager {
    private static Context context;
    /**
     * Volatile, so a() on another thread sees the flag that the id thread sets without taking
     * lock.
     */
    private static volatile boolean initialized;
    private static IdManager instance;
    private static IdProvider zteProvider;
    private static Object lock = new Object();
    private static HandlerThread mHandlerThread;
    private static Handler mHandler;
    private static String oaid_;
    private static String udid_;
    private static String vaid_;
    private static String aaid_;

    static {
        KDVmp.registerJni(4, 1048, 503456);
    }

    private IdManager() {
    }

    public static synchronized IdManager a(Context context) {
        if (instance == null) {
            instance = new IdManager();
        }
        // Only the first non-null context is kept, as its application context, so later callers
        // cannot replace it.
        if (IdManager.context == null && context != null) {
            IdManager.context = context.getApplicationContext();
        }
        return instance;
    }

    static native String access$300(String value);

    private native void b(int state);

    public static void b(Context context) {
        // Starts the lookup (state 0) on the id thread; not ready until it ends.
        a(context);
        // Held under lock so that concurrent callers create only one thread and one handler.
        synchronized (lock) {
            initialized = false;
            if (mHandlerThread == null) {
                mHandlerThread = new HandlerThread("jg_id_thread");
                mHandlerThread.start();
                mHandler = new IdManager$1(mHandlerThread.getLooper());
            }
        }
        mHandler.sendEmptyMessage(0);
    }

    static native IdProvider access$400();

    static native Object access$500();

    private static native void e();

    public void a(int state) {
        // State 0 looks the ids up in the vendor's content provider; where it has none they are "".
        if (state == 0) {
            try {
                zteProvider = new IdProvider(context);
                oaid_ = zteProvider.a("oaid");
                vaid_ = zteProvider.a("vaid");
                aaid_ = zteProvider.a("aaid");
            } catch (Throwable e) {
                Logger.k("IdManager", "id lookup failed: " + e);
            }
            synchronized (lock) {
                // Set even when the lookup threw, so waiters are released with whatever ids were
                // read before the failure.
                initialized = true;
                lock.notifyAll();
            }
        }
    }

    public boolean a() {
        return initialized;
    }

    public String b() {
        // While the lookup is still running, or if it failed before oaid was read, oaid_ is null
        // and "" is returned.
        return oaid_ == null ? "" : oaid_;
    }
}
