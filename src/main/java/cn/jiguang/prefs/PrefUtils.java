package cn.jiguang.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obvelio.KDVmp;

import java.util.LinkedList;
import java.util.Map;

/**
 * Static-only reader and writer for PrefValue entries. All of the logic is native.
 */
public class PrefUtils {
    /**
     * One SharedPreferences per name, shared by all callers.
     */
    private static final Map<String, SharedPreferences> prefsCache = null;

    static {
        KDVmp.registerJni(4, 46, 415278);
    }

    private static native boolean a();

    private static native void c(Context context, String spName);

    /**
     * Varargs, so the signature allows passing no values.
     */
    public static native void a(Context context, PrefValue<?>... values);

    private static native void a(Context context, boolean isFirst, PrefValue<?>... values);

    private static native <T> void b(SharedPreferences.Editor editor, String name, T defaultValue, boolean isBoolean);

    private static native <T> void a(Context context, PrefValue<T> value, PrefValue<T> value2);

    public static native void b(Context context, PrefValue<?>... values);

    /**
     * a and b each read one value, typed by the PrefValue's T.
     */
    public static native <T> T a(Context context, PrefValue<T> value);

    public static native <T> T b(Context context, PrefValue<T> value);

    private static native <T> T a(SharedPreferences prefs, String name, T defaultValue);

    private static native SharedPreferences d(Context context, String spName);

    private static native SharedPreferences e(Context context, String name);

    private static native <T> T a(SharedPreferences prefs, String name, T defaultValue, boolean flag);

    public static native void a(Context context, String spName);

    static class AsyncPrefWriter {
        /**
         * Volatile, so a handler created on one thread is seen by others.
         */
        private static volatile Handler handler;
        private static final Object lock = null;
        private static final LinkedList<Runnable> pending = null;
        private static boolean running;
        private static final Object handlerLock = null;

        static {
            KDVmp.registerJni(4, 895, 414424);
        }

        public static native void a(Runnable runnable, boolean z);

        private static native Handler b();

        private static native void c();

        /**
         * handleMessage runs on the thread of the Looper passed in.
         */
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
