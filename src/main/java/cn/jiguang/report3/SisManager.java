/*
 * Holds the ordered list of report addresses that ReportNetwork tries when it is given no url. a()
 * returns the same set object on every call, never a copy, so readers lock on the set itself while
 * copying it. SisTask is a named background task whose work is native.
 */
package cn.jiguang.report3;

import android.content.Context;

import cn.jiguang.action2.BaseTask;

import com.obvelio.KDVmp;

import java.util.LinkedHashSet;
import java.util.concurrent.FutureTask;

public class SisManager {

    private static final Object lock = new Object();
    private static final String sisKey = null;
    private static final String tagKey = null;
    /**
     * The set keeps insertion order and has no duplicates, so an address added twice is tried
     * once, at its first place. Left empty, every send ends with -1 and "no report address".
     */
    private static final LinkedHashSet<String> sisCache = new LinkedHashSet<String>();
    private static final LinkedHashSet<String> sisTags = null;
    private static SisTask task;
    private static volatile FutureTask<?> running;

    /**
     * The report addresses, tried in order. This set is the setting: a host adds its server's URL.
     */
    public static LinkedHashSet<String> a() {
        synchronized (lock) {
            return sisCache;
        }
    }

    private static native String c(Context context);

    private static native boolean b(Context context, String key, String value);

    private static native LinkedHashSet<String> d(Context context);

    public static native void a(Context context, boolean force);

    static native String access$300(Context context);

    static native boolean access$400(Context context, String key, String value);

    static native LinkedHashSet access$500(Context context);

    static {
        KDVmp.registerJni(4, 498, 167580);
    }

    private static class SisTask extends BaseTask {

        private final Context context;

        private SisTask(Context context) {
            this.context = context;
            taskName = "SisTask";
        }

        @Override
        public native void a();

        static {
            KDVmp.registerJni(4, 517, -1);
        }
    }
}
