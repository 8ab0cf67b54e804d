package cn.jiguang.netmonitor;

import android.content.Context;

import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.reportdata.ReportRecord;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetCache {

    static {
        com.obvelio.KDVmp.registerJni(4, 50, -1);
    }

    private Context context;
    /**
     * enabled defaults to false until set.
     */
    private boolean enabled;
    /**
     * No initializer, so cache is null until assigned. ConcurrentHashMap rejects null keys and
     * values.
     */
    private ConcurrentHashMap<String, ReportRecord> cache;
    /**
     * Starts false. An AtomicBoolean compare-and-set lets exactly one thread win the transition.
     */
    private AtomicBoolean started = new AtomicBoolean(false);
    private String cacheTag = "netmt.catch";

    /**
     * Private constructor, so outside code reaches the instance through a().
     */
    private NetCache() {
    }

    private static final class Holder {
        private static final NetCache instance = null;

        static {
            com.obvelio.KDVmp.registerJni(4, 719, 290142);
        }

        static native NetCache access$300();
    }

    public static native NetCache a();

    static native String access$300(NetCache netCache);

    static native Context access$400(NetCache netCache);

    public native void a(Context context2);

    public native void a(Context context2, boolean enabled2);

    private native boolean b(Context context2);

    public native void a(String host, int expire);

    public native void c(String host, int port);

    public native void d(String host, int port);

    public native void e(String key, int state);

    public native void f(String host, int success);

    public native void g(String host, int success);

    private native void a(ReportRecord record);

    public native String b(String host, int sub);

    public native String a(String host, int sub, int port);

    public native String b(String host, int sub, int top);

    public native String c(String host, int sub, int top);

    public native String d(String host, int sub, int top);

    public native String a(Context context2, HttpRequest request, boolean channel);

    public native void a(Context context2, String httpKey, HttpResponse response);

    public native String a(String key);

    public native void b();

    public native String a(String host, int sub, int start, int window);
}
