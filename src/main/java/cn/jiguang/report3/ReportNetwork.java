/*
 * Sends report bodies over HTTP with HttpURLConnection. The Java a(String, String, ...) builds an
 * HttpRequest for each address, copies its headers, timeouts and body onto a POST connection, and
 * reads the answer into a ReportResult. CrashReportTask and ReportSender.SendTask both call it
 * with a null url, so it uses SisManager's list of addresses.
 */
package cn.jiguang.report3;

import android.content.Context;

import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.net.SSLTrustManager;

import com.obvelio.KDVmp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class ReportNetwork {

    public static SSLTrustManager trustManager;

    public static native ReportResult a(Context context, String url, byte[] data, int type, int mode, int retry, Set<String> tags);

    /**
     * Posts body as JSON to url, or to each of SisManager's report addresses in turn where url is
     * null, until one answers 2xx. The result holds the last HTTP code (-1 where none answered)
     * and the response body or the error.
     */
    public static ReportResult a(String url, String body, Context context, boolean force, int type, int mode) {
        // This value is returned unchanged when the address list is empty.
        ReportResult result = new ReportResult(-1, "no report address");
        ArrayList<String> urls = new ArrayList<String>();
        if (url != null) {
            urls.add(url);
        } else {
            // The addresses are copied while the set's own monitor is held, so the loop works on a
            // snapshot.
            synchronized (SisManager.a()) {
                urls.addAll(SisManager.a());
            }
        }
        for (String address : urls) {
            HttpRequest request = new HttpRequest(address, body.getBytes(StandardCharsets.UTF_8));
            request.setHeader("Content-Type", "application/json; charset=utf-8");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(request.getConnectTimeout());
                connection.setReadTimeout(request.getReadTimeout());
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getBody());
                }
                int code = connection.getResponseCode();
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                // Codes of 400 and up are read from the error stream, which can be null; the body
                // then stays empty.
                try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    if (in != null) {
                        in.transferTo(text);
                    }
                }
                connection.disconnect();
                HttpResponse response = new HttpResponse(code, text.toString("UTF-8"));
                result = new ReportResult(response.getCode(), response.getBody());
                // Any code other than 2xx moves on to the next address. Each try overwrites
                // result, so the answer is the one from the last address tried. Example: A answers
                // 500 and B times out, so the result is (-1, the exception's text).
                if (code >= 200 && code < 300) {
                    break;
                }
            } catch (Throwable e) {
                // An exception ends only this address's try, and the loop goes on to the next
                // address.
                result = new ReportResult(-1, String.valueOf(e));
            }
        }
        return result;
    }

    private static native void a(HttpRequest request, Context context, byte[] data, int type);

    private static native void a(HttpRequest request, Context context, byte[] data, int type, int mode);

    static {
        KDVmp.registerJni(4, 455, -1);
    }
}
