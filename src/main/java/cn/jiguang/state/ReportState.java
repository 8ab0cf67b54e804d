/*
 * Holds the state of one report: a status code and message, a start time and retry limit, a tag
 * map, and a tag read from the app's version name. The constructor copies the status fields,
 * passes startTime and maxRetry to the native a(int, int), then creates the empty tag map and
 * reads the version name. All other methods, including equals, are native.
 */
package cn.jiguang.state;

import android.content.Context;

import cn.jiguang.sysinfo.ComponentHelper;

import com.obvelio.KDVmp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReportState {

    private Context context;
    private int statusCode;
    private String statusMessage;
    private String tag;
    private int startTime;
    private int endTime;
    private int priority;
    private int maxSize;
    private int retryCount;
    private int maxRetry;
    private Map<String, Integer> tagMap;

    static {
        KDVmp.registerJni(4, 399, -1);
    }

    /**
     * Leaves every field at its default, with context, tagMap and tag all null.
     */
    public ReportState() {}

    public ReportState(Context context, Status status, int startTime, int maxRetry) {
        // A null status leaves the code at 0 and the message null.
        if (status != null) {
            this.statusCode = status.code;
            this.statusMessage = status.message;
        }
        this.context = context;
        // Runs before tagMap is created, so this native call sees a null tagMap.
        a(startTime, maxRetry);
        this.tagMap = new HashMap<>();
        this.tag = ComponentHelper.getVersionName(context);
    }

    public native String e();

    public native void a(int start, int end);

    public native boolean b();

    @Override
    public native boolean equals(Object obj);

    public native int a();

    public native void a(String tag);

    public native void a(ReportState other);

    public native String f();

    public native void c();

    public native void d();

    public native void a(JSONObject json);
}
