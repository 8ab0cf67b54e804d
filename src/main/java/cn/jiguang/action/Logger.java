package cn.jiguang.action;

import com.obvelio.KDVmp;

public class Logger {
    static {
        KDVmp.registerJni(4, 307, -1);
    }

    /**
     * Takes a level, a console flag and an optional Throwable. The public overloads supply only a
     * tag and a message.
     */
    private static native void a(int level, boolean console, String tag, String message, Throwable throwable);

    public static native void a(String tag, String message);

    public static native void b(String tag, String message);

    public static native void c(String tag, String message);

    public static native void d(String tag, String message);

    public static native void e(String tag, String message);

    public static native void f(String tag, String message);

}
