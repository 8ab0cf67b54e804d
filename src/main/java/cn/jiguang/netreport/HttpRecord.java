package cn.jiguang.netreport;

import android.content.Context;

import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;

import org.json.JSONObject;

public class HttpRecord extends NetStatBase {

    static {
        com.obvelio.KDVmp.registerJni(4, 721, -1);
    }

    private String url;
    private String method;
    private int costTime;
    private int statusCode;

    /**
     * The aid is always "NET_HTTP". NetStatBase resolves the network name during this call.
     */
    public HttpRecord(Context context) {
        super(context, "NET_HTTP");
    }

    public native void a(HttpRequest request, boolean status);

    public native void a(HttpResponse response);

    @Override
    native JSONObject d();
}
