/*
 * Adds a host, a detail text, a status and an int error code to the base counters, and offers
 * result() for one attempt at a host and port. status is fixed when the record is built: 1 while
 * RuntimeState.active is false, else 0.
 */
package cn.jiguang.netreport;

import android.content.Context;

import cn.jiguang.runtime.RuntimeState;

import org.json.JSONObject;

public class NetStatRecord extends NetStatBase {

    static {
        com.obvelio.KDVmp.registerJni(4, 1425, -1);
    }

    private String host = "";
    private String detail = "";
    private int status = !RuntimeState.active.get() ? 1 : 0;
    private int errorCode;

    public void b(int errorCode) {
        this.errorCode = errorCode;
    }

    public void b(String host) {
        this.host = host;
    }

    public void c(String detail) {
        this.detail = detail;
    }

    /**
     * One attempt at key:port: a success where errorCode is null, else a failure with its code.
     */
    void result(String key, int port, String errorCode) {
        // The host is replaced on each call, e.g. "a.com" and 443 give "a.com:443".
        b(key + ":" + port);
        if (errorCode == null) {
            e();
        } else {
            // The error code text goes into detail; the int errorCode field is set only by b(int).
            c(errorCode);
            f();
        }
    }

    public NetStatRecord(Context context, String aid) {
        super(context, aid);
    }

    @Override
    JSONObject d() {
        try {
            return new JSONObject().put("host", host).put("detail", detail).put("status", status).put("error_code", errorCode);
        } catch (Throwable e) {
            return new JSONObject();
        }
    }
}
