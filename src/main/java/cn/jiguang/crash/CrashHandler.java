/*
 * Records uncaught exceptions as JSON entries in a file of the app's files and sends them later.
 * Once a(Context) installs the handler, each crash is appended under lock, trimmed to maxSize and
 * passed on to the handler it replaced. a(long) schedules a CrashReportTask, which reads the
 * entries with c and, after a 2xx answer, removes just those entries with d(Context, JSONArray).
 * The switch lives in both the enabled field and a stored preference, and b(Context) and
 * e(Context) change both, then uninstall or install the handler.
 */
package cn.jiguang.crash;

import android.content.Context;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jiguang.action2.ThreadPoolManager;
import cn.jiguang.context.ContextHelper;
import cn.jiguang.prefs.PrefUtils;
import cn.jiguang.prefs.PrefValue;

import com.obvelio.KDVmp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public boolean enabled = true;
    /**
     * Bound on the log's JSON text, counted in chars of toString() and not in bytes: 1,048,576.
     */
    private static int maxSize = 0x100000;
    /**
     * Guards every read-modify-write and every delete of the log file.
     */
    private final Object lock = new Object();
    /**
     * Saved at install; when it is null, nothing runs after the entry is written.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = null;
    /**
     * Set while this handler is installed, so that a second install keeps the first previous handler.
     */
    private boolean installed;

    private CrashHandler() {
        enabled = f(ContextHelper.getContext(null));
    }

    public static CrashHandler a() {
        return Holder.INSTANCE;
    }

    /**
     * The kept entries, a JSON array in the app's files; the switch, a preference named after this
     * class.
     */
    private static File logFile(Context context) {
        return new File(context.getFilesDir(), "crash_log.json");
    }

    private static PrefValue<Boolean> enabledPref(boolean value) {
        return new PrefValue<Boolean>(CrashHandler.class.getName(), null, value);
    }

    public static JSONArray c(Context context) {
        try {
            // A missing file, or text that isn't a JSON array, gives an empty array, never null.
            return new JSONArray(new String(Files.readAllBytes(logFile(context).toPath()), StandardCharsets.UTF_8));
        } catch (Throwable e) {
            return new JSONArray();
        }
    }

    public static void d(Context context) {
        synchronized (a().lock) {
            logFile(context).delete();
        }
    }

    /**
     * Drops the entries that were sent and keeps those kept since.
     */
    static void d(Context context, JSONArray sent) {
        synchronized (a().lock) {
            // Entries are matched by their JSON text. Entries appended after the send survive,
            // while every entry equal to a sent one goes, duplicates included.
            java.util.Set<String> done = new java.util.HashSet<String>();
            for (int i = 0; i < sent.length(); i++) {
                done.add(sent.opt(i).toString());
            }
            JSONArray entries = c(context);
            JSONArray kept = new JSONArray();
            for (int i = 0; i < entries.length(); i++) {
                if (!done.contains(entries.opt(i).toString())) {
                    kept.put(entries.opt(i));
                }
            }
            try {
                // An empty result is written as "[]". If the write fails, the old file stays and
                // the same entries are read by the next send.
                Files.write(logFile(context).toPath(), kept.toString().getBytes(StandardCharsets.UTF_8));
            } catch (Throwable e) {
                Log.w("CrashHandler", "can't drop the sent crash entries", e);
            }
        }
    }

    private native void a(Throwable throwable);

    private static native void a(Context context, boolean enable);

    private static boolean f(Context context) {
        // A null context counts as enabled.
        return context == null || PrefUtils.a(context, enabledPref(true));
    }

    public final void a(long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> ThreadPoolManager.a("crash_report", new CrashReportTask()), delay);
    }

    private native JSONArray a(Context context, Throwable throwable);

    private native JSONArray a(Context context, JSONArray array, int count, Throwable throwable);

    private native String b(Throwable throwable);

    public void a(Context context) {
        // The previous handler is saved only on the first install, so it is never replaced by this
        // handler itself, which would make uncaughtException call itself.
        if (enabled && !installed && Thread.getDefaultUncaughtExceptionHandler() != this) {
            installed = true;
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public void b() {
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            // If another handler has replaced this one, nothing changes and installed stays set.
            installed = false;
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }

    public void b(Context context) {
        enabled = false;
        PrefUtils.a(context, new PrefValue<?>[] {enabledPref(false)});
        b();
    }

    public void e(Context context) {
        enabled = true;
        PrefUtils.a(context, new PrefValue<?>[] {enabledPref(true)});
        a(context);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Appends an entry, dropping the oldest while the log is over maxSize, then hands on.
        Context context = ContextHelper.getContext();
        if (context != null && enabled) {
            synchronized (lock) {
                try {
                    JSONArray entries = c(context);
                    entries.put(new JSONObject().put("type", throwable.getClass().getName())
                            .put("message", String.valueOf(throwable.getMessage()))
                            .put("thread", thread.getName())
                            .put("time", System.currentTimeMillis())
                            .put("stack", Log.getStackTraceString(throwable)));
                    // The length() > 1 test keeps the newest entry even if it alone is over
                    // maxSize. Example: if the text reaches 1,100,000 chars, the oldest entries go
                    // one by one until it is at most 1,048,576 or only one is left.
                    while (entries.length() > 1 && entries.toString().length() > maxSize) {
                        entries.remove(0);
                    }
                    Files.write(logFile(context).toPath(), entries.toString().getBytes(StandardCharsets.UTF_8));
                } catch (Throwable e) {
                    // The failure is only logged, so the crash still reaches the previous handler.
                    Log.w("CrashHandler", "can't keep the crash entry", e);
                }
            }
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    static {
        KDVmp.registerJni(4, 40, 155818);
    }

    private static final class Holder {

        private static final CrashHandler INSTANCE = new CrashHandler();

        static {
            KDVmp.registerJni(4, 488, 155714);
        }

        static native CrashHandler access$300();
    }
}
