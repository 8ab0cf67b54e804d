package cn.jiguang.report2;

import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.service.WakedResultReceiver;

import com.obvelio.KDVmp;

import org.json.JSONArray;
import org.json.JSONObject;

public class WakeReporter {
    private static WakedResultReceiver resultReceiver;
    /**
     * Public, mutable and static, so this flag is shared by every caller in the process.
     */
    public static boolean reported;

    static {
        KDVmp.registerJni(4, 358, 89984);
    }

    public native static void a(Context context, Bundle bundle, int type);

    public native static void b(Context context);

    private native static void c(Context context, Bundle bundle, int type);

    /**
     * Has the same parameter list as the private c(Context, Bundle, int), but is visible to the
     * whole package.
     */
    static native void access$300(Context context, Bundle bundle, int type);

    public native static void a(Context context, String action);

    public native static JSONArray a(Context context);

    private native static void a(Context context, int type);

    public native static JSONArray a(Context context, JSONArray source);

    private native static WakedResultReceiver c(Context context);

    private native static void a(Context context, JSONObject json);

    private native static JSONObject a(String appKey, int type, boolean enabled);
}
