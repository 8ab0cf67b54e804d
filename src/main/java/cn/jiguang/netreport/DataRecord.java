package cn.jiguang.netreport;

import android.content.Context;

import cn.jiguang.reportdata.ReportRecord;

import org.json.JSONObject;

public class DataRecord extends ReportRecord {

    static {
        com.obvelio.KDVmp.registerJni(4, 717, -1);
    }

    private String networkType;
    private long rxBytes;
    private long txBytes;
    private long duration;
    private String mode;

    /**
     * The aid is always "NET_DATA". The long counters start at zero and the strings start as null.
     */
    public DataRecord(Context context) {
        super(context, "NET_DATA");
    }

    public native void a(String type);

    public native void a(long bytes);

    public native void b(long bytes);

    public native void c(long duration2);

    public native void b(String mode2);

    @Override
    public native JSONObject a();
}
