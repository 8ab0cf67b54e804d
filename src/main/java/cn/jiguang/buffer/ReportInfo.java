package cn.jiguang.buffer;

import android.content.Context;

import com.obvelio.KDVmp;

public class ReportInfo {
    private String appKey;
    private String alias;
    private String tags;
    private int platform;
    private String packageName;
    private long timestamp;
    private String deviceId;

    static {
        // Binds the native method bodies.
        KDVmp.registerJni(4, 556, -1);
    }

    /**
     * Fields start at null or zero until set through the methods below.
     */
    public ReportInfo() {

    }

    /**
     * Each of these returns a ReportInfo, so calls can be chained.
     */
    public native ReportInfo a(String name);

    public native ReportInfo b(String alias);

    public native ReportInfo a(long ts);

    public native ReportInfo c(String id);

    public native ReportInfo d(String tags);

    public native ReportInfo e(String key);

    public native ReportInfo a(int platform);

    public native String c(Context ctx);

    public native void a(Context ctx);

    public native void b(Context ctx);

    @Override
    public native String toString();
}
