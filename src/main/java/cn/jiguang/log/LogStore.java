package cn.jiguang.log;

import android.content.Context;

import com.obvelio.KDVmp;

import java.util.LinkedList;

public class LogStore {

    private static final String logName = null;
    private static final String logTag = null;
    /**
     * This is null until something assigns it.
     */
    private static LinkedList<String> pendingLogs;
    /**
     * This is public, static and mutable, so any caller sees whatever value was last written.
     */
    public static String logDir;

    private static native long a(String size);

    public static native void a(Context context);

    public static native void a(Context context, boolean isAsync, String level, String tag);

    public static native void b(Context context);

    public static native String a(Context context, String filepath);

    public static native String a(Context context, long value);

    static {
        // This registration runs at class initialization, before the first call into any of the
        // natives above.
        KDVmp.registerJni(4, 47, 146748);
    }
}
