/*
 * Declares five native methods around a static SharedPreferences field. They take a Context or a
 * long and return a long, nothing or a SharedPreferences.
 */
package cn.jiguang.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvelio.KDVmp;

public class PreferencesHelper {

    private static SharedPreferences preferences;

    static {
        KDVmp.registerJni(4, 303, -1);
    }

    private static native long a(long time);

    private static native long a(Context context, long defValue);

    public static native void a(Context context);

    public static native long b(Context context);

    private static native SharedPreferences c(Context context);
}
