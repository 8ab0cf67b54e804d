package cn.jiguang.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import cn.jiguang.LoopbackServer;
import cn.jiguang.action3.CoreHelperAction;
import cn.jiguang.report3.SisManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void throwsAreKeptReadClearedAndSent() throws Exception {
        List<Throwable> previous = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        CoreHelperAction.a(context, true);
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> previous.add(e));
        CrashHandler handler = CrashHandler.a();
        handler.a(context);
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());

        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("first"));
        handler.uncaughtException(new Thread("worker"), new ArithmeticException("second"));
        assertEquals(2, previous.size());
        JSONArray entries = CrashHandler.c(context);
        assertEquals(2, entries.length());
        assertEquals("java.lang.IllegalStateException", entries.getJSONObject(0).getString("type"));
        assertEquals("second", entries.getJSONObject(1).getString("message"));
        assertEquals("worker", entries.getJSONObject(1).getString("thread"));
        CrashHandler.d(context);
        assertEquals(0, CrashHandler.c(context).length());

        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("kept"));
        try (LoopbackServer server = new LoopbackServer()) {
            SisManager.a().add(server.url());
            server.code = 500;
            new CrashReportTask().run();
            Thread.sleep(1000);
            assertEquals(1, CrashHandler.c(context).length());
            server.code = 200;
            new CrashReportTask().run();
            waitFor(() -> CrashHandler.c(context).length() == 0);
            assertEquals(0, CrashHandler.c(context).length());
            assertEquals("kept", new org.json.JSONObject(server.bodies.get(server.bodies.size() - 1)).getJSONArray("crash_log").getJSONObject(0).getString("message"));
        } finally {
            SisManager.a().clear();
            handler.b();
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
