/*
 * A BaseTask tied to one ExceptionStat instance; its run method a() and its one-string helper are
 * both native.
 */
package cn.jiguang.netmonitor;

import cn.jiguang.action2.BaseTask;

class ExceptionStat$1 extends BaseTask {
    final ExceptionStat this$0;

    static {
        com.obvelio.KDVmp.registerJni(4, 709, -1);
    }

    ExceptionStat$1(ExceptionStat this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void a();

    private native void a(String content);
}
