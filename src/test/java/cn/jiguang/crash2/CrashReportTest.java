/*
 * Two Robolectric tests of the crash2 package against a LoopbackServer whose url is added to
 * SisManager.a() before each test and cleared after. After each test, b is called on both handlers
 * and the saved default handler is restored last. The first test follows a real uncaught throw,
 * after two init calls, to exactly one upload. The second reaches into CrashScheduler by
 * reflection and waits for a report about the main looper.
 */
package cn.jiguang.crash2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import cn.jiguang.LoopbackServer;
import cn.jiguang.action3.CoreHelperAction;
import cn.jiguang.report3.SisManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LoopbackServer server;
    private Thread.UncaughtExceptionHandler before;

    @Before
    public void start() throws Exception {
        before = Thread.getDefaultUncaughtExceptionHandler();
        server = new LoopbackServer();
        SisManager.a().add(server.url());
    }

    @After
    public void stop() {
        CrashHandler.a().b();
        cn.jiguang.crash.CrashHandler.a().b();
        Thread.setDefaultUncaughtExceptionHandler(before);
        SisManager.a().clear();
        server.close();
    }

    /**
     * Polls every 50 ms, at most 300 times or about fifteen seconds, and returns quietly on
     * timeout, leaving the caller's next assertion to fail.
     */
    private void waitForBodies(int count) throws InterruptedException {
        for (int i = 0; i < 300 && server.bodies.size() < count; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void afterTwoInitsAnUncaughtThrowIsKeptOnceByEachHandlerAndHandedOnOnce() throws Exception {
        List<Throwable> previous = new CopyOnWriteArrayList<>();
        // Neither handler installed, the host's own in place, then the init twice.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.a());
        CrashHandler.a().b();
        Thread.setDefaultUncaughtExceptionHandler(cn.jiguang.crash.CrashHandler.a());
        cn.jiguang.crash.CrashHandler.a().b();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> previous.add(e));
        // While the code is 500 the server keeps no body, so only posts made after it turns 200
        // can be counted.
        server.code = 500;
        CoreHelperAction.a(context, true);
        CoreHelperAction.a(context, false);
        assertSame(CrashHandler.a(), Thread.getDefaultUncaughtExceptionHandler());

        Thread thread = new Thread(() -> {
            throw new IllegalStateException("broken", new ArithmeticException("cause"));
        }, "crasher");
        thread.start();
        // The default handler runs on the dying thread before it ends, so once join returns the
        // throw has been handled.
        thread.join();
        // Despite two handlers, the host's handler is expected to see the throw once and the crash
        // package to hold one entry.
        assertEquals(1, previous.size());
        assertEquals(1, cn.jiguang.crash.CrashHandler.c(context).length());

        // Stored once by crash2: uploaded once when the server takes it.
        server.code = 200;
        ReportUploader.a(context);
        // Waits until the listing of what ReportUploader.d returns is empty, polling the same way
        // as waitForBodies.
        for (int i = 0; i < 300 && ReportUploader.d(context).list().length > 0; i++) {
            Thread.sleep(50);
        }
        // Filtering on the thread name ignores bodies about other threads.
        List<String> crashes = server.bodies.stream().filter(body -> body.contains("\"thread\":\"crasher\"")).collect(Collectors.toList());
        assertEquals(1, crashes.size());
        JSONObject report = new JSONObject(crashes.get(0));
        // Index 0 of exceptions is the thrown one and index 1 its cause. The top frame's class is
        // matched by prefix, so a nested or synthetic class of this test also counts.
        JSONObject exception = report.getJSONArray("exceptions").getJSONObject(0);
        assertEquals("java.lang.IllegalStateException", exception.getString("type"));
        assertEquals("broken", exception.getString("message"));
        assertEquals("java.lang.ArithmeticException", report.getJSONArray("exceptions").getJSONObject(1).getString("type"));
        assertTrue(exception.getJSONArray("frames").getJSONObject(0).getString("class").startsWith(getClass().getName()));
    }

    @Test
    public void aBlockedMainLooperIsReportedWithTheMainStack() throws Exception {
        // The watcher is one per process, and Robolectric drops its checks between tests: the
        // init starts a fresh one, and the main looper is not run while it watches.
        Field watcher = CrashScheduler.class.getDeclaredField("thread");
        watcher.setAccessible(true);
        // This depends on the static field being named thread; a mismatch throws before the test
        // starts.
        if (watcher.get(null) != null) {
            ((Thread) watcher.get(null)).interrupt();
            watcher.set(null, null);
        }
        CoreHelperAction.a(context, true);
        // waitForBodies sleeps on the test thread, which is Robolectric's main thread, so the main
        // looper stays blocked during the wait.
        waitForBodies(1);
        JSONObject report = new JSONObject(server.bodies.get(0));
        assertTrue(report.getBoolean("anr"));
        assertEquals(Looper.getMainLooper().getThread().getName(), report.getString("thread"));
        // The main stack is taken while this method runs on that thread, so its name appears in
        // the report.
        assertTrue(report.toString().contains("aBlockedMainLooperIsReportedWithTheMainStack"));
    }
}
