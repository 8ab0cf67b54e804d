/*
 * Declares only native static methods, each taking a Context. No Java-side state or logic lives
 * here.
 */
package cn.jiguang.log;

import android.content.Context;
import android.os.Bundle;

import com.obvelio.KDVmp;

public class LogHelper {

    private static native void b(Context context);

    private static native void a(Context context, boolean isCloseSocket);

    public static native void a(Context context, Bundle bundle);

    public static native String a(Context context);

    static {
        KDVmp.registerJni(4, 471, -1);
    }
}
