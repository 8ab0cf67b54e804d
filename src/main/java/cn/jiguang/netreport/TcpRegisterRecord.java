/*
 * NET_TCP_REGISTER statistics record: a(key, port, errorCode) records one registration attempt at
 * key:port; a non-null errorCode marks a failure and becomes the detail.
 */
package cn.jiguang.netreport;

import android.content.Context;

public class TcpRegisterRecord extends NetStatRecord {

    static {
        com.obvelio.KDVmp.registerJni(4, 726, -1);
    }

    public TcpRegisterRecord(Context context) {
        super(context, "NET_TCP_REGISTER");
    }

    public native void a(int count);

    public void a(String key, int port, String errorCode) {
        result(key, port, errorCode);
    }
}
