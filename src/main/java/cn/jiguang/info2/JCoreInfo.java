/*
 * Holds process-wide static state: an ActivityLifecycle reference and a concurrent map of named
 * string settings. Only the two settings methods are written in Java. a(name, value) stores or
 * removes a value, and a(name) reads one with an empty-string fallback. All the other methods are
 * native.
 */
package cn.jiguang.info2;

import android.app.Application;
import android.content.Context;

import cn.jiguang.analytics.page.ActivityLifecycle;

import com.obvelio.KDVmp;

import org.json.JSONObject;

/**
 * Static-only facade. Many overloads share one letter, so the
 * parameter list alone picks the routine.
 */
public class JCoreInfo {
    /**
     * Static and not volatile, and neither Java method in this class assigns it.
     */
    private static ActivityLifecycle lifecycle;
    /**
     * Named string settings, such as a vendor id provider's address, that a(name, value) sets and
     * a(name) reads.
     */
    private static final java.util.Map<String, String> settings = new java.util.concurrent.ConcurrentHashMap<String, String>();

    static {
        KDVmp.registerJni(4, 55, 393332);
    }

    public static native void a(Context context, JSONObject json, boolean flag);

    public static native void a(Context context, Object holder);

    public static native int c();

    public static String a(String name) {
        // ConcurrentHashMap rejects null keys, so a null name throws NullPointerException here.
        String value = settings.get(name);
        // A name never set and a name set to "" both read as "", so callers cannot tell the two
        // apart.
        return value == null ? "" : value;
    }

    public static native void a(Application.ActivityLifecycleCallbacks callbacks);

    public static native void a(Context context, boolean flag);

    public static native ActivityLifecycle a();

    public static native String b(Context context);

    public static native Object b();

    public static native void a(Context context, JSONObject json);

    public static native String b(String what);

    public static native void a(Context context);

    public static void a(String name, String value) {
        // ConcurrentHashMap cannot hold null values, so null means remove, and a later a(name)
        // returns "".
        if (value == null) {
            settings.remove(name);
        } else {
            // Replaces any earlier value stored under the name.
            settings.put(name, value);
        }
    }

    public static native String c(Context context);

    public static native String d(Context context);

    public static native String e(Context context);

    public static native String h(Context context);

    public static native String i(Context context);

    public static native boolean l(Context context);

    public static native JSONObject a(Context context, JSONObject json, String str);

    public static native void b(Application.ActivityLifecycleCallbacks callbacks);

    public static native boolean o(Context context);

    public static native long f(Context context);

    public static native String j(Context context);

    public static native String m(Context context);

    public static native int k(Context context);

    public static native long g(Context context);

    public static native String n(Context context);
}
