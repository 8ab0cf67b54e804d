package cn.jiguang.log;

import android.util.Log;

import com.obvelio.KDVmp;

import java.util.Map;
import java.util.Set;

/**
 * This class offers static entry points only. The Throwable forms sit beside their two-argument
 * versions. a to f print at VERBOSE, DEBUG, INFO, WARN, ERROR and ASSERT when LogWriter lets that
 * level print; g to l print at the same levels whatever it decides; m and n print at INFO and
 * ERROR whatever it decides.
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

    public static void g(String tag, String msg) {
        LogWriter.a("v", tag, true, 0, msg, null);
    }

    public static void h(String tag, String msg) {
        LogWriter.a("d", tag, true, 0, msg, null);
    }

    public static void a(String tag, String msg) {
        LogWriter.a("v", tag, false, 0, msg, null);
    }

    public static void a(String tag, String msg, Throwable throwable) {
        LogWriter.a("v", tag, false, 0, msg, throwable);
    }

    public static void i(String tag, String msg) {
        LogWriter.a("i", tag, true, 0, msg, null);
    }

    public static void b(String tag, String msg) {
        LogWriter.a("d", tag, false, 0, msg, null);
    }

    public static void b(String tag, String msg, Throwable throwable) {
        LogWriter.a("d", tag, false, 0, msg, throwable);
    }

    public static void j(String tag, String msg) {
        LogWriter.a("w", tag, true, 0, msg, null);
    }

    public static void c(String tag, String msg) {
        LogWriter.a("i", tag, false, 0, msg, null);
    }

    public static void c(String tag, String msg, Throwable throwable) {
        LogWriter.a("i", tag, false, 0, msg, throwable);
    }

    public static void d(String tag, String msg) {
        LogWriter.a("w", tag, false, 0, msg, null);
    }

    public static void d(String tag, String msg, Throwable throwable) {
        LogWriter.a("w", tag, false, 0, msg, throwable);
    }

    public static void a(int level, String tag, String msg) {
        // Android's priorities, VERBOSE (2) to ASSERT (7), in the letters' order.
        LogWriter.a(String.valueOf(LogWriter.LEVELS.charAt(Math.max(0, Math.min(5, level - Log.VERBOSE)))), tag, false, 0, msg, null);
    }

    public static void k(String tag, String msg) {
        LogWriter.a("e", tag, true, 0, msg, null);
    }

    public static void l(String tag, String msg) {
        LogWriter.a("a", tag, true, 0, msg, null);
    }

    public static void m(String tag, String msg) {
        LogWriter.a("i", tag, true, 1, msg, null);
    }

    public static void e(String tag, String msg) {
        LogWriter.a("e", tag, false, 0, msg, null);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        LogWriter.a("e", tag, false, 0, msg, throwable);
    }

    public static void f(String tag, String msg) {
        LogWriter.a("a", tag, false, 0, msg, null);
    }

    public static void f(String tag, String msg, Throwable throwable) {
        LogWriter.a("a", tag, false, 0, msg, throwable);
    }

    public static void n(String tag, String msg) {
        LogWriter.a("e", tag, true, 1, msg, null);
    }

    static {
        KDVmp.registerJni(4, 5, 152580);
    }
}
