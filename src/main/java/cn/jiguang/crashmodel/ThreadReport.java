/*
 * Holds a list of frame objects plus a crashed flag with native accessors; a() returns the list
 * passed in, or null after the no-arg constructor.
 */
package cn.jiguang.crashmodel;

import com.obvelio.KDVmp;

import java.util.List;

/**
 * 线程的堆栈与状态。
 */
public final class ThreadReport {

    private Boolean crashed;
    private List<DeviceInfo> infos;

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 681, -1);
    }

    public ThreadReport() {
    }

    public ThreadReport(List<DeviceInfo> infos) {
        this.infos = infos;
    }

    public List<DeviceInfo> a() {
        return infos;
    }

    public native void a(Boolean crashed);

    public native Boolean b();
}
