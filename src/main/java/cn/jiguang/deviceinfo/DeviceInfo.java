/*
 * Takes snapshots of the device as JSONObjects: process and VM memory, system memory, app storage,
 * battery and display. Each of the five non-native public methods reads one Android source and
 * builds a new object on every call, with nothing cached. On any exception they return an empty
 * object, except the battery method, which keeps the keys it had already put. Many native helpers
 * that take StatFs, Intent and Context are declared alongside.
 */
package cn.jiguang.deviceinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Process;
import android.os.StatFs;
import android.util.DisplayMetrics;

import com.obvelio.KDVmp;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeviceInfo {
    static {
        KDVmp.registerJni(4, 685, -1);
    }

    private native static StatFs a(File file, Context ctx);
    private native static Float a(Intent batteryIntent);
    private native static Long a(ActivityManager.MemoryInfo mem);
    private native static Long a(StatFs statFs);
    public native static String a(String input);
    public static JSONObject a() {
        // The process: its id, live threads and the VM's memory in bytes.
        try {
            Runtime runtime = Runtime.getRuntime();
            // vm_max is the heap ceiling and vm_total is what the VM has reserved. vm_free is the
            // unused part of vm_total, so used heap is vm_total - vm_free.
            return new JSONObject().put("pid", Process.myPid()).put("threads", Thread.activeCount())
                    .put("vm_max", runtime.maxMemory()).put("vm_total", runtime.totalMemory()).put("vm_free", runtime.freeMemory());
        } catch (Throwable e) {
            return new JSONObject();
        }
    }
    public static JSONObject a(Context ctx) {
        // Memory in bytes, from ActivityManager.MemoryInfo.
        try {
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            ((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
            // threshold is the available-memory level below which the system treats memory as low,
            // and low reports that state.
            return new JSONObject().put("total", memory.totalMem).put("available", memory.availMem)
                    .put("threshold", memory.threshold).put("low", memory.lowMemory);
        } catch (Throwable e) {
            return new JSONObject();
        }
    }
    private native static long b(StatFs statFs);
    private native static File b(File file, Context ctx);
    private native static Boolean b(Intent batteryIntent);
    private native static String b();
    public static JSONObject b(Context ctx) {
        // Storage of the app's data folder in bytes, from StatFs.
        try {
            StatFs stat = new StatFs(ctx.getFilesDir().getAbsolutePath());
            // Block counts times block size give bytes. available leaves out blocks reserved for
            // the system, so it can be below free. Example: 1,000,000 blocks of 4096 bytes give a
            // total of 4,096,000,000.
            return new JSONObject().put("total", stat.getBlockCountLong() * stat.getBlockSizeLong())
                    .put("free", stat.getFreeBlocksLong() * stat.getBlockSizeLong())
                    .put("available", stat.getAvailableBlocksLong() * stat.getBlockSizeLong());
        } catch (Throwable e) {
            return new JSONObject();
        }
    }
    private native static int c(StatFs statFs);
    private native static Float c(Intent batteryIntent);
    private native static String c();
    public static JSONObject c(Context ctx) {
        // The battery, from the sticky battery Intent: level in percent and whether it charges.
        JSONObject json = new JSONObject();
        try {
            // A null receiver registers nothing and returns the last sticky ACTION_BATTERY_CHANGED
            // Intent. If there is none it returns null, which leaves the object empty.
            Intent battery = ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery != null) {
                int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // The level is scaled to a percentage. A missing level or a non-positive scale
                // gives -1. Example: level 45 with scale 50 gives 45 * 100 / 50 = 90.0.
                json.put("level", level < 0 || scale <= 0 ? -1f : level * 100f / scale);
                // A full battery also counts as charging.
                json.put("charging", status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);
                // The extra is in tenths of a degree Celsius, so 315 becomes 31.5. A missing extra
                // gives 0.0.
                json.put("temperature", battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10d);
            }
        } catch (Throwable e) {
            // Leaves what was read.
        }
        return json;
    }
    private native static long d(StatFs statFs);
    private native static JSONArray d();
    public static JSONObject d(Context ctx) {
        // The display, from DisplayMetrics.
        try {
            DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
            // width and height are in pixels. density is dpi / 160, so 480 dpi gives 3.0.
            return new JSONObject().put("width", metrics.widthPixels).put("height", metrics.heightPixels)
                    .put("density", metrics.density).put("dpi", metrics.densityDpi);
        } catch (Throwable e) {
            return new JSONObject();
        }
    }
    private native static int e(StatFs statFs);
    private native static ActivityManager.MemoryInfo e(Context ctx);
    private native static long f(StatFs statFs);
    private native static Intent f(Context ctx);
    private native static int g(StatFs statFs);
    private native static String g(Context ctx);
    private native static cn.jiguang.crashmodel.process.ProcessState h(Context context);
    private native static Long h(StatFs statFs);
    private native static Boolean i(Context ctx);
    private native static Long i(StatFs statFs);
    private native static Long j(StatFs statFs);
    private native static File[] j(Context ctx);
    private native static DisplayMetrics k(Context ctx);
}
