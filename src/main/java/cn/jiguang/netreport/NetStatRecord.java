package cn.jiguang.netreport;

import android.content.Context;

import cn.jiguang.runtime.RuntimeState;

import org.json.JSONObject;

public class NetStatRecord extends NetStatBase {

    static {
        com.obvelio.KDVmp.registerJni(4, 1425, -1);
    }

    /**
     * host and detail start empty rather than null.
     */
    private String host = "";
    private String detail = "";
    /**
     * Fixed per record at construction: 1 when RuntimeState.active is false, 0 when it is true.
     */
    private int status = !RuntimeState.active.get() ? 1 : 0;
    private int errorCode;

    public native void b(int errorCode2);

    public native void b(String host2);

    public native void c(String detail2);

    public NetStatRecord(Context context, String aid) {
        super(context, aid);
    }

    @Override
    native JSONObject d();
}
