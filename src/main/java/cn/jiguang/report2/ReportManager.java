/*
 * Applies a component policy. For each listed component that the PolicyConfig names, it sets the
 * enabled state through the PackageManager, reads the state back with ReportHelper and sends each
 * class with its enabled flag to ReportSender under component_policy. The single instance comes
 * from a(), built lazily by the holder class, and the remaining methods are native.
 */
package cn.jiguang.report2;

import android.content.Context;

import cn.jiguang.policy.ComponentInfo2;
import cn.jiguang.policy.PolicyConfig;
import cn.jiguang.worker.WorkerHandler;
import cn.jiguang.worker.WorkerThread;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import cn.jiguang.report3.ReportSender;

import com.obvelio.KDVmp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportManager {
    /**
     * Set once, when the single instance is built, in milliseconds since the epoch.
     */
    private long createdTime = System.currentTimeMillis();
    private WorkerThread listener;
    private WorkerHandler session;
    private PolicyConfig config;

    static {
        KDVmp.registerJni(4, 288, -1);
    }

    private ReportManager() {
    }

    private static final class InstanceHolder {
        private static final ReportManager INSTANCE = new ReportManager();

        static {
            KDVmp.registerJni(4, 354, 88776);
        }

        static native ReportManager access$300();
    }

    public static ReportManager a() {
        return InstanceHolder.INSTANCE;
    }

    private native WorkerHandler a(Context context);

    public void a(Context context, PolicyConfig config, List<ComponentInfo2> configs) {
        // Disables or enables each listed component that the policy names, then reports the states.
        this.config = config;
        PackageManager pm = context.getPackageManager();
        JSONArray outcome = new JSONArray();
        for (ComponentInfo2 entry : configs) {
            // A name found in both lists counts as disabled, because the disable list is checked
            // first.
            boolean disable = config.getDisabled().contains(entry.getClassName());
            // Skips components the policy names in neither list: with disable [A] and enable [B],
            // a component C is left as it is and is not reported.
            if (ReportCache.a(config, java.util.Collections.singletonList(entry.getClassName())).isEmpty()) {
                continue;
            }
            try {
                pm.setComponentEnabledSetting(new ComponentName(entry.getPackageName(), entry.getClassName()), disable
                        ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED : PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                ComponentInfo2 now = ReportHelper.a(context, pm, entry.getPackageName(), entry.getClassName());
                // The state is read back rather than assumed, and a failed read (null) is reported
                // as false.
                outcome.put(new JSONObject().put("class", entry.getClassName()).put("enabled", now != null && now.isEnabled()));
            } catch (Throwable e) {
                // A failure for one component is logged and the loop carries on with the rest;
                // that component is left out of the report.
                cn.jiguang.log.Logger.k("ReportManager", "can't apply the policy to " + entry.getClassName() + ": " + e);
            }
        }
        // Nothing is sent where no component was applied.
        if (outcome.length() > 0) {
            try {
                ReportSender.a(context, new JSONObject().put("component_policy", outcome), null);
            } catch (Throwable e) {
                // Nothing to hand on.
            }
        }
    }

    public native void a(Context context, List<ComponentInfo2> configs);

    public native void a(Context context, int type, Object data);

    public native void a(Context context, boolean active);

    public native boolean a(int type);

    private native void a(Context context, ComponentInfo2 info);

    private native void b(Context context, ComponentInfo2 info);
}
