/*
 * Checks DnsCache lookups and NetworkMonitor. DnsCache returns cached arrays and also remembers
 * failed lookups. NetworkMonitor registers with ConnectivityManager once and keeps counters for
 * lost and available networks. The monitor test calls Robolectric's recorded network callbacks by
 * hand and compares the CounterStore values before and after.
 */
package cn.jiguang.network2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import cn.jiguang.action3.CoreHelperAction;

import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void lookupsAreCachedAndFailuresToo() {
        DnsCache dns = DnsCache.a();
        InetAddress[] first = dns.b(context, "localhost", 3000, true);
        assertNotNull(first);
        assertTrue(first[0].isLoopbackAddress());
        // The same array instance comes back when the last argument is true; false is expected to
        // give a new array.
        assertSame(first, dns.b(context, "localhost", 3000, true));
        InetAddress[] fresh = dns.b(context, "localhost", 3000, false);
        assertNotSame(first, fresh);
        // a returns a single address equal to the first element of the cached array.
        assertEquals(first[0], dns.a(context, "localhost", 3000, true));

        long start = System.currentTimeMillis();
        // Names under .invalid are reserved and never resolve; with a 1000 ms bound, the first
        // failure must end within 2.5 s.
        assertNull(dns.a(context, "no-such-host.invalid", 1000, true));
        assertTrue(System.currentTimeMillis() - start < 2500);
        start = System.currentTimeMillis();
        // Taking under 100 ms the second time shows the failure itself was kept rather than looked
        // up again.
        assertNull(dns.a(context, "no-such-host.invalid", 1000, true));
        assertTrue(System.currentTimeMillis() - start < 100);
    }

    @Test
    public void theMonitorRegistersOnceAndSeesNetworksComeAndGo() throws Exception {
        // The monitor is one per process; an earlier test's app may hold its registration.
        java.lang.reflect.Field registered = NetworkMonitor.class.getDeclaredField("registered");
        registered.setAccessible(true);
        // Resetting the flag lets a(context) register again with this test's app context.
        registered.set(NetworkMonitor.a(), false);
        CoreHelperAction.a(context, true);
        NetworkMonitor.a().a(context);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A single callback means the monitor registered once.
        assertEquals(1, shadowOf(manager).getNetworkCallbacks().size());
        // Counters 0 and 1 are read before the callbacks run, so counts left by earlier tests
        // cancel out.
        int lost = CounterStore.a().b(0);
        int available = CounterStore.a().b(1);
        Network network = ShadowNetwork.newInstance(1);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onLost(network);
            callback.onAvailable(network);
        }
        assertEquals(lost + 1, CounterStore.a().b(0));
        assertEquals(available + 1, CounterStore.a().b(1));
    }
}
