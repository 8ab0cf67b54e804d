package cn.jiguang.log;

import com.obvelio.KDVmp;

import java.util.Map;
import java.util.Set;

/**
 * This class offers static entry points only, and every overload is native. The Throwable forms
 * sit beside their two-argument versions.
 */
public class Logger {

    /**
     * This is zero until first assigned.
     */
    private static long lastTime;
    /**
     * The map is keyed by boxed Integer. An int lookup autoboxes, and Map.get returns null for a
     * missing key.
     */
    private static Map<Integer, Set<String>> filters;
    /**
     * This is null until some call sets it.
     */
    private static String lastTag;

    public static native void g(String tag, String msg);

    public static native void h(String tag, String msg);

    public static native void a(String tag, String msg);

    public static native void a(String tag, String msg, Throwable throwable);

    public static native void i(String tag, String msg);

    public static native void b(String tag, String msg);

    public static native void b(String tag, String msg, Throwable throwable);

    public static native void j(String tag, String msg);

    public static native void c(String tag, String msg);

    public static native void c(String tag, String msg, Throwable throwable);

    public static native void d(String tag, String msg);

    public static native void d(String tag, String msg, Throwable throwable);

    public static native void a(int level, String tag, String msg);

    public static native void k(String tag, String msg);

    public static native void l(String tag, String msg);

    public static native void m(String tag, String msg);

    public static native void e(String tag, String msg);

    public static native void e(String tag, String msg, Throwable throwable);

    public static native void f(String tag, String msg);

    public static native void f(String tag, String msg, Throwable throwable);

    public static native void n(String tag, String msg);

    static {
        KDVmp.registerJni(4, 5, 152580);
    }
}
