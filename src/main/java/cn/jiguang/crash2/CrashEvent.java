/*
 * Unchecked exception used as a carrier: it bundles a throw with the thread it happened on, that
 * thread's ThreadInfo and a handled flag, and ReportJson unwraps it for the thread, handled and
 * exception fields of a report.
 */
package cn.jiguang.crash2;

import cn.jiguang.crashmodel.ThreadInfo;

import com.obvelio.KDVmp;

/**
 * 崩溃事件（单次异常的封装），用于传递异常上下文。
 */
public final class CrashEvent extends RuntimeException {

    private final ThreadInfo info;
    private final Throwable throwable;
    private final Thread thread;
    private final boolean handled;

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 676, -1);
    }

    /**
     * Handled defaults to false, the uncaught case.
     */
    public CrashEvent(ThreadInfo info, Throwable throwable,Thread thread) {
        this(info, throwable, thread, false);
    }

        /**
         * 创建崩溃事件对象
         * @param info 线程信息
         * @param throwable 异常对象
         * @param thread 发生异常的线程
         * @param handled 是否已被处理
         */
    public CrashEvent(ThreadInfo info, Throwable throwable, Thread thread, boolean handled) {
        this.info = info;
        this.throwable = throwable;
        this.thread = thread;
        this.handled = handled;
    }

    public ThreadInfo a() {
        return info;
    }

    public Throwable b() {
        return throwable;
    }

    public Thread c() {
        return thread;
    }

    /**
     * True when the throw came through CrashHandler's own report call, false when it reached
     * uncaughtException; ReportJson copies it into the handled key.
     */
    public boolean d() {
        return handled;
    }
}
