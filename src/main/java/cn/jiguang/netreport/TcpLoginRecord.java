/*
 * NET_TCP_LOGIN statistics record: a(key, port, errorCode) records one login attempt at key:port;
 * a non-null errorCode marks a failure and becomes the detail.
 */
package cn.jiguang.netreport;

import android.content.Context;

public class TcpLoginRecord extends NetStatRecord {

    static {
        com.obvelio.KDVmp.registerJni(4, 728, -1);
    }

    public TcpLoginRecord(Context context) {
        super(context, "NET_TCP_LOGIN");
    }

    public void a(String key, int port, String errorCode) {
        result(key, port, errorCode);
    }

    public native void a(int count);
}
