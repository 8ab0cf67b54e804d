/*
 * A BaseTask bound to one NetMonitor that carries a string key fixed at construction; its run
 * method a() is native.
 */
package cn.jiguang.netmonitor;

import cn.jiguang.action2.BaseTask;

class NetMonitor$2 extends BaseTask {
    final NetMonitor this$0;
    final String val$key;

    static {
        com.obvelio.KDVmp.registerJni(4, 718, -1);
    }

    NetMonitor$2(NetMonitor this$02, String str) {
        this.this$0 = this$02;
        this.val$key = str;
    }

    @Override
    public native void a();
}
