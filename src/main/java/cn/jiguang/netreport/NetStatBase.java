/*
 * Base for network statistics records: it counts attempts, successes and failures and keeps the
 * total, longest and shortest time. When a() builds the JSON, it adds these, with the network
 * name, to the subclass's own fields. Counting and a() are synchronized on the record, so one
 * record can take updates from several threads. Subclasses supply their fields through d().
 */
package cn.jiguang.netreport;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.reportdata.ReportRecord;
import cn.jiguang.utils.NetworkHelper;
import cn.jiguang.utils.NetworkTypeHelper;

import org.json.JSONObject;

public abstract class NetStatBase extends ReportRecord {

    static {
        com.obvelio.KDVmp.registerJni(4, 1377, -1);
    }

    private int totalCount;
    private int successCount;
    private int errorCount;
    private long totalTime;
    private long maxTime;
    private long minTime;
    private String networkName = "unkown";
    private String carrier = "unkown";

    /**
     * c and d count a success and a failure that took value ms; e and f count them untimed.
     */
    public synchronized void c(int value) {
        e();
        time(value);
    }

    /**
     * Runs only from c or d, which already hold the lock.
     */
    private void time(int value) {
        totalTime += value;
        maxTime = Math.max(maxTime, value);
        // Example: values 30, 10, 20 give min 10. A minTime of 0 is treated as no time yet, so the
        // next value replaces it.
        minTime = minTime == 0 ? value : Math.min(minTime, value);
    }

    public synchronized void d(int value) {
        f();
        time(value);
    }

    public synchronized void e() {
        totalCount++;
        successCount++;
    }

    public synchronized void f() {
        totalCount++;
        errorCount++;
    }

    abstract JSONObject d();

    public NetStatBase(Context context, String aid) {
        super(context, aid);
        // A non-empty network type wins over the name from NetworkHelper.
        this.networkName = NetworkHelper.getNetworkName(context);
        String networkType = NetworkTypeHelper.getNetworkType(context, false);
        if (!TextUtils.isEmpty(networkType)) {
            this.networkName = networkType;
        }
    }

    @Override
    public synchronized JSONObject a() {
        // Subclass fields come first and the counters are put after them, so a base key replaces a
        // subclass key with the same name.
        JSONObject json = d();
        try {
            json = json == null ? new JSONObject() : json;
            json.put("network", networkName).put("carrier", carrier).put("total", totalCount).put("success", successCount)
                    .put("error", errorCount).put("total_time", totalTime).put("max_time", maxTime).put("min_time", minTime);
        } catch (Throwable e) {
            // Keeps what was put.
        }
        return json;
    }
}
