/*
 * Upload-result callback tied to a ReportTask; onFinish receives the response code, and its body
 * is supplied outside Java.
 */
package cn.jiguang.crash2;

import cn.jiguang.api.ReportCallBack;

import com.obvelio.KDVmp;

class ReportTaskCallback implements ReportCallBack {

    final ReportTask task;

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 1375, -1);
    }

    ReportTaskCallback(ReportTask task) {
        this.task = task;
    }

    @Override
    public native void onFinish(int rspCode);
}
