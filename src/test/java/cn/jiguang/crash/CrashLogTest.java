/*
 * One Robolectric test of cn.jiguang.crash.CrashHandler and CrashReportTask. It puts the handler
 * in front of a recording default handler and feeds it throwables directly. It reads entries back
 * as a JSONArray through c, calls d and expects c to come back empty. Finally it runs the report
 * task against a LoopbackServer answering 500 and then 200.
 */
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

    @Test
    public void throwsAreKeptReadClearedAndSentOnceEach() throws Exception {
        List<Throwable> previous = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        CoreHelperAction.a(context, true);
        CrashHandler handler = CrashHandler.a();
        // Taken out, then installed again in front of the host's handler.
        Thread.setDefaultUncaughtExceptionHandler(handler);
        handler.b();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> previous.add(e));
        handler.a(context);
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());

        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("first"));
        handler.uncaughtException(new Thread("worker"), new ArithmeticException("second"));
        // Each throwable is expected to reach the recording handler as well as being kept.
        assertEquals(2, previous.size());
        JSONArray entries = CrashHandler.c(context);
        assertEquals(2, entries.length());
        // Entries come back in the order kept: type is the throwable's class name, and thread is
        // the name of the Thread argument, not the caller's.
        assertEquals("java.lang.IllegalStateException", entries.getJSONObject(0).getString("type"));
        assertEquals("second", entries.getJSONObject(1).getString("message"));
        assertEquals("worker", entries.getJSONObject(1).getString("thread"));
        CrashHandler.d(context);
        assertEquals(0, CrashHandler.c(context).length());

        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("kept"));
        try (LoopbackServer server = new LoopbackServer()) {
            SisManager.a().add(server.url());
            server.code = 500;
            // With 500 the server keeps no body, and the entry is expected to remain.
            new CrashReportTask().run();
            assertEquals(1, CrashHandler.c(context).length());
            // A good send carries the entry once; one kept while it was under way stays.
            server.code = 200;
            // onPost runs before the response is sent, so this late throwable is kept while the
            // upload is still waiting.
            server.onPost = () -> handler.uncaughtException(new Thread("late"), new IllegalStateException("late"));
            new CrashReportTask().run();
            assertEquals(1, server.bodies.stream().filter(body -> body.contains("\"message\":\"kept\"")).count());
            entries = CrashHandler.c(context);
            assertEquals(1, entries.length());
            assertEquals("late", entries.getJSONObject(0).getString("message"));
        } finally {
            // Cleanup runs even on failure: the url list is cleared, b is called and the default
            // handler saved at the start is restored.
            SisManager.a().clear();
            handler.b();
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
