/*
 * NET_TCP_CONN statistics record: a(key, port, errorCode) records one connect attempt at key:port,
 * counted as a success when errorCode is null.
 */
package cn.jiguang.netreport;

import android.content.Context;

public class TcpConnRecord extends NetStatRecord {

    static {
        com.obvelio.KDVmp.registerJni(4, 723, -1);
    }

    public TcpConnRecord(Context context) {
        super(context, "NET_TCP_CONN");
    }

    public native void a(int count);

    public void a(String key, int port, String errorCode) {
        result(key, port, errorCode);
    }
}
