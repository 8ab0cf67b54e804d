/*
 * Collects exception statistics as Bundles in a concurrent queue and sends them as a JSON report.
 * Callers add entries through a(Bundle) or a(String, String), which drop them while the switch is
 * off. b() schedules flushTask on the thread pool. flushTask drains the queue, merges identical
 * entries into one item with a count, and passes the array to ReportSender. The switch starts from
 * a stored preference, and a(boolean) updates both the flag and the preference.
 */
package cn.jiguang.sdkmanager;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.context.ContextHelper;
import cn.jiguang.prefs.PrefUtils;
import cn.jiguang.prefs.PrefValue;

import com.obvelio.KDVmp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExceptionStatsManager {
    /**
     * Starts true, then the constructor replaces it with the stored preference.
     */
    private AtomicBoolean exceptionSwitch = new AtomicBoolean(true);
    /**
     * Lets only one flushTask run drain the queue at a time.
     */
    private AtomicBoolean running = new AtomicBoolean(false);

    private final ConcurrentLinkedQueue<Bundle> pendingBundles = new ConcurrentLinkedQueue<Bundle>();
    /**
     * Tracks the number of queued entries without calling ConcurrentLinkedQueue.size(), which
     * walks the whole queue. It rises on each add and falls on each poll in flushTask.
     */
    private final AtomicInteger counter = new AtomicInteger(0);

    private static Bundle cachedBundle;
    private static long reportInterval;
    private static HashMap<Integer, String> errorMessages;
    private static List<String> ignoredKeys;

    static {
        KDVmp.registerJni(4, 119, 300592);
    }

    private ExceptionStatsManager() {
        context = ContextHelper.getContext();
        exceptionSwitch.set(PrefUtils.a(context, PrefValue.exceptionSwitchKey()));
        cn.jiguang.log.Logger.i("ExceptionStatsManager", "default exception_switch=" + exceptionSwitch.get());
    }

    private static final class ExceptionStatsManagerHolder {
        private static final ExceptionStatsManager instance = new ExceptionStatsManager();

        static {
            KDVmp.registerJni(4, 741, 300488);
        }

        static native ExceptionStatsManager access$300();
    }

    public static ExceptionStatsManager a() {
        return ExceptionStatsManagerHolder.instance;
    }

    static native ArrayList access$300(JSONArray jsonArray);

    static native AtomicBoolean access$400(ExceptionStatsManager manager);

    private native JSONObject a(JSONObject param, Bundle bundle);

    static native void access$500(ExceptionStatsManager manager, List bundles);

    private native void a(List<Bundle> bundles);

    private native boolean a(Bundle entry, Bundle prev);

    private static native ArrayList<JSONArray> b(JSONArray jsonArray);

    static native void access$600(ExceptionStatsManager manager);

    private native boolean b(Bundle bundle);

    private native Bundle c(Bundle bundle);

    static native ConcurrentLinkedQueue access$700(ExceptionStatsManager manager);

    private native void c();

    static native AtomicInteger access$800(ExceptionStatsManager manager);

    private native void d(Bundle bundle);

    private native boolean d();

    static native Context access$900(ExceptionStatsManager manager);

    static native boolean access$1000(ExceptionStatsManager manager);

    private Context context;

    public native void a(int nativeCode);

    public native void a(int nativeCode, int exceptionCode);

    /**
     * A null bundle, or a switch that is off, discards the entry. Nothing is kept for later.
     */
    public void a(Bundle bundle) {
        if (bundle != null && exceptionSwitch.get()) {
            pendingBundles.add(bundle);
            counter.incrementAndGet();
        }
    }

    public native void a(Integer nativeCode, int count);

    public native void a(Object object);

    /**
     * A null code or msg is still stored as a key. The flush writes its value as the string
     * "null".
     */
    public void a(String code, String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("msg", msg);
        a(bundle);
    }

    public void a(boolean enabled) {
        exceptionSwitch.set(enabled);
        // Persists the value so that the constructor of the next process starts with it.
        PrefUtils.a(ContextHelper.getContext(context), new PrefValue<?>[] {PrefValue.exceptionSwitchKey().a(Boolean.valueOf(enabled))});
    }

    public void b() {
        // Only schedules the flush, which runs on a pool thread. A run that starts while another
        // is draining returns at once.
        cn.jiguang.action2.ThreadPoolManager.a("exception_stats", flushTask, 1);
    }

    public native void b(int interval);

    public native void b(Object extra);

    public native void c(Object extra);

    public native void d(Object extra);

    public native void e(Object extra);

    public native void f(Object extra);

    public native void g(Object extra);

    private final Runnable flushTask = new Runnable() {
        static {
            KDVmp.registerJni(4, 740, -1);
        }

        @Override
        public void run() {
            // Hands the pending statistics on as one report, the same ones merged with a count.
            if (!running.compareAndSet(false, true)) {
                return;
            }
            try {
                JSONArray items = new JSONArray();
                HashMap<String, JSONObject> seen = new HashMap<String, JSONObject>();
                for (Bundle bundle; (bundle = pendingBundles.poll()) != null; ) {
                    counter.decrementAndGet();
                    JSONObject item = new JSONObject();
                    for (String key : bundle.keySet()) {
                        // Every value becomes its String.valueOf form, so the int 5 and the string
                        // "5" give equal items.
                        item.put(key, String.valueOf(bundle.get(key)));
                    }
                    // Entries merge only when their JSON text, taken before count is added, is
                    // identical. Example: three equal bundles give one item with count 3.
                    JSONObject same = seen.get(item.toString());
                    if (same != null) {
                        // same is the object already in items, so raising its count updates the
                        // entry that will be sent.
                        same.put("count", same.getInt("count") + 1);
                    } else {
                        seen.put(item.toString(), item.put("count", 1));
                        items.put(item);
                    }
                }
                if (items.length() > 0) {
                    cn.jiguang.report3.ReportSender.a(ContextHelper.getContext(context), new JSONObject().put("exception_stats", items), null);
                }
            } catch (Throwable e) {
                // Entries polled before the failure have already left the queue and are not sent.
                cn.jiguang.log.Logger.k("ExceptionStatsManager", "flush failed: " + e);
            } finally {
                running.set(false);
            }
        }
    };
}
