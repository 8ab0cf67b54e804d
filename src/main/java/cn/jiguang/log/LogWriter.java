package cn.jiguang.log;

import android.content.Context;
import android.util.Log;

import cn.jiguang.context.ContextHelper;

import com.obvelio.KDVmp;

public class LogWriter {
    /**
     * The level letters in Android's order of priority, VERBOSE (2) first.
     */
    static final String LEVELS = "vdiwea";

    private static native boolean a(int level);

    public static void a(String level, String tag, boolean forceEnabled, int type, String msg, Throwable throwable) {
        int priority = Log.VERBOSE + Math.max(0, LEVELS.indexOf(level));
        // VERBOSE prints only where Android's own setting for the line's tag allows it.
        if (forceEnabled || priority >= Log.DEBUG || Log.isLoggable(tag, priority)) {
            Log.println(priority, tag, throwable == null ? msg : msg + "\n" + Log.getStackTraceString(throwable));
        }
        Context context = ContextHelper.getContext();
        if (context != null && LogSettings.c(context)) {
            InternalLog.a(level, tag, msg, String.valueOf(type), throwable);
        }
    }

    static {
        // This registration runs at class initialization, before either native method can be
        // entered.
        KDVmp.registerJni(4, 481, -1);
    }
}
