package cn.jiguang.sdkmanager;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.context.ContextHelper;
import cn.jiguang.prefs.PrefUtils;
import cn.jiguang.prefs.PrefValue;

import com.obvelio.KDVmp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExceptionStatsManager {
    /**
     * Starts true, but the constructor overwrites it from preferences, so true is seen only during
     * construction.
     */
    private AtomicBoolean exceptionSwitch = new AtomicBoolean(true);
    private AtomicBoolean running = new AtomicBoolean(false);

    /**
     * The lock-free queue and atomic counter can be read and changed without holding a monitor.
     */
    private final ConcurrentLinkedQueue<Bundle> pendingBundles = new ConcurrentLinkedQueue<Bundle>();
    private final AtomicInteger counter = new AtomicInteger(0);

    private static Bundle cachedBundle;
    private static long reportInterval;
    private static HashMap<Integer, String> errorMessages;
    private static List<String> ignoredKeys;

    static {
        // Runs once at class initialization, before any native method here is called.
        KDVmp.registerJni(4, 119, 300592);
    }

    private ExceptionStatsManager() {
        // context must be set before the preference read on the next line, which passes it in.
        context = ContextHelper.getContext();
        exceptionSwitch.set(PrefUtils.a(context, PrefValue.exceptionSwitchKey()));
        cn.jiguang.log.Logger.i("ExceptionStatsManager", "default exception_switch=" + exceptionSwitch.get());
    }

    /**
     * The holder's static state is created when the holder is first used, not when
     * ExceptionStatsManager itself loads.
     */
    private static final class ExceptionStatsManagerHolder {
        private static final ExceptionStatsManager instance = null;

        static {
            KDVmp.registerJni(4, 741, 300488);
        }

        static native ExceptionStatsManager access$300();
    }

    public static native ExceptionStatsManager a();

    static native ArrayList access$300(JSONArray jsonArray);

    static native AtomicBoolean access$400(ExceptionStatsManager manager);

    private native JSONObject a(JSONObject param, Bundle bundle);

    static native void access$500(ExceptionStatsManager manager, List bundles);

    private native void a(List<Bundle> bundles);

    private native boolean a(Bundle entry, Bundle prev);

    private static native ArrayList<JSONArray> b(JSONArray jsonArray);

    static native void access$600(ExceptionStatsManager manager);

    private native boolean b(Bundle bundle);

    private native Bundle c(Bundle bundle);

    static native ConcurrentLinkedQueue access$700(ExceptionStatsManager manager);

    private native void c();

    static native AtomicInteger access$800(ExceptionStatsManager manager);

    private native void d(Bundle bundle);

    private native boolean d();

    static native Context access$900(ExceptionStatsManager manager);

    static native boolean access$1000(ExceptionStatsManager manager);

    private Context context;

    public native void a(int nativeCode);

    public native void a(int nativeCode, int exceptionCode);

    public native void a(Bundle bundle);

    public native void a(Integer nativeCode, int count);

    public native void a(Object object);

    public native void a(String code, String msg);

    public native void a(boolean enabled);

    public native void b();

    public native void b(int interval);

    public native void b(Object extra);

    public native void c(Object extra);

    public native void d(Object extra);

    public native void e(Object extra);

    public native void f(Object extra);

    public native void g(Object extra);

    /**
     * Field initializers run before the constructor body, so this task exists before context is
     * assigned. It captures this manager instance.
     */
    private final Runnable flushTask = new Runnable() {
        static {
            KDVmp.registerJni(4, 740, -1);
        }

        @Override
        public native void run();
    };
}
