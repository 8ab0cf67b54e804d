/*
 * Turns a stall from the watchdog into a handled crash report, passing the stalled thread and the
 * ThreadException itself to CrashHandler.
 */
package cn.jiguang.crash2;

import cn.jiguang.crashmodel.ThreadException;

import com.obvelio.KDVmp;

class CrashSchedulerCallback implements ReportThread.Callback{

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 674, -1);
    }

    @Override
    public void a(ThreadException exception) {
        CrashHandler.a().a(exception.a(), exception);
    }
}
