/*
 * Holds a request's URL and body, fixed at construction and stored as given. Headers live in a
 * LinkedHashMap that keeps insertion order and replaces the value when a name is set again. Both
 * timeouts start at 10000 and nothing here changes them. getHeaders returns the live map, so
 * callers can edit it directly.
 */
package cn.jiguang.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request: its URL, body, headers and timeouts.
 */
public class HttpRequest {
    private final String url;
    private final byte[] body;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private int connectTimeout = 10000;
    private int readTimeout = 10000;

    public HttpRequest(String url, byte[] body) {
        this.url = url;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }
}
