package cn.jiguang.crashmodel;

import com.obvelio.KDVmp;

/**
 * 描述单个调用栈帧信息。
 */
public final class DeviceInfo {

    /**
     * Every field is a boxed type or a reference and starts null, meaning "not set". No primitive
     * defaults apply.
     */
    private String name;
    private String version;
    private String packageName;
    private Integer versionCode;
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

    /**
     * a, b and c are overloaded by parameter type, so a bare null argument will not compile. A
     * literal picks by type: a(5) resolves to the Integer form.
     */
    public native String a();

    public native void a(Boolean rooted);

    public native void a(Integer versionCode);

    public native void a(String name);

    public native String b();

    public native void b(Boolean debuggable);

    public native void b(String version);

    public native String c();

    public native void c(String packageName);

    public native Integer d();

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
