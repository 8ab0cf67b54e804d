/*
 * NET_HTTP statistics record for one URL. a(request, status) notes the URL and method and starts
 * the clock; a(response) stops the clock and counts a success or a failure. The two calls must
 * come in that order.
 */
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

    public HttpRecord(Context context) {
        super(context, "NET_HTTP");
    }

    public void a(HttpRequest request, boolean status) {
        // costTime holds the start until the response comes.
        url = request.getUrl();
        // A request with no body counts as GET; any body counts as POST.
        method = request.getBody() == null ? "GET" : "POST";
        // Both readings are cast to int, so the difference is still the elapsed ms even when the
        // truncated values wrap.
        costTime = (int) android.os.SystemClock.elapsedRealtime();
    }

    public void a(HttpResponse response) {
        costTime = (int) android.os.SystemClock.elapsedRealtime() - costTime;
        statusCode = response.getCode();
        // Codes 200 to 399 count as success (e.g. 302); 404 or 500 count as failure. Both cases
        // record the elapsed time.
        if (statusCode >= 200 && statusCode < 400) {
            c(costTime);
        } else {
            d(costTime);
        }
    }

    @Override
    JSONObject d() {
        try {
            return new JSONObject().put("url", url).put("method", method).put("cost", costTime).put("status_code", statusCode);
        } catch (Throwable e) {
            return new JSONObject();
        }
    }
}
