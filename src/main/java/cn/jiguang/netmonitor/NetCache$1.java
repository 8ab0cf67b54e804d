/*
 * A BaseTask that sends one record taken out of NetCache: it serializes the record with b() and
 * passes it to ReportSender with the app-wide context and a null third argument.
 */
package cn.jiguang.netmonitor;

import cn.jiguang.action2.BaseTask;
import cn.jiguang.reportdata.ReportRecord;

class NetCache$1 extends BaseTask {
    final NetCache this$0;
    final ReportRecord val$record;

    static {
        com.obvelio.KDVmp.registerJni(4, 720, -1);
    }

    NetCache$1(NetCache this$02, ReportRecord reportRecord) {
        this.this$0 = this$02;
        this.val$record = reportRecord;
    }

    @Override
    public void a() {
        cn.jiguang.report3.ReportSender.a(cn.jiguang.context.ContextHelper.getContext(), val$record.b(), null);
    }
}
