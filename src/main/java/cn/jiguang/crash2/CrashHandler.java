package cn.jiguang.crash2;

import android.content.Context;

import cn.jiguang.action2.ThreadPoolManager;
import cn.jiguang.context.ContextHelper;
import cn.jiguang.crashmodel.ThreadInfo;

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
     * Set while this handler is installed, so that a second install keeps the first previous handler.
     */
    private boolean installed;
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
    public static synchronized CrashHandler a() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    private native JSONObject a(Context context, Throwable e);

    private native Throwable b(Thread thread, Throwable ex);

    private native String c();

    public void a(Context context) {
        // Installs itself once in front of the handler it finds, watches for ANRs and sends what
        // an earlier run stored.
        ContextHelper.getContext(context);
        if (!installed && Thread.getDefaultUncaughtExceptionHandler() != this) {
            installed = true;
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        CrashScheduler.a(context);
        ReportUploader.a(context);
    }

    public void a(Context context, JSONObject data, String msg) {
        // Stores and uploads on the caller's thread: an uncaught throw may end the process next.
        new ReportTask(this, context, data, msg).run();
    }

    public void a(Thread thread, Throwable ex) {
        Context context = ContextHelper.getContext();
        ThreadInfo info = new ThreadInfo(thread);
        info.a(thread.getName());
        JSONObject report = ReportJson.a(context, new CrashEvent(info, ex, thread, true));
        ThreadPoolManager.a("crash_report", () -> a(context, report, "handled"));
    }

    public void a(Throwable ex) {
        a(Thread.currentThread(), ex);
    }

    public void b() {
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            installed = false;
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }

    public void b(Context context) {
        b();
        ThreadPoolManager.a("crash_report", new CleanupTask(this, context));
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            ThreadInfo info = new ThreadInfo(thread);
            info.a(thread.getName());
            Context context = ContextHelper.getContext();
            a(context, ReportJson.a(context, new CrashEvent(info, ex, thread, false)), "uncaught");
        } catch (Throwable e) {
            // The previous handler still gets the throw.
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

}
