package cn.jiguang.crash2;

import cn.jiguang.crashmodel.CrashReport;

import com.obvelio.KDVmp;

import java.util.List;
import java.util.Map;

/**
 * 线程收集器，抓取每个线程的堆栈并封装为 CrashReport。
 */
final class ThreadCollector {

    private final StackParser stackParser;

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 679, -1);
    }

    /**
     * Takes the same parser type as ExceptionCollector, so both can share one instance.
     */
    public ThreadCollector(StackParser stackParser) {
        this.stackParser = stackParser;
    }

    private native CrashReport a(boolean isActive, StackTraceElement[] stack, Thread thread);

    native List<CrashReport> a(List<Long> active);

    /**
     * 采集指定线程与堆栈的数据。
     *
     * @param track   线程对象到堆栈的映射
     * @param active  活跃线程 ID 列表
     * @return CrashReport 列表
     */
    native List<CrashReport> a(Map<Thread, StackTraceElement[]> track, List<Long> active);
}
