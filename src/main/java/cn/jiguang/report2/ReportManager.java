package cn.jiguang.report2;

import android.content.Context;

import cn.jiguang.policy.ComponentInfo2;
import cn.jiguang.policy.PolicyConfig;
import cn.jiguang.worker.WorkerHandler;
import cn.jiguang.worker.WorkerThread;

import com.obvelio.KDVmp;

import java.util.List;

public class ReportManager {
    /**
     * Set once per instance at construction, in epoch milliseconds.
     */
    private long createdTime = System.currentTimeMillis();
    private WorkerThread listener;
    private WorkerHandler session;
    private PolicyConfig config;

    static {
        KDVmp.registerJni(4, 288, -1);
    }

    /**
     * Private, so instances are created only inside this class. Callers obtain one through the
     * static a().
     */
    private ReportManager() {
    }

    /**
     * A nested holder is initialized only on its own first access, so its static block runs later
     * than ReportManager's own.
     */
    private static final class InstanceHolder {
        private static final ReportManager INSTANCE = null;

        static {
            KDVmp.registerJni(4, 354, 88776);
        }

        static native ReportManager access$300();
    }

    public static native ReportManager a();

    private native WorkerHandler a(Context context);

    public native void a(Context context, PolicyConfig config, List<ComponentInfo2> configs);

    public native void a(Context context, List<ComponentInfo2> configs);

    public native void a(Context context, int type, Object data);

    public native void a(Context context, boolean active);

    public native boolean a(int type);

    private native void a(Context context, ComponentInfo2 info);

    private native void b(Context context, ComponentInfo2 info);
}
