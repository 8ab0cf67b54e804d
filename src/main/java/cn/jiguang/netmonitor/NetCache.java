/*
 * Collects network statistics in one concurrent map, one record per event kind and target, so
 * repeated events merge into the same record; later it drains the map into send tasks. a(Context)
 * or a(Context, boolean) must come first, because it creates the map and sets the context and the
 * enabled flag; before that, or while disabled, the record methods do nothing. Keys come from
 * b(host, sub) or a(host, sub, port). An HTTP request's key is returned so the matching response
 * can update the same HttpRecord. b() removes each entry and queues it for sending.
 */
package cn.jiguang.netmonitor;

import android.content.Context;

import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.netreport.DnsRecord;
import cn.jiguang.netreport.HttpRecord;
import cn.jiguang.netreport.SisRecord;
import cn.jiguang.netreport.TcpConnRecord;
import cn.jiguang.netreport.TcpDisconnectRecord;
import cn.jiguang.netreport.TcpLoginRecord;
import cn.jiguang.netreport.TcpRegisterRecord;
import cn.jiguang.reportdata.ReportRecord;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetCache {

    static {
        com.obvelio.KDVmp.registerJni(4, 50, -1);
    }

    private Context context;
    private boolean enabled;
    /**
     * Created by the first a(Context, boolean) and null until then; each reader below checks for
     * null.
     */
    private ConcurrentHashMap<String, ReportRecord> cache;
    /**
     * Guards the creation of cache, so later a(Context, boolean) calls keep the entries already
     * collected.
     */
    private AtomicBoolean started = new AtomicBoolean(false);
    private String cacheTag = "netmt.catch";

    private NetCache() {
    }

    private static final class Holder {
        private static final NetCache instance = new NetCache();

        static {
            com.obvelio.KDVmp.registerJni(4, 719, 290142);
        }

        static native NetCache access$300();
    }

    public static NetCache a() {
        return Holder.instance;
    }

    /**
     * The record kept under key, the fresh one where none is yet; null while collecting is off.
     */
    @SuppressWarnings("unchecked")
    private <T extends ReportRecord> T entry(String key, T fresh) {
        // Disabled or not yet set up: callers get null and record nothing.
        if (!enabled || cache == null) {
            return null;
        }
        // putIfAbsent lets concurrent callers for one key share a record: the first stored wins,
        // and later fresh records are dropped.
        ReportRecord kept = cache.putIfAbsent(key, fresh);
        return kept == null ? fresh : (T) kept;
    }

    static native String access$300(NetCache netCache);

    static native Context access$400(NetCache netCache);

    public void a(Context context) {
        a(context, true);
    }

    public synchronized void a(Context context, boolean enabled) {
        if (started.compareAndSet(false, true)) {
            cache = new ConcurrentHashMap<String, ReportRecord>();
        }
        // Each call replaces the context and the flag, so a(ctx, false) stops collecting without
        // clearing cached records.
        this.context = context.getApplicationContext();
        this.enabled = enabled;
    }

    private native boolean b(Context context);

    public void a(String host, int expire) {
        // A DNS lookup of host that took expire ms.
        DnsRecord record = entry(b(host, 1), new DnsRecord(context));
        if (record != null) {
            record.a(host);
            record.a(expire);
        }
    }

    public void c(String host, int port) {
        // Key like "2|a.com:443"; no error code is passed, so each call counts a successful
        // connect.
        TcpConnRecord record = entry(a(host, 2, port), new TcpConnRecord(context));
        if (record != null) {
            record.a(host, port, null);
        }
    }

    public void d(String host, int port) {
        // With tag null and count 0, the record gets error code 0 and detail "0", and the
        // disconnect counts as a failure.
        TcpDisconnectRecord record = entry(a(host, 3, port), new TcpDisconnectRecord(context));
        if (record != null) {
            record.a(host, port, null, 0);
        }
    }

    public void e(String key, int state) {
        // SisRecord passes state to NetStatBase.c, which counts a success and adds state to the
        // total time.
        SisRecord record = entry(b(key, 4), new SisRecord(context));
        if (record != null) {
            record.a(key, state);
        }
    }

    public void f(String host, int success) {
        // A login at host: success 0 is a failure.
        TcpLoginRecord record = entry(b(host, 5), new TcpLoginRecord(context));
        if (record != null) {
            // The port is fixed at 0, so the stored host reads "h:0". Any nonzero success passes
            // null and counts as a success; zero passes "0" as the detail of a failure.
            record.a(host, 0, success != 0 ? null : String.valueOf(success));
        }
    }

    public void g(String host, int success) {
        TcpRegisterRecord record = entry(b(host, 6), new TcpRegisterRecord(context));
        if (record != null) {
            // Same mapping as f(), for registrations.
            record.a(host, 0, success != 0 ? null : String.valueOf(success));
        }
    }

    private native void a(ReportRecord record);

    /**
     * Example: host "a.com" with sub 1 gives "1|a.com". The same host and kind always give one
     * key, so repeated events merge into one record.
     */
    public String b(String host, int sub) {
        // Keys: the record kind (1 dns, 2 connect, 3 disconnect, 4 sis, 5 login, 6 register, 8 http) and the host.
        return sub + "|" + host;
    }

    public String a(String host, int sub, int port) {
        // Example: host "a.com", sub 2, port 80 gives "2|a.com:80".
        return sub + "|" + host + ":" + port;
    }

    public native String b(String host, int sub, int top);

    public native String c(String host, int sub, int top);

    public native String d(String host, int sub, int top);

    public String a(Context context, HttpRequest request, boolean channel) {
        // Keyed by the full URL with kind 8, so repeated requests to one URL share an HttpRecord
        // and their counts add up.
        String key = b(request.getUrl(), 8);
        HttpRecord record = entry(key, new HttpRecord(context));
        if (record != null) {
            record.a(request, channel);
        }
        // The key is returned even when nothing was recorded; the response method then finds no
        // record for it.
        return key;
    }

    public void a(Context context, String httpKey, HttpResponse response) {
        // A null key or a missing cache yields no record, and the instanceof check ignores a key
        // that belongs to another kind.
        ReportRecord record = cache == null || httpKey == null ? null : cache.get(httpKey);
        if (enabled && record instanceof HttpRecord) {
            ((HttpRecord) record).a(response);
        }
    }

    public String a(String key) {
        ReportRecord record = cache == null ? null : cache.get(key);
        // The record's full JSON as text, or null when the key is unknown.
        return record == null ? null : record.c();
    }

    public void b() {
        // Hands each collected record on for reporting, off the caller's thread, and empties the cache.
        if (cache == null) {
            return;
        }
        // ConcurrentHashMap allows removal while iterating its keySet. remove returns null when
        // another drain took the entry first, so each record is queued once.
        for (String key : cache.keySet()) {
            ReportRecord record = cache.remove(key);
            if (record != null) {
                cn.jiguang.action2.ThreadPoolManager.a(cacheTag, new NetCache$1(this, record));
            }
        }
    }

    public native String a(String host, int sub, int start, int window);
}
