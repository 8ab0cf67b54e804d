/*
 * A thread-pool task that builds one wake result from its type, the current time and the bundle's
 * values as text. It adds the result to the results WakeReporter keeps, then sends it to
 * ReportSender under wake; any failure is logged and ends the task.
 */
package cn.jiguang.report2;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.action2.BaseTask;

import com.obvelio.KDVmp;

class WakeReportTask extends BaseTask {
    final Context context;
    final Bundle bundle;
    final int type;

    static {
        KDVmp.registerJni(4, 360, -1);
    }

    WakeReportTask(Context context, Bundle bundle, int type) {
        super();
        this.context = context;
        this.bundle = bundle;
        this.type = type;
    }

    @Override
    public void a() {
        // One result: its type, time and the bundle's values; kept, then handed on for reporting.
        try {
            org.json.JSONObject result = new org.json.JSONObject().put("type", type).put("time", System.currentTimeMillis());
            for (String key : bundle == null ? new java.util.HashSet<String>() : bundle.keySet()) {
                // Bundle keys named type or time replace those values, and every value is stored
                // as text, so a null value becomes "null".
                result.put(key, String.valueOf(bundle.get(key)));
            }
            // Stored before sending, so the result stays kept even if sending throws.
            WakeReporter.a(context, new org.json.JSONArray().put(result));
            cn.jiguang.report3.ReportSender.a(context, new org.json.JSONObject().put("wake", new org.json.JSONArray().put(result)), null);
        } catch (Throwable e) {
            cn.jiguang.log.Logger.k("WakeReportTask", "wake report failed: " + e);
        }
    }
}
