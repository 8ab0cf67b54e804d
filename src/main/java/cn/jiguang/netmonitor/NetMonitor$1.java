/*
 * A BaseTask bound to one NetMonitor; its run method a() is native.
 */
package cn.jiguang.netmonitor;

import cn.jiguang.action2.BaseTask;

class NetMonitor$1 extends BaseTask {
    final NetMonitor this$0;

    static {
        com.obvelio.KDVmp.registerJni(4, 715, -1);
    }

    NetMonitor$1(NetMonitor this$02) {
        this.this$0 = this$02;
    }

    @Override
    public native void a();
}
