/*
 * Stall exception for the watchdog: it takes the stalled thread's current stack as its own trace,
 * so a report shows where that thread was stuck.
 */
package cn.jiguang.crashmodel;

import com.obvelio.KDVmp;

/**
 * 线程异常，继承自 RuntimeException，携带异常线程引用。
 */
public final class ThreadException extends RuntimeException {

    private final Thread thread;

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 671, -1);
    }

    public ThreadException(String message, Thread thread) {
        super(message);
        this.thread = thread;
        StackTraceElement[] elements = thread.getStackTrace();
        setStackTrace(elements);

    }

    public Thread a() {
        return thread;
    }
}
