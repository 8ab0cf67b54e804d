package cn.jiguang.crash2;

import cn.jiguang.crashmodel.DeviceInfo;

import com.obvelio.KDVmp;

import java.util.List;

/**
 * 负责解析异常堆栈元素。
 */
final class StackParser {

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 678, -1);
    }

    /**
     * This class has no fields, so one instance can serve several collectors.
     */
    public StackParser() {
    }

    native List<DeviceInfo> a(StackTraceElement[] stack);

    native boolean a(String className);

}
