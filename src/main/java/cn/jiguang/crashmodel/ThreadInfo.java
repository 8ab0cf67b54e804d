/*
 * Names a thread for a report; the Thread is kept transient, and the name CrashHandler sets is
 * what ReportJson writes under the thread key.
 */
package cn.jiguang.crashmodel;

import com.obvelio.KDVmp;

/**
 * 用于描述单个线程的基础信息。
 */
public final class ThreadInfo {

    private String name;
    private Boolean active;
    private final transient Thread thread;

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 675, -1);
    }

    public ThreadInfo() {
        this(null);
    }

    public ThreadInfo(Thread thread) {
        this.thread = thread;
    }

    public String a() {
        return name;
    }

    public native void a(Boolean active);

    public void a(String name) {
        this.name = name;
    }

    public native Boolean b();
}
