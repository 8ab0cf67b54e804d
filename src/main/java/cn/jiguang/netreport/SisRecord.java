/*
 * NET_SIS statistics record: a(host, interval) stores the host and counts a success that took
 * interval ms.
 */
package cn.jiguang.netreport;

import android.content.Context;

public class SisRecord extends NetStatRecord {

    static {
        com.obvelio.KDVmp.registerJni(4, 725, -1);
    }

    public SisRecord(Context context) {
        super(context, "NET_SIS");
    }

    public native void a(int count);

    public void a(String host, int interval) {
        b(host);
        c(interval);
    }
}
