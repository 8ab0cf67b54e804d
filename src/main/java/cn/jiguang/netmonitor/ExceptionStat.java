/*
 * Saves caught content in the private preferences file under keys that start with catchTag, and
 * later turns each saved entry into an ExtraRecord and queues it for sending. a(Context, key,
 * content) writes an entry and also captures the application context. b() does nothing until some
 * a(Context) call has set that context. Each entry is removed from preferences before its send
 * task goes to the thread pool under statTag.
 */
package cn.jiguang.netmonitor;

import android.content.Context;

import cn.jiguang.prefs.PrefValue;
import cn.jiguang.reportdata.ReportRecord;
import cn.jiguang.reportextra.ExtraRecord;

public class ExceptionStat {

    static {
        com.obvelio.KDVmp.registerJni(4, 51, 282038);
    }

    private ExceptionStat() {
    }

    /**
     * Lazy holder: the single instance is built on the first call to a().
     */
    private static final class Holder {
        private static final ExceptionStat instance = new ExceptionStat();

        static {
            com.obvelio.KDVmp.registerJni(4, 708, 281934);
        }

        static native ExceptionStat access$300();
    }

    static native Context access$300(ExceptionStat stat);

    public static ExceptionStat a() {
        return Holder.instance;
    }

    static native String access$400();

    static native String access$500();

    private Context context;

    /**
     * statTag and catchTag hold the same prefix; catchTag selects the stored keys, and statTag
     * only names the pool queue.
     */
    private static String statTag = "ex_stat.catch.";
    private static String catchTag = "ex_stat.catch.";

    public void a(Context context) {
        // Keeps the application context rather than the caller's, so b() can run later from
        // anywhere.
        this.context = context.getApplicationContext();
    }

    public void a(Context context, String key, String content) {
        // Kept in the default preferences file under catchTag + key until b() hands it on.
        a(context);
        context.getSharedPreferences(PrefValue.PREFS_FILE, Context.MODE_PRIVATE).edit().putString(catchTag + key, content).commit();
    }

    private native void a(ReportRecord record);

    public void b() {
        if (context == null) {
            return;
        }
        android.content.SharedPreferences prefs = context.getSharedPreferences(PrefValue.PREFS_FILE, Context.MODE_PRIVATE);
        for (java.util.Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(catchTag)) {
                // The key after the prefix becomes the record's aid, e.g. "ex_stat.catch.x" gives
                // aid "x".
                ExtraRecord record = new ExtraRecord(context, entry.getKey().substring(catchTag.length()));
                record.a(String.valueOf(entry.getValue()));
                // The entry is removed before its task is queued, so a later b() won't queue it
                // again.
                prefs.edit().remove(entry.getKey()).commit();
                cn.jiguang.action2.ThreadPoolManager.a(statTag, new ExceptionStat$2(this, record));
            }
        }
    }
}
