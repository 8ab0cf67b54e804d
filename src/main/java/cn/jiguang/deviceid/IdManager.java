package cn.jiguang.deviceid;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.obvelio.KDVmp;

public class IdManager {
    private static Context context;
    private static boolean initialized;
    private static IdManager instance;
    private static IdProvider zteProvider;
    private static Object lock;
    private static HandlerThread mHandlerThread;
    private static Handler mhandler;
    private static String oaid_;
    private static String udid_;
    private static String vaid_;
    private static String aaid_;

    static {
        KDVmp.registerJni(4, 1048, 503456);
    }

    private IdManager() {
    }

    public static native IdManager a(Context context);

    static native String access$300(String value);

    private native void b(int state);

    public static native void b(Context context);

    static native IdProvider access$400();

    static native Object access$500();

    private static native void e();

    public native void a(int state);

    public native boolean a();

    public native String b();
}
