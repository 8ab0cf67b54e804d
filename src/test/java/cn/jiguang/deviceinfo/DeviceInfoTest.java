/*
 * Two Robolectric tests. The first fakes memory, storage and battery state through shadows and a
 * sticky broadcast, then checks the JSON objects DeviceInfo.a through d return. The second checks
 * ThreadUtil.a on two threads and ProcessUtil.a. It also checks the timestamp an ExtraRecord
 * carries after ServiceTimeStore.b is given a time an hour ahead.
 */
package cn.jiguang.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import cn.jiguang.buffer.ProcessUtil;
import cn.jiguang.info2.ServiceTimeStore;
import cn.jiguang.reportextra.ExtraRecord;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void factsComeBackAsJson() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4096L;
        memory.availMem = 1024L;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Registered as 100 blocks, 40 free and 30 available. With ShadowStatFs's 4096-byte block
        // size the expected total is 409600 and available is 122880, built from available rather
        // than free blocks.
        ShadowStatFs.registerStats(context.getFilesDir(), 100, 40, 30);
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));

        JSONObject json = DeviceInfo.a(context);
        assertEquals(4096L, json.getLong("total"));
        assertEquals(1024L, json.getLong("available"));
        json = DeviceInfo.b(context);
        assertEquals(100L * 4096, json.getLong("total"));
        assertEquals(30L * 4096, json.getLong("available"));
        json = DeviceInfo.c(context);
        // Level 50 of scale 200 gives 50 / 200 * 100 = 25.0.
        assertEquals(25.0, json.getDouble("level"), 0.01);
        assertTrue(json.getBoolean("charging"));
        json = DeviceInfo.d(context);
        assertEquals(context.getResources().getDisplayMetrics().widthPixels, json.getInt("width"));
        assertTrue(json.getInt("height") > 0);
        assertTrue(DeviceInfo.a().getInt("threads") > 0);
    }

    @Test
    public void threadsProcessAndServerTime() throws Exception {
        // Robolectric runs the test on its main thread, so the test thread is expected to pass and
        // a fresh thread to fail.
        assertTrue(ThreadUtil.a(Thread.currentThread()));
        AtomicBoolean other = new AtomicBoolean(true);
        Thread thread = new Thread(() -> other.set(ThreadUtil.a(Thread.currentThread())));
        thread.start();
        thread.join();
        assertFalse(other.get());
        assertEquals(context.getPackageName(), ProcessUtil.a(context));

        ServiceTimeStore.b(context, System.currentTimeMillis() + 3_600_000L);
        long stamped = new ExtraRecord(context, "X").b().getLong("timestamp");
        long now = System.currentTimeMillis() / 1000;
        // Given now plus 3,600,000 ms, the stamp is expected in seconds as now plus 3600, within 2
        // to allow for the clock moving between calls.
        assertEquals(now + 3600, stamped, 2);
        ServiceTimeStore.b(context, System.currentTimeMillis());
    }
}
