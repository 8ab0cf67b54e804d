package cn.jiguang.crash2;

import android.content.Context;

import cn.jiguang.crashmodel.ThreadException;

import com.obvelio.KDVmp;

public class CrashScheduler {
    private static final Object lock = null;
    /**
     * This is one static slot, so the whole process shares at most one ReportThread through this
     * class.
     */
    private static ReportThread thread;

    static {
        // 注册本类 native 方法的实现，并初始化静态字段
        KDVmp.registerJni(4, 673, 266464);
    }

    public static native void a(Context context);

    private static native void b(ThreadException exception);
}
