/*
 * Tallies bytes received and sent per host over a time window; when a window closes, it sends one
 * DataRecord per host through ReportSender. Counting happens in a(rx, tx, duration, host), which
 * a(host, ip, bytes) reaches for received bytes and b(host, ip, bytes) for sent bytes. It does
 * nothing unless a(true) has enabled it. The first sample sets startTime, and a sample that
 * arrives minIntervalMs or more after it closes the window first through b(). Both b() and the
 * counting method change window state only while holding the hostBytes lock.
 */
package cn.jiguang.netmonitor;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.netreport.DataRecord;
import cn.jiguang.utils.NetworkTypeHelper;
import cn.jiguang.reportdata.ReportRecord;
import cn.jiguang.context.ContextHelper;

import org.json.JSONObject;

public class NetMonitor {

    static {
        com.obvelio.KDVmp.registerJni(4, 49, 282966);
    }

    /**
     * Taken when the instance is built; b() passes it to ContextHelper.getContext.
     */
    private Context context = ContextHelper.getContext();
    private Boolean enabled;
    private long windowBytes;
    private long totalBytes;
    private long startTime;
    private long sampleCount;
    private long lastSampleTime;
    private long lastUploadTime;
    private long lastCheckTime;
    private long retryCount = 0;
    private long retryIntervalMs = 3000;
    private JSONObject config;
    public static long maxCacheSize = 300 * 1024 * 1024;
    /**
     * A window closes once a sample comes at least this many ms after it opened: 7000.
     */
    public static long minIntervalMs = 7 * 1000;
    public static long maxDiskSize = 100 * 1024 * 1024;
    public static long timeoutMs = 3000;
    public static String syncTag = "sync_net_monitor";

    private static final class Holder {
        private static final NetMonitor instance = new NetMonitor();

        static {
            com.obvelio.KDVmp.registerJni(4, 714, 282862);
        }

        static native NetMonitor access$300();
    }

    public static NetMonitor a() {
        return Holder.instance;
    }

    /**
     * Bytes received and sent per host in the current window.
     */
    private final java.util.HashMap<String, long[]> hostBytes = new java.util.HashMap<String, long[]>();

    private NetMonitor() {
        // Starts disabled, so samples are dropped until a(true).
        a(false);
    }

    static native JSONObject access$300(NetMonitor monitor);

    static native JSONObject access$400(NetMonitor monitor, JSONObject data);

    static native void access$500(NetMonitor monitor, long rx, long tx, long duration, String host);

    static native void access$600(NetMonitor monitor, Context context, JSONObject config);

    static native Context access$700(NetMonitor monitor);

    static native JSONObject access$800(NetMonitor monitor);

    static native JSONObject access$900(NetMonitor monitor);

    public void a(boolean enabled) {
        // The field is a Boolean; the counting method uses Boolean.TRUE.equals, so null also means
        // off.
        this.enabled = enabled;
    }

    public void b() {
        // Closes the window: a DataRecord per host is handed on, and a new window starts.
        long now = System.currentTimeMillis();
        // If this yields null, records are still built, with an empty network type.
        Context context = ContextHelper.getContext(this.context);
        synchronized (hostBytes) {
            for (java.util.Map.Entry<String, long[]> host : hostBytes.entrySet()) {
                DataRecord record = new DataRecord(context);
                record.a(context == null ? "" : NetworkTypeHelper.getNetworkType(context, false));
                record.a(host.getValue()[0]);
                record.b(host.getValue()[1]);
                // The duration is the window's length so far, e.g. opened at 1000 ms and closed at
                // 9000 ms gives 8000.
                record.c(now - startTime);
                // The host name goes into the record's mode field.
                record.b(host.getKey());
                // Each record is handed to ReportSender on the caller's thread while the lock is
                // held.
                cn.jiguang.report3.ReportSender.a(context, record.b(), null);
            }
            // Clearing the map and moving startTime to now opens the next window; totalBytes and
            // sampleCount carry on across windows.
            hostBytes.clear();
            startTime = now;
            windowBytes = 0;
        }
    }

    public native void c();

    private native long a(String detail, String cause);

    private native String c(String detail);

    private native void d();

    private native JSONObject e();

    private native JSONObject f();

    private native void g();

    private native void h();

    private void a(long rx, long tx, long duration, String host) {
        // A null host, or an enabled flag that is anything but true, drops the sample.
        if (!Boolean.TRUE.equals(enabled) || host == null) {
            return;
        }
        synchronized (hostBytes) {
            // startTime 0 means no window has opened yet.
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - startTime >= minIntervalMs) {
                b();
            }
            long[] bytes = hostBytes.get(host);
            if (bytes == null) {
                // A new host starts with a zeroed pair: index 0 received, index 1 sent.
                hostBytes.put(host, bytes = new long[2]);
            }
            bytes[0] += rx;
            bytes[1] += tx;
            windowBytes += rx + tx;
            // windowBytes resets with each window, while totalBytes only grows.
            totalBytes += rx + tx;
            sampleCount++;
            lastSampleTime = System.currentTimeMillis();
        }
    }

    public void a(String host, String ip, long bytes) {
        // Bytes received from host.
        a(bytes, 0, 0, host);
    }

    public native void a(String errorMsg);

    public native void b(String event);

    public void b(String host, String ip, long bytes) {
        // Bytes sent to host.
        a(0, bytes, 0, host);
    }

    public native void a(HttpRequest request, boolean reused);

    public native void a(HttpRequest request, boolean isError, HttpResponse response);

    public native void c(String host, String ip, long bytes);

    public native void a(Bundle bundle);

    public native boolean a(Context context);

    public native boolean b(Context context);

    private native void a(ReportRecord record);

    private native String a(Context context, boolean isWifi);

    private native void a(Context context, JSONObject config);
}
