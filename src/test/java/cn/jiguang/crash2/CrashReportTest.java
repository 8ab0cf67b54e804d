package cn.jiguang.crash2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.jiguang.LoopbackServer;
import cn.jiguang.action3.CoreHelperAction;
import cn.jiguang.report3.SisManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
        Thread.setDefaultUncaughtExceptionHandler(before);
        SisManager.a().clear();
        server.close();
    }

    private void waitForBodies(int count) throws InterruptedException {
        for (int i = 0; i < 100 && server.bodies.size() < count; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void anUncaughtThrowIsStoredUploadedAndHandedOn() throws Exception {
        List<Throwable> previous = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> previous.add(e));
        CrashHandler.a().b();
        CrashHandler.a().a(context);
        assertSame(CrashHandler.a(), Thread.getDefaultUncaughtExceptionHandler());

        server.code = 500;
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("broken", new ArithmeticException("cause"));
        }, "crasher");
        thread.start();
        thread.join();
        assertEquals(1, previous.size());
        assertTrue(server.bodies.isEmpty());

        server.code = 200;
        ReportUploader.a(context);
        waitForBodies(1);
        JSONObject report = new JSONObject(server.bodies.get(0));
        assertEquals("crasher", report.getString("thread"));
        JSONObject exception = report.getJSONArray("exceptions").getJSONObject(0);
        assertEquals("java.lang.IllegalStateException", exception.getString("type"));
        assertEquals("broken", exception.getString("message"));
        assertEquals("java.lang.ArithmeticException", report.getJSONArray("exceptions").getJSONObject(1).getString("type"));
        assertTrue(exception.getJSONArray("frames").getJSONObject(0).getString("class").startsWith(getClass().getName()));
    }

    @Test
    public void aBlockedMainLooperIsReportedWithTheMainStack() throws Exception {
        CoreHelperAction.a(context, true);
        ReportThread watcher = new ReportThread(300, true, new CrashSchedulerCallback(), context);
        watcher.start();
        Thread.sleep(1500);
        waitForBodies(1);
        watcher.interrupt();
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject report = new JSONObject(server.bodies.get(0));
        assertTrue(report.getBoolean("anr"));
        assertEquals(Looper.getMainLooper().getThread().getName(), report.getString("thread"));
        assertTrue(report.toString().contains("aBlockedMainLooperIsReportedWithTheMainStack"));
    }
}
