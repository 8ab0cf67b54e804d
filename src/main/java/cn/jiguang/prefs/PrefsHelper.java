/*
 * Static accessors for preference values, each taking a Context. Every read (boolean, int, long)
 * and every write is native, and so is f, which returns a SharedPreferences. No Java code here
 * reads or writes the static prefs field.
 */
package cn.jiguang.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvelio.KDVmp;

public class PrefsHelper {
    private static SharedPreferences prefs;

    static {
        KDVmp.registerJni(4, 59, -1);
    }

    private static native SharedPreferences f(Context context);

    public static native boolean a(Context context);

    public static native boolean d(Context context);

    public static native int c(Context context);

    public static native int e(Context context);

    public static native long b(Context context);

    public static native void a(Context context, boolean enabled);

    public static native void a(Context context, int value);

    public static native void b(Context context, int value);

    public static native void a(Context context, long value);

    public static native void b(Context context, boolean enabled);
}
