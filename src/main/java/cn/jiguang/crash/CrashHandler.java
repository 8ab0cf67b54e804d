package cn.jiguang.crash;

import android.content.Context;

import cn.jiguang.context.ContextHelper;

import com.obvelio.KDVmp;

import org.json.JSONArray;

/**
 * The constructor is private, so instances can only come from code inside this class.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public boolean enabled = true;
    /**
     * 0x100000 is 1,048,576.
     */
    private static int maxSize = 0x100000;
    /**
     * There is one lock per instance, and it is final so it cannot be replaced while held.
     */
    private final Object lock = new Object();
    /**
     * This starts null, so any code that reads it has to allow for null.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = null;

    private CrashHandler() {
        // The starting flag comes from f, fed by ContextHelper.getContext with a null argument.
        enabled = f(ContextHelper.getContext(null));
    }

    public static native CrashHandler a();

    public static native JSONArray c(Context context);

    public static native void d(Context context);

    private native void a(Throwable throwable);

    private static native void a(Context context, boolean enable);

    private static native boolean f(Context context);

    public final native void a(long delay);

    private native JSONArray a(Context context, Throwable throwable);

    private native JSONArray a(Context context, JSONArray array, int count, Throwable throwable);

    private native String b(Throwable throwable);

    public native void a(Context context);

    public native void b();

    public native void b(Context context);

    public native void e(Context context);

    @Override
    public native void uncaughtException(Thread thread, Throwable throwable);

    static {
        KDVmp.registerJni(4, 40, 155818);
    }

    /**
     * The JVM initializes this nested class only on its first access, not together with
     * CrashHandler, so its static block runs at that moment.
     */
    private static final class Holder {

        private static final CrashHandler INSTANCE = null;

        static {
            KDVmp.registerJni(4, 488, 155714);
        }

        static native CrashHandler access$300();
    }
}
