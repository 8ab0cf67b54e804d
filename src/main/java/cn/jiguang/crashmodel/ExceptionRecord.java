/*
 * One throw in a cause chain: a holds its class name, b its message and e its frames as a
 * ThreadReport, as ExceptionCollector fills them and ReportJson reads them. The stack string,
 * timestamp and ThreadInfo fields have native accessors.
 */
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
     * -1 until a time is set.
     */
    private Long timestamp = -1L;
    private ThreadReport threads;
    private ThreadInfo threadInfo;

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 689, -1);
    }

    public String a() {
        return type;
    }

    public native void a(ThreadInfo threadInfo);

    public void a(ThreadReport threads) {
        this.threads = threads;
    }

    public native void a(Long timestamp);

    public void a(String type) {
        this.type = type;
    }

    public String b() {
        return message;
    }

    public void b(String message) {
        this.message = message;
    }

    public native String c();

    public native void c(String stackTrace);

    public native Long d();

    public ThreadReport e() {
        return threads;
    }

    public native ThreadInfo f();
}
