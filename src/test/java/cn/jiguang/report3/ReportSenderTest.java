/*
 * Checks ReportSender against a loopback server. Reports arrive in order, and a refused one is
 * stored under files/reports and resent before the next. Reports queued while the report pool is
 * busy go out once it frees, and an empty report is refused. Each test gets a fresh server
 * registered in SisManager and removed afterwards, and send waits for the result code passed back
 * through the callback.
 */
package cn.jiguang.report3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.jiguang.LoopbackServer;
import cn.jiguang.action2.ThreadPoolManager;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportSenderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Collects codes from the callback; capacity 10 is more than any test expects.
     */
    private final BlockingQueue<Integer> codes = new ArrayBlockingQueue<>(10);
    private LoopbackServer server;

    @Before
    public void start() throws Exception {
        server = new LoopbackServer();
        // Cleared first, so no address left by another test is used.
        SisManager.a().clear();
        SisManager.a().add(server.url());
    }

    @After
    public void stop() {
        server.close();
        SisManager.a().clear();
    }

    private int send(String name) throws Exception {
        ReportSender.a(context, new JSONObject().put("name", name), codes::add);
        Integer code = codes.poll(10, TimeUnit.SECONDS);
        // A timeout yields MIN_VALUE, failing the comparison instead of unboxing null.
        return code == null ? Integer.MIN_VALUE : code;
    }

    @Test
    public void reportsReachTheServerInOrderAndRefusedOnesWait() throws Exception {
        assertEquals(200, send("first"));
        assertEquals("first", new JSONObject(server.bodies.get(0)).getString("name"));

        server.code = 503;
        assertEquals(503, send("second"));
        // Still one body: the refused request is not among the server's bodies, and one file is
        // left in reports.
        assertEquals(1, server.bodies.size());
        File[] stored = new File(context.getFilesDir(), "reports").listFiles(ReportStorage.a());
        assertEquals(1, stored.length);

        server.code = 200;
        // The stored second report is resent before third, so bodies 1 and 2 hold second and third
        // and the folder empties.
        assertEquals(200, send("third"));
        assertEquals(3, server.bodies.size());
        assertEquals("second", new JSONObject(server.bodies.get(1)).getString("name"));
        assertEquals("third", new JSONObject(server.bodies.get(2)).getString("name"));
        assertEquals(0, new File(context.getFilesDir(), "reports").listFiles(ReportStorage.a()).length);

        // The report pool and its overflow thread busy, two reports wait: the first task sends both.
        CountDownLatch release = new CountDownLatch(1);
        // Waits at most 5 s for release, so a stuck run still ends.
        Runnable blocker = () -> {
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        };
        // Both blockers go to the report pool, so fourth and fifth have to wait until release
        // counts down.
        ThreadPoolManager.a("report", blocker, 1);
        ThreadPoolManager.a("report", blocker, 1);
        ReportSender.a(context, new JSONObject().put("name", "fourth"), codes::add);
        ReportSender.a(context, new JSONObject().put("name", "fifth"), codes::add);
        release.countDown();
        // Two 200 codes and five bodies in all: the three sent earlier plus fourth and fifth.
        assertEquals(Integer.valueOf(200), codes.poll(10, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(200), codes.poll(10, TimeUnit.SECONDS));
        assertEquals(5, server.bodies.size());
    }

    @Test
    public void theReportManagerKeepsTheTagsItIsGiven() throws Exception {
        ReportManager.b().a(context, new JSONObject("{\"crash\":[\"a\",\"b\"]}"));
        assertEquals("[\"a\",\"b\"]", ReportManager.b().a("crash"));
        assertEquals(null, ReportManager.b().a("other"));
    }

    @Test
    public void anEmptyReportIsRefusedWithoutARequest() throws Exception {
        ReportSender.a(context, new JSONObject(), codes::add);
        // -2 comes back for an empty report, and no request is made.
        assertEquals(-2, (int) codes.poll(1, TimeUnit.SECONDS));
        assertTrue(server.bodies.isEmpty());
    }
}
