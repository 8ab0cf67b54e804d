/*
 * NET_TCP_REPORT statistics record: a(key, port, errorCode) records one attempt at key:port; a
 * non-null errorCode marks a failure and becomes the detail.
 */
package cn.jiguang.netreport;

import android.content.Context;

public class TcpReportRecord extends NetStatRecord {

    static {
        com.obvelio.KDVmp.registerJni(4, 729, -1);
    }

    public TcpReportRecord(Context context) {
        super(context, "NET_TCP_REPORT");
    }

    public native void a(int count);

    public void a(String key, int port, String errorCode) {
        result(key, port, errorCode);
    }
}
