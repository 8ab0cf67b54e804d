/*
 * NET_DNS statistics record: a(host) stores the host, and a(time) counts a success that took time
 * ms, through NetStatRecord and NetStatBase.
 */
package cn.jiguang.netreport;

import android.content.Context;

public class DnsRecord extends NetStatRecord {

    static {
        com.obvelio.KDVmp.registerJni(4, 722, -1);
    }

    public DnsRecord(Context context) {
        super(context, "NET_DNS");
    }

    public void a(String host) {
        b(host);
    }

    public void a(int time) {
        c(time);
    }
}
