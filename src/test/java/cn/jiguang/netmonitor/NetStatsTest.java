/*
 * Checks the network record types and the collectors that feed them. The first test builds each
 * record directly and reads its JSON from b(). The second turns NetCache and NetMonitor off and
 * on, triggers records, and gathers what a loopback server registered in SisManager receives.
 * Records reach the server on other threads, so the test waits for five bodies before it clears
 * SisManager and checks the set of kinds seen.
 */
package cn.jiguang.netmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.jiguang.LoopbackServer;
import cn.jiguang.action3.CoreHelperAction;
import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.netreport.DataRecord;
import cn.jiguang.netreport.DnsRecord;
import cn.jiguang.netreport.HttpRecord;
import cn.jiguang.netreport.TcpDisconnectRecord;
import cn.jiguang.netreport.TcpLoginRecord;
import cn.jiguang.report3.SisManager;
import cn.jiguang.reportextra.ExtraRecord;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetStatsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachRecordKindCarriesItsTypeAndValues() throws Exception {
        DnsRecord dns = new DnsRecord(context);
        dns.a("a.test");
        // Two timings, 30 then 10, give success 2, max_time 30 and min_time 10.
        dns.a(30);
        dns.a(10);
        JSONObject json = dns.b();
        assertEquals("NET_DNS", json.getString("type"));
        assertEquals("a.test", json.getString("host"));
        assertEquals(2, json.getInt("success"));
        assertEquals(30, json.getInt("max_time"));
        assertEquals(10, json.getInt("min_time"));

        TcpLoginRecord login = new TcpLoginRecord(context);
        // Host and port are joined as b.test:443, and the code 1005 is expected to show as error 1
        // with 1005 kept in detail.
        login.a("b.test", 443, "1005");
        json = login.b();
        assertEquals("NET_TCP_LOGIN", json.getString("type"));
        assertEquals("b.test:443", json.getString("host"));
        assertEquals(1, json.getInt("error"));
        assertEquals("1005", json.getString("detail"));

        TcpDisconnectRecord disconnect = new TcpDisconnectRecord(context);
        disconnect.a("c.test", 80, "reset", 7);
        assertEquals(7, disconnect.b().getInt("error_code"));

        HttpRecord http = new HttpRecord(context);
        http.a(new HttpRequest("http://d.test/x", new byte[1]), true);
        // A 404 status is expected to mark the record with one error.
        http.a(new HttpResponse(404, ""));
        json = http.b();
        assertEquals("NET_HTTP", json.getString("type"));
        assertEquals(404, json.getInt("status_code"));
        assertEquals(1, json.getInt("error"));

        DataRecord data = new DataRecord(context);
        data.a(5L);
        data.b(6L);
        assertEquals(5L, data.b().getLong("rx"));

        ExtraRecord extra = new ExtraRecord(context, "EXTRA");
        // The keys of the given JSON string are expected in the record's own JSON.
        extra.a("{\"k\":1}");
        assertEquals(1, extra.b().getInt("k"));
    }

    @Test
    public void collectorsHandTheirRecordsOnAndDisabledOnesRecordNothing() throws Exception {
        CoreHelperAction.a(context, true);
        try (LoopbackServer server = new LoopbackServer()) {
            SisManager.a().add(server.url());
            NetCache cache = NetCache.a();
            // While off, the lookup for off.test finds nothing, the same null a cleared entry
            // gives later.
            cache.a(context, false);
            cache.a("off.test", 5);
            assertNull(cache.a(cache.b("off.test", 1)));
            cache.a(context, true);
            cache.a("one.test", 5);
            cache.c("two.test", 443);
            cache.d("two.test", 443);
            assertNotNull(cache.a(cache.b("one.test", 1)));
            // After cache.b() the one.test entry is expected to be gone.
            cache.b();
            assertNull(cache.a(cache.b("one.test", 1)));

            NetMonitor monitor = NetMonitor.a();
            // Traffic while off is left out: the asserted NET_DATA totals are rx 200 from two
            // calls of 100 and tx 50 from one b call, with no share of the 1000.
            monitor.a(false);
            monitor.a("three.test", "1.2.3.4", 1000);
            monitor.a(true);
            monitor.a("three.test", "1.2.3.4", 100);
            monitor.a("three.test", "1.2.3.4", 100);
            monitor.b("three.test", "1.2.3.4", 50);
            monitor.b();

            ExceptionStat.a().a(context, "parse", "bad json");
            ExceptionStat.a().b();

            // Waits up to 5 s (100 polls of 50 ms) for the five expected bodies before SisManager
            // is cleared.
            for (int i = 0; i < 100 && server.bodies.size() < 5; i++) {
                Thread.sleep(50);
            }
            SisManager.a().clear();
            Set<String> seen = new HashSet<>();
            for (String body : server.bodies) {
                JSONObject record = new JSONObject(body);
                // Each body is keyed by its type plus its host, falling back to mode and then to
                // extra; the ExceptionStat body is expected under type parse with bad json in one
                // of these fields.
                seen.add(record.getString("type") + " " + record.optString("host", record.optString("mode", record.optString("extra"))));
                if (record.getString("type").equals("NET_TCP_DISCONNECT")) {
                    assertEquals(0, record.getInt("success"));
                    assertEquals(1, record.getInt("error"));
                }
                if (record.getString("type").equals("NET_DATA")) {
                    assertEquals(200, record.getLong("rx"));
                    assertEquals(50, record.getLong("tx"));
                }
            }
            // A set comparison: duplicates collapse, but any kind recorded during the disabled
            // phases would add an entry and fail it.
            assertEquals(Set.of("NET_DNS one.test", "NET_TCP_CONN two.test:443", "NET_TCP_DISCONNECT two.test:443", "NET_DATA three.test", "parse bad json"), seen);
        }
    }
}
