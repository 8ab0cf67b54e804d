/*
 * Helper action whose event, common-method and direct-handle entry points are native. The static
 * a(Context, boolean) is the Java init routine: it stores the context and then hands it to a fixed
 * series of singletons. ConfigCallable and PushReceiverTask hold their inputs for native bodies,
 * and PushReceiverTask runs under a fixed thread name through BaseTask. Many overloads share one
 * letter, so the parameter list decides which one runs.
 */
package cn.jiguang.action3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import cn.jiguang.action2.BaseTask;
import cn.jiguang.context.ContextHelper;
import cn.jiguang.internal.JCoreHelperAction;

import com.obvelio.KDVmp;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class CoreHelperAction extends JCoreHelperAction {
    /**
     * Public, mutable and null at start, so any reader must handle the no-list case.
     */
    public static List<Integer> pendingCmds = null;

    private static final String[] actions = null;

    /**
     * Instance flag that starts false. The static init a(Context, boolean) has a parameter with
     * the same name and cannot touch this field.
     */
    private boolean initialized = false;

    static {
        KDVmp.registerJni(4, 312, 780060);
    }

    private native Boolean a(int channelType);

    @Override
    public native Object onEvent(Context context, String action, int taskType, String method, Bundle info, Object... args);

    public native void a(Context context, boolean enabled, int errorCode);

    @Override
    public native Object onCommonMethod(Context context, String method, Object arg);

    @Override
    public native Bundle directHandle(Context context, String action, String method, Bundle bundle);

    private native void a(Context context, Intent intent);

    public native void b(Context context, String action, Bundle info);

    private static native Bundle a(Context context, int cmd, Bundle intent);

    private native void b(Context context, String action);

    private native void c(Context context, String action, Bundle intent);

    private static native void a(Context context, Bundle result);

    private static native void d(Context context, String action, Bundle intent);

    private static native void e(Context context, String action, Bundle intent);

    public static native void a(Context context, String action);

    private static native void c(Context context, String action);

    public static native void a(Context context, String action, Bundle confMiss);

    public static native void a(Context context, String action, Bundle confMiss, String tag);

    public static native void a(Context context, String action, String option, Bundle confMiss);

    private static native void d(Context context, String action);

    /**
     * The host core's init: stores the context and sets going the parts that run by themselves.
     */
    public static void a(Context context, boolean initialized) {
        // Set before the calls below, so the context is already stored when each of them runs.
        ContextHelper.setContext(context);
        // Each call below gets the same context, in a fixed order. The initialized parameter is
        // not used anywhere in this body.
        cn.jiguang.network2.NetworkMonitor.a().a(context);
        cn.jiguang.dispatch.MessageDispatcher.a().a(context);
        cn.jiguang.crash.CrashHandler.a().a(context);
        cn.jiguang.crash2.CrashHandler.a().a(context);
        cn.jiguang.netmonitor.NetCache.a().a(context);
        cn.jiguang.netmonitor.ExceptionStat.a().a(context);
        cn.jiguang.deviceid.IdManager.b(context);
    }

    public static native String a(Context context);

    private static native PackageInfo a(Context context, Object... args);

    public static native void a(Bundle result);

    public static native void a(Context context, String action, int statusCode, int path, int stage);

    private static native void a(String message, String context, boolean isNumber, int group, String info, Throwable e);

    /**
     * Callable whose a() and call() are native. It keeps the context and an Integer type for them.
     */
    private static class ConfigCallable implements Callable {
        private Context context;
        private Integer type;

        static {
            KDVmp.registerJni(4, 847, -1);
        }

        public ConfigCallable(Context context, Integer type) {
            this.context = context;
            this.type = type;
        }

        public native Map<String, String> a();

        @Override
        public native Object call();
    }

    /**
     * Inner, non-static class, so each instance also holds its enclosing CoreHelperAction. Its
     * native a() runs under BaseTask's rename and error logging.
     */
    class PushReceiverTask extends BaseTask {
        private Context context;
        private String tag;
        private Intent intent;

        static {
            KDVmp.registerJni(4, 1379, -1);
        }

        public PushReceiverTask(Context context, Intent intent, String tag) {
            this.context = context;
            this.tag = tag;
            this.intent = intent;
            // Set after the implicit no-arg super constructor has run. Since it is non-empty,
            // run() renames the thread to it while a() runs.
            taskName = "JCoreHelper#PushReceiverAction";
        }

        @Override // cn.jiguang.action2.BaseTask
        public native void a();
    }
}
