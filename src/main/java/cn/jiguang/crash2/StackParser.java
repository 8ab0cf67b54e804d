/*
 * Turns a stack trace into a list of frame objects, one per element in the same order, copying
 * class, method, file name and line number.
 */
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

    public StackParser() {
    }

    List<DeviceInfo> a(StackTraceElement[] stack) {
        List<DeviceInfo> frames = new java.util.ArrayList<DeviceInfo>();
        for (StackTraceElement element : stack) {
            DeviceInfo frame = new DeviceInfo();
            frame.c(element.getClassName());
            frame.a(element.getMethodName());
            frame.b(element.getFileName());
            // getLineNumber can be negative, for example -2 for a native method, and is stored as
            // given.
            frame.a(element.getLineNumber());
            frames.add(frame);
        }
        return frames;
    }

    native boolean a(String className);

}
