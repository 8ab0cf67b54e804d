/*
 * Resolves host names with a time limit and caches the outcome per host in a singleton. Each
 * lookup runs InetAddress.getAllByName on its own daemon thread through a FutureTask, and the
 * caller waits at most timeoutMs; the result, even a failure, is stored with its expiry time. The
 * map is guarded by locking on itself, while the lookup runs outside the lock.
 */
package cn.jiguang.network2;

import android.content.Context;
import android.util.Pair;

import com.obvelio.KDVmp;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class DnsCache {
    private final Map<String, Pair<InetAddress[], Long>> cache;
    private long cacheTtlMs;
    private long failTtlMs;

    static {
        // Binds the native method bodies.
        KDVmp.registerJni(4, 564, -1);
    }

    private DnsCache() {
        // 36,000,000 ms is 10 hours for answers; 900,000 ms is 15 minutes for failures.
        this.cacheTtlMs = 36000000L;
        this.failTtlMs = 900000L;
        this.cache = new HashMap();
    }

    public static DnsCache a() {
        return InstanceHolder.instance;
    }

    static native Map access$300(DnsCache dnsCache);

    private native InetAddress a(String host);

    private native Pair<InetAddress[], Boolean> a(Context context, String host, long timeoutMs, long ttlMs);

    private native InetAddress[] a(Context context, String host);

    public InetAddress a(Context context, String host, long timeoutMs, boolean useCache) {
        InetAddress[] addresses = b(context, host, timeoutMs, useCache);
        return addresses == null || addresses.length == 0 ? null : addresses[0];
    }

    public InetAddress[] b(Context context, String host, long timeoutMs, boolean useCache) {
        // An answer is kept for cacheTtlMs and a failure (null) for failTtlMs; each entry holds
        // the time it expires.
        if (useCache) {
            synchronized (cache) {
                Pair<InetAddress[], Long> entry = cache.get(host);
                // A missing or expired entry falls through to a fresh lookup; useCache false skips
                // only this read, and the result is still stored.
                if (entry != null && entry.second > System.currentTimeMillis()) {
                    return entry.first;
                }
            }
        }
        FutureTask<InetAddress[]> lookup = new FutureTask<InetAddress[]>(new DnsLookupTask(context, host, this));
        Thread thread = new Thread(lookup, "jg_dns_lookup");
        thread.setDaemon(true);
        thread.start();
        InetAddress[] addresses = null;
        try {
            // A timeout, interruption or lookup error lands in the catch; cancel(true) interrupts
            // the lookup thread and addresses stays null.
            addresses = lookup.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            lookup.cancel(true);
        }
        // An empty array counts as a failure too, so a host that timed out returns null from the
        // cache for the next 15 minutes.
        long expires = System.currentTimeMillis() + (addresses != null && addresses.length > 0 ? cacheTtlMs : failTtlMs);
        // Concurrent misses for one host each start a thread, and the last to finish overwrites
        // the entry.
        synchronized (cache) {
            cache.put(host, new Pair<InetAddress[], Long>(addresses, expires));
        }
        return addresses;
    }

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
        public InetAddress[] call() throws Exception {
            return InetAddress.getAllByName(host);
        }

        public native InetAddress[] a();
    }

    private static final class InstanceHolder {
        private static final DnsCache instance = new DnsCache();

        static {
            // Binds the native method bodies.
            KDVmp.registerJni(4, 652, 252332);
        }

        static native DnsCache access$300();
    }
}
