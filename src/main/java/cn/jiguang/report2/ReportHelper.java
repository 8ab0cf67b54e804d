/*
 * Reads whether one component is enabled, through the PackageManager, for ReportManager and
 * ReportQuery; most other members are native and take an action, a Class or an enabled flag.
 * serviceAction, uploadedKeys and failedKeys are declared as null constants, and cachedResult
 * starts as null.
 */
package cn.jiguang.report2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import cn.jiguang.policy.ComponentInfo2;

import com.obvelio.KDVmp;

import java.util.ArrayList;

/**
 * The static block below runs on first use of the class, so native registration happens before
 * any native here is called.
 */
public class ReportHelper {

    private static boolean enabled;
    private static final String serviceAction = null;

    private static Boolean cachedResult = null;

    private static final ArrayList<String> uploadedKeys = null;
    private static final ArrayList<String> failedKeys = null;

    static {
        KDVmp.registerJni(4, 291, 73982);
    }

    public native static boolean a(Context context, String action, Intent intent, boolean flag);

    public native static boolean a(Context context);

    public native static void a(Context context, boolean enabled);

    static ComponentInfo2 a(Context context, PackageManager pm, String packageId, String componentName) {
        // The component's state: as set in the PackageManager, or where it was never set, as its
        // manifest declares it (a service, a receiver or an activity).
        try {
            android.content.ComponentName component = new android.content.ComponentName(packageId, componentName);
            // Any state other than ENABLED or DEFAULT, such as DISABLED or DISABLED_USER, counts
            // as disabled.
            int state = pm.getComponentEnabledSetting(component);
            boolean enabled = state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
                // MATCH_DISABLED_COMPONENTS lets the lookups find components that the manifest
                // declares disabled, so their flag reads false instead of the lookup throwing.
                int flags = PackageManager.MATCH_DISABLED_COMPONENTS;
                try {
                    // The kinds are tried in the order service, receiver, activity; a component
                    // that is none of these makes the last lookup throw NameNotFoundException, and
                    // the outer catch returns null.
                    enabled = pm.getServiceInfo(component, flags).enabled;
                } catch (PackageManager.NameNotFoundException notService) {
                    try {
                        enabled = pm.getReceiverInfo(component, flags).enabled;
                    } catch (PackageManager.NameNotFoundException notReceiver) {
                        enabled = pm.getActivityInfo(component, flags).enabled;
                    }
                }
            }
            // The action and type are not known here, so they are set to null and 0; ReportQuery
            // takes only the enabled flag from this result.
            return new ComponentInfo2(packageId, componentName, null, 0, enabled);
        } catch (Throwable e) {
            // Null also covers a missing package or a failing PackageManager, so callers must
            // check for it.
            return null;
        }
    }

    private native static void a(Context context, boolean enabled, Class<?> cls);

    private native static void a(Context context, boolean enabled, String action, Class<?> cls);

    private native static boolean a(String action);

    private native static void b(Context context, boolean enabled, Class<?> cls);

    private native static boolean b(Context context);
}
