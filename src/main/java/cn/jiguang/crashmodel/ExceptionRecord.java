package cn.jiguang.crashmodel;

import com.obvelio.KDVmp;

/**
 * 异常记录。
 */
public final class ExceptionRecord {
    private String type;
    private String message;
    private String stackTrace;
    /**
     * Starts at -1, so a record whose time was never set reads -1 rather than null. The other
     * fields start null.
     */
    private Long timestamp = -1L;
    private ThreadReport threads;
    private ThreadInfo threadInfo;

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 689, -1);
    }

    public native String a();

    public native void a(ThreadInfo threadInfo);

    public native void a(ThreadReport threads);

    public native void a(Long timestamp);

    public native void a(String type);

    public native String b();

    public native void b(String message);

    public native String c();

    public native void c(String stackTrace);

    public native Long d();

    public native ThreadReport e();

    public native ThreadInfo f();
}
