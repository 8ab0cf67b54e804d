/*
 * Checks how service components are found by intent action, cached, enabled or disabled by a
 * policy, and read as enabled or not, using Robolectric's PackageManager shadow. The policy JSON
 * is given to ReportStore.a, read through ReportStore.b and passed with the found components to
 * ReportManager. The second test checks that a wake result is kept by WakeReporter and also
 * reaches a loopback server. Both tests start with CoreHelperAction.a(context, true).
 */
package cn.jiguang.report2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import cn.jiguang.LoopbackServer;
import cn.jiguang.action3.CoreHelperAction;
import cn.jiguang.policy.ComponentInfo2;
import cn.jiguang.report3.SisManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentPolicyTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void componentsAreFoundCachedAndSwitchedByPolicy() throws Exception {
        CoreHelperAction.a(context, true);
        PackageManager pm = context.getPackageManager();
        String pkg = context.getPackageName();
        for (String name : new String[] {"a.WakeService", "a.OtherService"}) {
            ComponentName component = new ComponentName(pkg, name);
            // Both services are added and answer the same action, so a query with a null class
            // name finds two.
            shadowOf(pm).addServiceIfNotPresent(component);
            shadowOf(pm).addIntentFilterForService(component, new IntentFilter("cn.test.WAKE"));
        }
        List<ComponentInfo2> found = ReportQuery.a(pkg, null, "cn.test.WAKE", 1);
        assertEquals(2, found.size());
        // Naming a class narrows the result to that one component.
        assertEquals(1, ReportQuery.a(pkg, "a.OtherService", "cn.test.WAKE", 1).size());

        HashMap<String, ComponentInfo2> cache = new HashMap<>();
        for (ComponentInfo2 entry : found) {
            cache.put(entry.getClassName(), entry);
        }
        ReportCache.a(context, cache);
        // Converting the list and back again is expected to give the same value, so the round trip
        // loses nothing.
        assertEquals(ReportCache.a(found), ReportCache.a(ReportCache.a(ReportCache.a(found))));
        assertEquals(2, ReportCache.a(context).size());
        // After ReportCache.c the cache reads back empty.
        ReportCache.c(context);
        assertTrue(ReportCache.a(context).isEmpty());

        ComponentName wake = new ComponentName(pkg, "a.WakeService");
        ReportStore.a(context, "{\"disable\":[\"a.WakeService\"]}");
        ReportManager.a().a(context, ReportStore.b(context), found);
        // The disable list ends up as PackageManager's disabled setting, which the query then
        // reports as not enabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(wake));
        assertFalse(ReportQuery.a(pkg, "a.WakeService", "cn.test.WAKE", 1).get(0).isEnabled());
        ReportStore.a(context, "{\"enable\":[\"a.WakeService\"]}");
        ReportManager.a().a(context, ReportStore.b(context), found);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(wake));

        // Never set, a component is as its manifest declares it; the disabled states read false.
        assertTrue(ReportHelper.a(context, pm, pkg, "a.OtherService").isEnabled());
        ComponentName off = new ComponentName(pkg, "a.OffService");
        // Declared with enabled false and never set, the service follows its declaration.
        ServiceInfo declared = shadowOf(pm).addServiceIfNotPresent(off);
        declared.enabled = false;
        shadowOf(pm).addOrUpdateService(declared);
        assertFalse(ReportHelper.a(context, pm, pkg, "a.OffService").isEnabled());
        // Both the user-disabled and the disabled-until-used settings are expected to read as not
        // enabled.
        for (int state : new int[] {PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED}) {
            pm.setComponentEnabledSetting(wake, state, 0);
            assertFalse(ReportHelper.a(context, pm, pkg, "a.WakeService").isEnabled());
        }
    }

    @Test
    public void aWakeResultIsKeptAndHandedOn() throws Exception {
        CoreHelperAction.a(context, true);
        try (LoopbackServer server = new LoopbackServer()) {
            SisManager.a().add(server.url());
            Bundle bundle = new Bundle();
            bundle.putString("from", "alarm");
            // The bundle's from value and the number 2 are expected back: kept locally under from,
            // and sent in a wake array with type 2.
            WakeReporter.a(context, bundle, 2);
            // Waits up to 5 s (100 polls of 50 ms) for the first body before SisManager is
            // cleared.
            for (int i = 0; i < 100 && server.bodies.isEmpty(); i++) {
                Thread.sleep(50);
            }
            SisManager.a().clear();
            assertEquals(1, WakeReporter.a(context).length());
            assertEquals("alarm", WakeReporter.a(context).getJSONObject(0).getString("from"));
            JSONObject sent = new JSONObject(server.bodies.get(0)).getJSONArray("wake").getJSONObject(0);
            assertEquals(2, sent.getInt("type"));
        }
    }
}
