package cn.jiguang.log;

import com.obvelio.KDVmp;

public class LogWriter {

    private static native boolean a(int level);

    public static native void a(String level, String tag, boolean forceEnabled, int type, String msg, Throwable throwable);

    static {
        // This registration runs at class initialization, before either native method can be
        // entered.
        KDVmp.registerJni(4, 481, -1);
    }
}
