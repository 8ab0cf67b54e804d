/*
 * A BaseTask that sends one ReportRecord, fixed when the task is built, through ReportSender with
 * the app-wide context from ContextHelper.
 */
package cn.jiguang.netmonitor;

import cn.jiguang.action2.BaseTask;
import cn.jiguang.reportdata.ReportRecord;

class ExceptionStat$2 extends BaseTask {
    final ExceptionStat this$0;
    final ReportRecord val$record;

    static {
        com.obvelio.KDVmp.registerJni(4, 710, -1);
    }

    ExceptionStat$2(ExceptionStat this$0, ReportRecord reportRecord) {
        this.this$0 = this$0;
        this.val$record = reportRecord;
    }

    @Override
    public void a() {
        // Sends b(), the full record with type, uuid and timestamp, and passes null as the third
        // argument.
        cn.jiguang.report3.ReportSender.a(cn.jiguang.context.ContextHelper.getContext(), val$record.b(), null);
    }
}
