/*
 * Reads and writes typed SharedPreferences entries described by PrefValue, and caches one
 * SharedPreferences per file name in a concurrent map. The synchronous writer groups values by
 * file and commits one editor per file. b(...) wraps that same write in a task posted to a single
 * background HandlerThread, so writes made through b run in posting order, off the caller's
 * thread. Reads pick the getter from the type of the entry's default. A null file name means
 * PrefValue.PREFS_FILE in reads, writes and clears.
 */
package cn.jiguang.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.obvelio.KDVmp;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Static-only reader and writer for PrefValue entries.
 */
public class PrefUtils {
    /**
     * Keyed by file name and filled lazily by d(), which stores the application context's
     * instance.
     */
    private static final Map<String, SharedPreferences> prefsCache = new ConcurrentHashMap<String, SharedPreferences>();

    static {
        KDVmp.registerJni(4, 46, 415278);
    }

    private static native boolean a();

    private static native void c(Context context, String spName);

    /**
     * Pass an array or two or more entries. A single PrefValue argument binds to the read
     * a(Context, PrefValue<T>), because Java prefers a non-varargs match.
     */
    public static void a(Context context, PrefValue<?>... values) {
        // A null context or array does nothing. Null entries and entries without a key are skipped
        // below.
        if (context == null || values == null) {
            return;
        }
        // One editor per file, so entries for the same file go out in a single commit.
        Map<String, SharedPreferences.Editor> editors = new java.util.HashMap<String, SharedPreferences.Editor>();
        for (PrefValue<?> value : values) {
            if (value == null || value.key == null) {
                continue;
            }
            String spName = value.spName == null ? PrefValue.PREFS_FILE : value.spName;
            SharedPreferences.Editor editor = editors.get(spName);
            if (editor == null) {
                editor = d(context, spName).edit();
                editors.put(spName, editor);
            }
            // The value to store travels in defaultValue. For example, writing new
            // PrefValue<Long>("k", null, 5L) stores long 5 under k in the default file.
            Object v = value.defaultValue;
            if (v instanceof Boolean) {
                editor.putBoolean(value.key, (Boolean) v);
            } else if (v instanceof Integer) {
                editor.putInt(value.key, (Integer) v);
            } else if (v instanceof Long) {
                editor.putLong(value.key, (Long) v);
            } else if (v instanceof Float) {
                editor.putFloat(value.key, (Float) v);
            } else {
                // Any other type, String included, is stored through String.valueOf, so it is
                // stored as a String.
                editor.putString(value.key, String.valueOf(v));
            }
        }
        for (SharedPreferences.Editor editor : editors.values()) {
            // commit() writes synchronously, so this method blocks until every file is written.
            // b() avoids that by running it on the writer thread.
            editor.commit();
        }
    }

    private static native void a(Context context, boolean isFirst, PrefValue<?>... values);

    private static native <T> void b(SharedPreferences.Editor editor, String name, T defaultValue, boolean isBoolean);

    private static native <T> void a(Context context, PrefValue<T> value, PrefValue<T> value2);

    public static void b(Context context, PrefValue<?>... values) {
        // Returns at once, and the values are committed later on the jg_pref_writer thread. As
        // with a, a single entry binds to the read b(Context, PrefValue<T>) instead, and
        // AsyncPrefWriter.a does not read the false argument.
        AsyncPrefWriter.a(new PrefUtils$1(values, context), false);
    }

    @SuppressWarnings("unchecked")
    public static <T> T a(Context context, PrefValue<T> value) {
        // value must not be null. A null context or key returns the default without touching
        // storage.
        if (context == null || value.key == null) {
            return value.defaultValue;
        }
        SharedPreferences prefs = d(context, value.spName == null ? PrefValue.PREFS_FILE : value.spName);
        // An absent key returns the default, not the getter's typed result.
        if (!prefs.contains(value.key)) {
            return value.defaultValue;
        }
        // Read by the default's type; a value stored as another type reads as the default.
        Object d = value.defaultValue;
        try {
            // With a Long default of 0L and an int stored under the key, getLong throws
            // ClassCastException, which is caught below, so 0L is returned.
            Object v = d instanceof Boolean ? prefs.getBoolean(value.key, (Boolean) d)
                    : d instanceof Integer ? prefs.getInt(value.key, (Integer) d)
                    : d instanceof Long ? prefs.getLong(value.key, (Long) d)
                    : d instanceof Float ? prefs.getFloat(value.key, (Float) d)
                    : prefs.getString(value.key, String.valueOf(d));
            // For a default of any type not listed above, the String branch yields a String, which
            // fails this check, so the default is returned even after a write.
            return d.getClass().isInstance(v) ? (T) v : value.defaultValue;
        } catch (ClassCastException e) {
            return value.defaultValue;
        }
    }

    public static <T> T b(Context context, PrefValue<T> value) {
        // The same read as a(context, value), under another name.
        return a(context, value);
    }

    private static native <T> T a(SharedPreferences prefs, String name, T defaultValue);

    private static SharedPreferences d(Context context, String spName) {
        // Two racing callers may both reach getSharedPreferences, which returns the same instance
        // per name within a process, so both store the same object.
        SharedPreferences prefs = prefsCache.get(spName);
        if (prefs == null) {
            // The application context keeps the cached instance from holding on to an Activity or
            // Service context.
            prefs = context.getApplicationContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
            prefsCache.put(spName, prefs);
        }
        return prefs;
    }

    private static native SharedPreferences e(Context context, String name);

    private static native <T> T a(SharedPreferences prefs, String name, T defaultValue, boolean flag);

    public static void a(Context context, String spName) {
        // Clears every key in the named file, or the default file for null, and commits
        // synchronously. The instance cached in prefsCache stays in place and sees the cleared
        // state.
        d(context, spName == null ? PrefValue.PREFS_FILE : spName).edit().clear().commit();
    }

    /**
     * One background HandlerThread, started on first use, that runs posted write jobs one at a
     * time in posting order.
     */
    static class AsyncPrefWriter {
        /**
         * volatile, so the unlocked read at post time sees the handler that another thread built
         * under handlerLock.
         */
        private static volatile Handler handler;
        private static final Object lock = null;
        private static final LinkedList<Runnable> pending = null;
        private static boolean running;
        private static final Object handlerLock = new Object();

        static {
            KDVmp.registerJni(4, 895, 414424);
        }

        public static void a(Runnable runnable, boolean z) {
            // Only the first caller to find handler null starts the thread, because the check and
            // the creation are both under handlerLock.
            synchronized (handlerLock) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread("jg_pref_writer");
                    // getLooper() waits until the started thread has prepared its looper, so the
                    // handler can be built right away.
                    thread.start();
                    handler = new WriterHandler(thread.getLooper());
                }
            }
            // Runs on the writer's thread, in the order posted.
            handler.post(runnable);
        }

        private static native Handler b();

        private static native void c();

        static class WriterHandler extends Handler {
            static {
                KDVmp.registerJni(4, 893, -1);
            }

            WriterHandler(Looper looper) {
                super(looper);
            }

            @Override // android.os.Handler
            public native void handleMessage(Message msg);
        }
    }
}
