package cn.jiguang.crash2;

import android.content.Context;

import com.obvelio.KDVmp;

import org.json.JSONObject;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录发送错误报告.
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * This is the single shared instance. The private constructor keeps other classes from
     * creating more.
     */
    private static CrashHandler instance;
    private String sdkVersion;
    /**
     * Starts null and stays null until assigned, so there may be no previous handler to refer to.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = null;
    /**
     * Each instance builds its own cache when it is constructed.
     */
    private InfoCache infoCache = new InfoCache();

    static {
        // 注册本类 native 方法的实现，并初始化静态字段
        KDVmp.registerJni(4, 44, 270722);
    }

    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static native CrashHandler a();

    private native JSONObject a(Context context, Throwable e);

    private native Throwable b(Thread thread, Throwable ex);

    private native String c();

    public native void a(Context context);

    public native void a(Context context, JSONObject data, String msg);

    public native void a(Thread thread, Throwable ex);

    public native void a(Throwable ex);

    public native void b();

    public native void b(Context context);

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public native void uncaughtException(Thread thread, Throwable ex);

}
