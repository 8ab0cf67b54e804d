package cn.jiguang.deviceinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.StatFs;
import android.util.DisplayMetrics;

import com.obvelio.KDVmp;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The public entry points take a Context or nothing and return a JSONObject. The private overloads
 * share names and differ only by parameter type, so a new one must not repeat an existing
 * signature.
 */
public final class DeviceInfo {
    static {
        // Runs once at class initialization, so it precedes every call into the native methods
        // below.
        KDVmp.registerJni(4, 685, -1);
    }

    private native static StatFs a(File file, Context ctx);
    private native static Float a(Intent batteryIntent);
    private native static Long a(ActivityManager.MemoryInfo mem);
    private native static Long a(StatFs statFs);
    public native static String a(String input);
    public native static JSONObject a();
    public native static JSONObject a(Context ctx);
    private native static long b(StatFs statFs);
    private native static File b(File file, Context ctx);
    private native static Boolean b(Intent batteryIntent);
    private native static String b();
    public native static JSONObject b(Context ctx);
    private native static int c(StatFs statFs);
    private native static Float c(Intent batteryIntent);
    private native static String c();
    public native static JSONObject c(Context ctx);
    private native static long d(StatFs statFs);
    private native static JSONArray d();
    public native static JSONObject d(Context ctx);
    private native static int e(StatFs statFs);
    private native static ActivityManager.MemoryInfo e(Context ctx);
    private native static long f(StatFs statFs);
    private native static Intent f(Context ctx);
    private native static int g(StatFs statFs);
    private native static String g(Context ctx);
    /**
     * ProcessState is fully qualified because it is not imported.
     */
    private native static cn.jiguang.crashmodel.process.ProcessState h(Context context);
    private native static Long h(StatFs statFs);
    private native static Boolean i(Context ctx);
    private native static Long i(StatFs statFs);
    private native static Long j(StatFs statFs);
    private native static File[] j(Context ctx);
    private native static DisplayMetrics k(Context ctx);
}
