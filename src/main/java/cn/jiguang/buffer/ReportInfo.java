/*
 * Holds the fields of one report, set through chained setters that each return this same instance;
 * the three Context-taking methods are native, and toString() prints every field.
 */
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
     * Every field starts at its default, null or 0, until its setter runs.
     */
    public ReportInfo() {

    }

    public ReportInfo a(String name) {
        packageName = name;
        return this;
    }

    public ReportInfo b(String alias) {
        this.alias = alias;
        return this;
    }

    /**
     * Overloads are chosen by argument type: a(5) sets platform through a(int), while a(5L) sets
     * timestamp and a("x") sets packageName.
     */
    public ReportInfo a(long ts) {
        timestamp = ts;
        return this;
    }

    public ReportInfo c(String id) {
        deviceId = id;
        return this;
    }

    public ReportInfo d(String tags) {
        this.tags = tags;
        return this;
    }

    public ReportInfo e(String key) {
        appKey = key;
        return this;
    }

    public ReportInfo a(int platform) {
        this.platform = platform;
        return this;
    }

    public native String c(Context ctx);

    public native void a(Context ctx);

    public native void b(Context ctx);

    @Override
    public String toString() {
        return "ReportInfo{appKey=" + appKey + ", alias=" + alias + ", tags=" + tags + ", platform=" + platform
                + ", packageName=" + packageName + ", timestamp=" + timestamp + ", deviceId=" + deviceId + "}";
    }
}
