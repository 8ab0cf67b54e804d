/*
 * Finds components of one package by intent query, including disabled ones, and returns them as
 * ComponentInfo2 with their current enabled state taken from ReportHelper. It needs the Context
 * from ContextHelper and returns an empty list where there is none.
 */
package cn.jiguang.report2;

import cn.jiguang.policy.ComponentInfo2;

import com.obvelio.KDVmp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import cn.jiguang.context.ContextHelper;

import java.util.ArrayList;
import java.util.List;

public class ReportQuery {
    static {
        KDVmp.registerJni(4, 286, -1);
    }

    public static List<ComponentInfo2> a(String packageName, String componentName, String action, int type) {
        // The components of packageName (services for type 1, receivers for 2, activities else)
        // that answer action, or the one named componentName where there is no action.
        List<ComponentInfo2> found = new ArrayList<ComponentInfo2>();
        Context context = ContextHelper.getContext();
        if (context == null) {
            return found;
        }
        PackageManager pm = context.getPackageManager();
        // With an action, the intent is limited to the package and matches by action; without one,
        // it targets packageName/componentName, so componentName must not be null in that case.
        Intent intent = action != null ? new Intent(action).setPackage(packageName) : new Intent().setComponent(new ComponentName(packageName, componentName));
        List<ResolveInfo> infos = type == 1 ? pm.queryIntentServices(intent, PackageManager.MATCH_DISABLED_COMPONENTS)
                : type == 2 ? pm.queryBroadcastReceivers(intent, PackageManager.MATCH_DISABLED_COMPONENTS)
                : pm.queryIntentActivities(intent, PackageManager.MATCH_DISABLED_COMPONENTS);
        for (ResolveInfo info : infos) {
            // Services fill serviceInfo, while receivers and activities both fill activityInfo; a
            // match with neither is skipped.
            ComponentInfo component = info.serviceInfo != null ? info.serviceInfo : info.activityInfo;
            // Where both an action and a componentName are given, only that class among the
            // matches is kept; a null componentName keeps every match.
            if (component == null || (componentName != null && !componentName.equals(component.name))) {
                continue;
            }
            ComponentInfo2 entry = ReportHelper.a(context, pm, component.packageName, component.name);
            // Where the state can't be read (null), the component counts as enabled.
            found.add(new ComponentInfo2(component.packageName, component.name, action, type, entry == null || entry.isEnabled()));
        }
        return found;
    }
}
