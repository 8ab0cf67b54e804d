/*
 * A BaseTask bound to one NetCache; its run method a() is native.
 */
package cn.jiguang.netmonitor;

import cn.jiguang.action2.BaseTask;

class NetCache$2 extends BaseTask {
    final NetCache this$0;

    static {
        com.obvelio.KDVmp.registerJni(4, 727, -1);
    }

    NetCache$2(NetCache this$02) {
        this.this$0 = this$02;
    }

    @Override
    public native void a();
}
