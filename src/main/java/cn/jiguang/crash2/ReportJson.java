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
     * This field is public and not final, so any caller can replace the shared session id at any
     * time.
     */
    public static SessionId sessionId;

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 677, -1);
    }

    private static native JSONArray a(Throwable throwable);

    public static native JSONObject a(Context context, SystemInfo info);

    public static native JSONObject a(Context context, Throwable throwable);

    public static native JSONObject a(String uuid);

    public static native JSONObject a(boolean beforeCrash);

    /**
     * These three overloads differ only in the second parameter type. A bare null there will not
     * compile, so cast it.
     */
    private static native void a(JSONObject obj, ThreadInfo info);

    private static native void a(JSONObject obj, DeviceInfo info);

    private static native void a(JSONObject obj, ThreadReport report);

    public static native void b(Context context, Throwable throwable);

    private static native JSONArray c(Context context, Throwable throwable);
}
