package cn.jiguang.netmonitor;

import android.content.Context;

import cn.jiguang.reportdata.ReportRecord;

public class ExceptionStat {

    static {
        // Runs once when the class is first loaded, before any other member of it is used.
        com.obvelio.KDVmp.registerJni(4, 51, 282038);
    }

    /**
     * Private constructor: instances can only be created inside this class.
     */
    private ExceptionStat() {
    }

    private static final class Holder {
        private static final ExceptionStat instance = null;

        static {
            com.obvelio.KDVmp.registerJni(4, 708, 281934);
        }

        static native ExceptionStat access$300();
    }

    static native Context access$300(ExceptionStat stat);

    public static native ExceptionStat a();

    static native String access$400();

    static native String access$500();

    private Context context;

    /**
     * statTag and catchTag start out holding the same string.
     */
    private static String statTag = "ex_stat.catch.";
    private static String catchTag = "ex_stat.catch.";

    public native void a(Context context);

    public native void a(Context context, String key, String content);

    private native void a(ReportRecord record);

    public native void b();
}
