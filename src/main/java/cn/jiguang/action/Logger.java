/*
 * Writes a tag and a message to the Android log, with one fixed priority per method, from a
 * (verbose) to f (assert).
 */
package cn.jiguang.action;

import com.obvelio.KDVmp;

public class Logger {
    static {
        KDVmp.registerJni(4, 307, -1);
    }

    /**
     * A native variant that takes a level, a console flag and a throwable. The public methods
     * below do not call it.
     */
    private static native void a(int level, boolean console, String tag, String message, Throwable throwable);

    /**
     * println bypasses Log.isLoggable, so the message is written whatever the tag's level setting
     * is.
     */
    public static void a(String tag, String message) {
        android.util.Log.println(android.util.Log.VERBOSE, tag, message);
    }

    public static void b(String tag, String message) {
        android.util.Log.println(android.util.Log.DEBUG, tag, message);
    }

    public static void c(String tag, String message) {
        android.util.Log.println(android.util.Log.INFO, tag, message);
    }

    public static void d(String tag, String message) {
        android.util.Log.println(android.util.Log.WARN, tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.println(android.util.Log.ERROR, tag, message);
    }

    public static void f(String tag, String message) {
        android.util.Log.println(android.util.Log.ASSERT, tag, message);
    }

}
