/*
 * Despite its name, holds one stack frame as StackParser fills it: class, method, file and line,
 * each with a plain getter and setter. It also declares device fields such as model, brand, ABI
 * and OS version, whose accessors are native. ReportJson reads c, a, b and d into the class,
 * method, file and line keys.
 */
package cn.jiguang.crashmodel;

import com.obvelio.KDVmp;

/**
 * 描述单个调用栈帧信息。
 */
public final class DeviceInfo {

    private String methodName;
    private String fileName;
    private String className;
    private Integer lineNumber;
    private Integer sdkLevel;
    private String model;
    private String brand;
    private Boolean rooted;
    private String abi;
    private Boolean debuggable;
    private String osVersion;
    private String buildId;
    private String locale;
    private String cpuArch;
    private String timezone;

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 687, -1);
    }

    public String a() {
        return methodName;
    }

    public native void a(Boolean rooted);

    /**
     * The int from StackParser is boxed here, and a negative value means no line number was known.
     */
    public void a(Integer lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void a(String methodName) {
        this.methodName = methodName;
    }

    public String b() {
        return fileName;
    }

    public native void b(Boolean debuggable);

    public void b(String fileName) {
        this.fileName = fileName;
    }

    public String c() {
        return className;
    }

    public void c(String className) {
        this.className = className;
    }

    public Integer d() {
        return lineNumber;
    }

    public native Integer e();

    public native String f();

    public native String g();

    public native Boolean h();

    public native String i();

    public native String j();

    public native String k();

    public native String l();

    public native String m();

    public native Boolean n();

    public native String o();
}
