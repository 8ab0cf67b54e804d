package cn.jiguang.buffer;

import android.content.Context;

import com.obvelio.KDVmp;

import java.util.List;

public class ProcessUtil {
    /**
     * Static and not final. Class loading runs the static block before any method here runs.
     */
    private static List<String> processNames;

    static {
        // Binds the native method bodies and sets up the static state.
        KDVmp.registerJni(4, 558, 264544);
    }

    public static native String a(Context ctx);

    private static native boolean a(String pkg);

    private static native String b(Context ctx);

    private static native String c(Context ctx);

    private static native String d(Context ctx);

    private static native String e(Context ctx);

    private static native String f(Context ctx);

    private static native String g(Context ctx);
}
