package cn.jiguang.netreport;

import android.content.Context;

public class TcpDisconnectRecord extends NetStatRecord {

    static {
        com.obvelio.KDVmp.registerJni(4, 724, -1);
    }

    /**
     * The aid is always "NET_TCP_DISCONNECT"; callers supply only the context.
     */
    public TcpDisconnectRecord(Context context) {
        super(context, "NET_TCP_DISCONNECT");
    }

    public void a(String key, int port, String tag, int count) {
        // A disconnect is a failure of the connection; count is its error code.
        b(count);
        result(key, port, tag != null ? tag : String.valueOf(count));
    }
}
