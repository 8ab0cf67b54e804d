package cn.jiguang.log;

import android.content.Context;

import com.obvelio.KDVmp;

public class LogSettings {

    public static native boolean c(Context context);

    public static native void a(Context context);

    public static native void b(Context context);

    static {
        // This registration runs once, when LogSettings is first initialized.
        KDVmp.registerJni(4, 472, -1);
    }
}
