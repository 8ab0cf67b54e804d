/*
 * Collects wake results. a(Context, Bundle, int) queues a WakeReportTask under the name
 * wake_report, and the task adds its result through a(Context, JSONArray) to a JSON array kept in
 * a preference named after this class. The remaining members are native.
 */
package cn.jiguang.report2;

import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.service.WakedResultReceiver;

import com.obvelio.KDVmp;

import cn.jiguang.prefs.PrefUtils;
import cn.jiguang.prefs.PrefValue;

import org.json.JSONArray;
import org.json.JSONObject;

public class WakeReporter {
    private static WakedResultReceiver resultReceiver;
    public static boolean reported;

    static {
        KDVmp.registerJni(4, 358, 89984);
    }

    public static void a(Context context, Bundle bundle, int type) {
        // Returns at once; the task runs later on the pool.
        cn.jiguang.action2.ThreadPoolManager.a("wake_report", new WakeReportTask(context, bundle, type), 1);
    }

    public native static void b(Context context);

    private native static void c(Context context, Bundle bundle, int type);

    static native void access$300(Context context, Bundle bundle, int type);

    public native static void a(Context context, String action);

    public static JSONArray a(Context context) {
        // The kept wake results, in a preference named after this class.
        try {
            return new JSONArray(PrefUtils.a(context, new PrefValue<String>(WakeReporter.class.getName(), null, "[]")));
        } catch (Throwable e) {
            // An invalid stored value gives an empty array, and where nothing is stored the
            // fallback [] gives one too.
            return new JSONArray();
        }
    }

    private native static void a(Context context, int type);

    /**
     * Synchronized on the class, so two tasks adding at once can't both read the old array and
     * lose a result.
     */
    public static synchronized JSONArray a(Context context, JSONArray source) {
        // Adds source to the kept results and keeps them.
        JSONArray kept = a(context);
        for (int i = 0; source != null && i < source.length(); i++) {
            // The array grows with each call: two results kept plus one given makes three.
            kept.put(source.opt(i));
        }
        PrefUtils.a(context, new PrefValue<?>[] {new PrefValue<String>(WakeReporter.class.getName(), null, kept.toString())});
        return kept;
    }

    private native static WakedResultReceiver c(Context context);

    private native static void a(Context context, JSONObject json);

    private native static JSONObject a(String appKey, int type, boolean enabled);
}
