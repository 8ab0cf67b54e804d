/*
 * Builds ExceptionRecords from a throwable, setting on each its class name, its message and a
 * ThreadReport whose frames come from the StackParser given at construction. ReportJson creates
 * one collector per report and reads the records back to build the exceptions array, so every
 * record here carries type, message and frames but no timestamp or ThreadInfo.
 */
package cn.jiguang.crash2;

import cn.jiguang.crashmodel.DeviceInfo;
import cn.jiguang.crashmodel.ExceptionRecord;
import cn.jiguang.crashmodel.ThreadInfo;

import com.obvelio.KDVmp;

import java.util.Deque;
import java.util.List;

/**
 * 异常收集器，将异常转换为异常记录。
 */
final class ExceptionCollector {

    private final StackParser stackParser;

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 688, -1);
    }

    public ExceptionCollector(StackParser stackParser) {
        this.stackParser = stackParser;
    }

    private native ExceptionRecord a(Throwable t, ThreadInfo threadInfo, Thread thread, boolean handled);

    private native List<ExceptionRecord> a(Deque<ExceptionRecord> linkedList);

    List<ExceptionRecord> a(Throwable throwable) {
        // The throw and its causes, outermost first, each with its frames.
        List<ExceptionRecord> records = new java.util.ArrayList<ExceptionRecord>();
        // A throw without a cause yields a list of one record; a null argument yields an empty
        // list.
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            ExceptionRecord record = new ExceptionRecord();
            record.a(t.getClass().getName());
            record.b(t.getMessage());
            record.a(new cn.jiguang.crashmodel.ThreadReport(stackParser.a(t.getStackTrace())));
            records.add(record);
        }
        return records;
    }

    native boolean a(Thread thread);

    native boolean a(List<DeviceInfo> infos);

    native Deque<ExceptionRecord> b(Throwable startThrowable);
}
