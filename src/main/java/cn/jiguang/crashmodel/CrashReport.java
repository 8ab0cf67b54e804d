/*
 * Data holder for one thread's state in a report: timestamp, pid, thread name, message, the anr,
 * foreground and nativeCrash flags, and a ThreadReport of frames. Every accessor is declared
 * native, and the setters are told apart by parameter type.
 */
package cn.jiguang.crashmodel;

import com.obvelio.KDVmp;

/**
 * 描述某个线程在崩溃时的状态，包含堆栈与线程标识。
 */
public final class CrashReport {

    private Long timestamp;
    private Integer pid;
    private String threadName;
    private String message;
    private Boolean anr;
    private Boolean foreground;
    private Boolean nativeCrash;
    private ThreadReport threadReport;

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 680, -1);
    }

    public native Long a();

    public native void a(ThreadReport threadReport);

    public native void a(Boolean foreground);

    public native void a(Integer pid);

    public native void a(Long timestamp);

    public native void a(String threadName);

    public native String b();

    public native void b(Boolean anr);

    public native void b(String message);

    public native Boolean c();

    public native void c(Boolean nativeCrash);

    public native Boolean d();

    public native ThreadReport e();

    public native Integer f();

    public native Boolean g();

    public native String h();
}
