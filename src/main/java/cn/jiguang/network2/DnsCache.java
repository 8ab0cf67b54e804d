package cn.jiguang.network2;

import android.content.Context;
import android.util.Pair;

import com.obvelio.KDVmp;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class DnsCache {
    /**
     * Keyed by host name, each entry pairing an address array with a Long. A HashMap gives no
     * thread safety of its own.
     */
    private final Map<String, Pair<InetAddress[], Long>> cache;
    private long cacheTtlMs;
    private long failTtlMs;

    static {
        // Binds the native method bodies.
        KDVmp.registerJni(4, 564, -1);
    }

    /**
     * Private; instances come only through the static a().
     */
    private DnsCache() {
        // 36000000 ms is 10 hours; 900000 ms is 15 minutes.
        this.cacheTtlMs = 36000000L;
        this.failTtlMs = 900000L;
        this.cache = new HashMap();
    }

    public static native DnsCache a();

    static native Map access$300(DnsCache dnsCache);

    private native InetAddress a(String host);

    private native Pair<InetAddress[], Boolean> a(Context context, String host, long timeoutMs, long ttlMs);

    private native InetAddress[] a(Context context, String host);

    /**
     * Returns a single address, while b with the same arguments returns the whole array.
     */
    public native InetAddress a(Context context, String host, long timeoutMs, boolean useCache);

    public native InetAddress[] b(Context context, String host, long timeoutMs, boolean useCache);

    /**
     * A Callable, so a lookup can be handed to an executor. It keeps the context, host and
     * resolver given at construction.
     */
    static class DnsLookupTask implements Callable<InetAddress[]> {
        private Context context;
        private String host;
        private DnsCache resolver;

        static {
            // Binds the native method bodies.
            KDVmp.registerJni(4, 650, -1);
        }

        DnsLookupTask(Context context, String host, DnsCache resolver) {
            this.context = context;
            this.host = host;
            this.resolver = resolver;
        }

        @Override
        public native InetAddress[] call();

        public native InetAddress[] a();
    }

    private static final class InstanceHolder {
        private static final DnsCache instance = null;

        static {
            // Binds the native method bodies.
            KDVmp.registerJni(4, 652, 252332);
        }

        static native DnsCache access$300();
    }
}
