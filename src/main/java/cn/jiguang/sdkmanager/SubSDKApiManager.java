/*
 * Sends sub-SDK API calls to the thread pool, where SubSDKApiManager$2 hands each call to the
 * JAction registered under its name. The enabled flag is read from preferences once, when the
 * lazily built singleton is created. While the flag is false, a(...) drops calls without queuing
 * them.
 */
package cn.jiguang.sdkmanager;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.context.ContextHelper;
import cn.jiguang.prefs.PrefUtils;
import cn.jiguang.prefs.PrefValue;

import com.obvelio.KDVmp;

import java.util.concurrent.ConcurrentHashMap;

public class SubSDKApiManager {

    /**
     * volatile, so a write from any thread is visible to a(...) without locking.
     */
    private volatile boolean enabled;

    private static String TAG = "SubSDKAPiManager";
    private static ConcurrentHashMap<Integer, Object> callbacks;
    private Context context;

    static {
        KDVmp.registerJni(4, 448, 304976);
    }

    private SubSDKApiManager() {
        context = ContextHelper.getContext();
        enabled = PrefUtils.a(context, PrefValue.enabledKey());
    }

    private static final class SubSDKApiManagerHolder {
        private static final SubSDKApiManager instance = new SubSDKApiManager();

        static {
            KDVmp.registerJni(4, 747, 304872);
        }

        static native SubSDKApiManager access$300();
    }

    public static SubSDKApiManager a() {
        return SubSDKApiManagerHolder.instance;
    }

    private native String a(String apiName);

    static native void access$300(SubSDKApiManager manager);

    static native void access$400(SubSDKApiManager manager, String apiName, int msgType, String mid, Bundle extra, Object[] values);

    private native void b(String apiName, int msgType, String mid, Bundle extra, Object[] values);

    private native String c(String apiName, int msgType, String mid, Bundle extra, Object... values);

    private native void c();

    public void a(String apiName, int msgType, String mid, Bundle bundle, Object[] values) {
        if (enabled) {
            // Runs asynchronously. The caller returns before the action sees the call and gets no
            // result or exception from it.
            cn.jiguang.action2.ThreadPoolManager.a("sub_sdk_api", new SubSDKApiManager$2(this, apiName, msgType, mid, bundle, values));
        }
    }

    public native void b();
}
