package cn.jiguang.info2;

import android.content.Context;

import cn.jiguang.prefs.PrefUtils;
import cn.jiguang.prefs.PrefValue;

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

    /**
     * The offset in ms from the device clock to the server's, kept in a preference named after
     * this class and cached in lastTime.
     */
    private static long offset(Context context) {
        if (lastTime == null) {
            lastTime = PrefUtils.a(context, new PrefValue<Long>(ServiceTimeStore.class.getName(), null, 0L));
        }
        return lastTime;
    }

    public static long b(Context context) {
        return System.currentTimeMillis() + offset(context);
    }

    public static boolean a(Context context) {
        return offset(context) != 0;
    }

    public static void b(Context context, long value) {
        // value: the server's time in ms, now.
        lastTime = value - System.currentTimeMillis();
        PrefUtils.a(context, new PrefValue<?>[] {new PrefValue<Long>(ServiceTimeStore.class.getName(), null, lastTime)});
    }

    public static long c(Context context) {
        return b(context) / 1000;
    }

    public static long a(Context context, long value) {
        // A device time in ms as the server's clock would read it.
        return value + offset(context);
    }
}
