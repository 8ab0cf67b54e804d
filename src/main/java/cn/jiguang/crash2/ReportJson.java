/*
 * Builds the crash report JSON from a throwable. After the CrashEvent is unwrapped, the report
 * gets a session id shared across reports, the current time, whether the throw was a watchdog
 * stall, one entry per throw in the cause chain with its frames, and memory and display details
 * when a context is given. An exception while building stops the filling, and the partly filled
 * object is still returned.
 */
package cn.jiguang.crash2;

import android.content.Context;

import cn.jiguang.crashmodel.DeviceInfo;
import cn.jiguang.crashmodel.SessionId;
import cn.jiguang.crashmodel.SystemInfo;
import cn.jiguang.crashmodel.ThreadInfo;
import cn.jiguang.crashmodel.ThreadReport;

import com.obvelio.KDVmp;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportJson {

    /**
     * Created lazily on the first report and then reused, so later reports from the process carry
     * the same session string.
     */
    public static SessionId sessionId;

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 677, -1);
    }

    private static native JSONArray a(Throwable throwable);

    public static native JSONObject a(Context context, SystemInfo info);

    public static JSONObject a(Context context, Throwable throwable) {
        // A CrashEvent brings the thread and whether the throw was handled.
        JSONObject report = new JSONObject();
        try {
            boolean handled = false;
            if (throwable instanceof CrashEvent) {
                CrashEvent event = (CrashEvent) throwable;
                // Without a ThreadInfo the name comes from the Thread itself; with one, its stored
                // name is used, and a null name leaves the key out because JSONObject.put with a
                // null value removes it.
                report.put("thread", event.a() == null ? event.c().getName() : event.a().a());
                handled = event.d();
                // From here on throwable is the wrapped throw, so the chain walked below starts at
                // the real exception, not at the CrashEvent.
                throwable = event.b();
            }
            if (sessionId == null) {
                sessionId = new SessionId();
            }
            report.put("session", sessionId.toString()).put("time", System.currentTimeMillis()).put("handled", handled);
            // True for watchdog stalls, which arrive as ThreadException, for example after the
            // 5000 ms main-looper timeout.
            report.put("anr", throwable instanceof cn.jiguang.crashmodel.ThreadException);
            JSONArray exceptions = new JSONArray();
            for (cn.jiguang.crashmodel.ExceptionRecord record : new ExceptionCollector(new StackParser()).a(throwable)) {
                JSONArray frames = new JSONArray();
                for (DeviceInfo frame : record.e().a()) {
                    frames.put(new JSONObject().put("class", frame.c()).put("method", frame.a()).put("file", frame.b()).put("line", frame.d()));
                }
                exceptions.put(new JSONObject().put("type", record.a()).put("message", record.b()).put("frames", frames));
            }
            report.put("exceptions", exceptions);
            if (context != null) {
                report.put("memory", cn.jiguang.deviceinfo.DeviceInfo.a(context)).put("display", cn.jiguang.deviceinfo.DeviceInfo.d(context));
            }
        } catch (Throwable e) {
            // Keeps what was put.
        }
        return report;
    }

    public static native JSONObject a(String uuid);

    public static native JSONObject a(boolean beforeCrash);

    private static native void a(JSONObject obj, ThreadInfo info);

    private static native void a(JSONObject obj, DeviceInfo info);

    private static native void a(JSONObject obj, ThreadReport report);

    public static native void b(Context context, Throwable throwable);

    private static native JSONArray c(Context context, Throwable throwable);
}
