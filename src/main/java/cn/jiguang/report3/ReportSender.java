/*
 * Stores reports as files and sends them in order, telling each report's caller the outcome.
 * a(Context, JSONObject, ReportCallBack) gives the report an id, registers a SendTask under that
 * id in taskMap, writes the report through ReportStorage under the same name, and queues the task.
 * One SendTask at a time walks the stored reports oldest first through ReportNetwork. It deletes
 * each report that went out and hands each code to the task that owns that file.
 */
package cn.jiguang.report3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import cn.jiguang.action2.BaseTask;
import cn.jiguang.api.ReportCallBack;

import com.obvelio.KDVmp;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportSender {

    public static final String ACTION_SEND = null;
    public static final String ACTION_REPORT = null;
    public static final String KEY_TAG = null;
    public static final String KEY_TIME = null;
    private static final String LOG_TAG = null;
    public static String currentTag;
    public static String currentTime;
    public static JSONObject cacheJson;
    public static boolean isSending;
    public static boolean hasError;
    private static boolean isRunning;
    private static String sessionTag;
    private static String sessionId;
    /**
     * Tasks still owed a callback, keyed by report id, which is also the stored file's name. Only
     * the caller that removes an entry calls its callback, so each callback fires once.
     */
    private static ConcurrentHashMap<String, SendTask> taskMap = new ConcurrentHashMap<String, SendTask>();
    private static Handler handler;
    private static LinkedList<String> queue;

    private static native boolean b(Set<String> tags);

    private static native void c(Context context, JSONArray array, Set<String> tags);

    private static native boolean c(Set<String> tags);

    private static native Looper b();

    private static native LinkedList<String> c();

    private static native boolean a(Context context, Set<String> tags, int limit, boolean force);

    private static native void c(String tag);

    private static native JSONArray b(JSONArray array);

    private static native boolean b(Object obj);

    private static native String b(JSONObject json);

    private static native void a(String filepath, JSONObject json, String fileName);

    private static native Set<String> c(JSONArray array);

    private static native JSONArray c(Object obj);

    private static native void d(Context context, JSONArray array, Set<String> tags);

    private static native JSONObject a(JSONArray array, JSONObject json);

    private static native ArrayList<JSONArray> a(JSONArray sourceArray, int index, int length);

    public static native Set<String> a(JSONObject json);

    public static native String a(String time);

    public static native JSONObject a(Context context);

    public static native String a(Context context, String key, String data);

    public static native String a(Context context, String key, String data, boolean isRemove);

    public static native LinkedHashSet<String> a(Context context, Set<String> tags);

    public static native String b(String data);

    public static native void a(Context context, int type, JSONObject json, byte[] data, int dateTime, File file, Set<String> tags, ReportCallBack callBack, String tag);

    public static native int a(Context context, Set<String> tags, JSONObject json, File file, ReportCallBack callBack);

    public static native int a(Context context, Set<String> reportTags, JSONObject reportJson, File reportFile, ReportCallBack reportCallBack, String reportId);

    public static native void a(Context context, Object cacheJsonObject);

    public static native void a(Context context, String time, Object cacheJsonObject);

    /**
     * Stores the report in a file and sends every stored report, oldest first, off the caller's
     * thread. A report that went out is deleted; one that did not stays for the next send. The
     * callback gets this report's HTTP code, from whichever task sent it first, or -1 where it was
     * not sent. An empty report is refused at once with -2.
     */
    public static void a(Context context, JSONObject json, ReportCallBack callBack) {
        if (context == null || json == null || json.length() == 0) {
            if (callBack != null) {
                callBack.onFinish(-2);
            }
            return;
        }
        // The id is 13-digit zero-padded milliseconds, then a 6-digit sequence; time 42 and
        // sequence 7 give "0000000000042_000007". The fixed widths make name order match creation
        // order for ReportStorage$4, and the sequence breaks ties within one millisecond.
        String id = String.format(java.util.Locale.US, "%013d_%06d", System.currentTimeMillis(), SendTask.sequence.incrementAndGet());
        SendTask task = new SendTask(context, null, id, json);
        task.callBack = callBack;
        // The task is registered before the file exists, so a sender that meets the new file
        // always finds its owner. In the other order, the report could go out with no one told,
        // and its caller would then get -1.
        taskMap.put(id, task);
        // writeNow is true, so the bytes are synced to storage before the file's name appears.
        File file = ReportStorage.a(context, id, json, true);
        if (file == null) {
            // Nothing was stored, so nothing will send it; the caller gets -1 now.
            taskMap.remove(id);
            if (callBack != null) {
                callBack.onFinish(-1);
            }
            return;
        }
        cn.jiguang.action2.ThreadPoolManager.a("report", task, 1);
    }

    private static native void b(Context context, JSONObject payload, ReportCallBack callBack);

    private static native int a(Context context, byte[] bytes, int type, Set<String> tags);

    private static native Pair<byte[], Integer> a(String data, boolean isFlush, int time);

    static native Set access$300(JSONArray array);

    static native ConcurrentHashMap access$400();

    static native JSONArray access$500(Object obj);

    static native void access$600(Context context, JSONArray array, Set tags);

    static native boolean access$700(Set tags);

    static native void access$800(Context context, JSONArray array, Set tags);

    static {
        KDVmp.registerJni(4, 500, 169468);
    }

    private static class SendTask extends BaseTask {

        public long startTime;
        public Context context;
        public String tag;
        public String id;
        public JSONObject json;
        public File file;
        ReportCallBack callBack;
        /**
         * Shared by all tasks; the first id gets 1.
         */
        static final AtomicInteger sequence = new AtomicInteger();

        public SendTask(Context context, String tag, String id, JSONObject json) {
            this.context = context;
            this.tag = tag;
            this.id = id;
            this.json = json;
            this.startTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void a() {
            // One sender at a time, so no report goes out twice; the task that sends a stored
            // report tells that report's own task its code.
            synchronized (SendTask.class) {
                // Lists the reports folder, the parent of this task's own file, skipping ".tmp"
                // files still being written. The listing is null if the folder can't be read.
                File[] files = ReportStorage.a(context, id).getParentFile().listFiles(ReportStorage.a());
                if (files != null) {
                    Arrays.sort(files, new ReportStorage$4());
                    for (File stored : files) {
                        JSONObject report = ReportFile.a(stored);
                        if (report == null) {
                            // A file that isn't a JSON object is dropped. Its owner, still in
                            // taskMap, later answers itself with -1.
                            stored.delete();
                            continue;
                        }
                        ReportResult result = ReportNetwork.a(null, report.toString(), context, false, 0, 0);
                        boolean sent = result.a() >= 200 && result.a() < 300;
                        if (sent) {
                            stored.delete();
                        }
                        // The owner is told on failure too, with the failing code, and its file
                        // stays for a later send.
                        SendTask owner = taskMap.remove(stored.getName());
                        if (owner != null && owner.callBack != null) {
                            owner.callBack.onFinish(result.a());
                        }
                        if (!sent) {
                            // Stopping at the first failure keeps later reports waiting behind it,
                            // so their order is kept.
                            break;
                        }
                    }
                }
            }
            // An entry still registered means this task's file was not reached or was dropped, so
            // the caller gets -1. Example: stored A (another task's) answers 200 and this task's B
            // answers 503. A's owner gets 200, and this task gets 503 in the loop and nothing
            // here, while B stays on disk.
            if (taskMap.remove(id) != null && callBack != null) {
                callBack.onFinish(-1);
            }
        }

        static {
            KDVmp.registerJni(4, 526, -1);
        }
    }
}
