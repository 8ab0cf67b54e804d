/*
 * Checks three routes through the SDK core: delayed messages on Robolectric's main looper, actions
 * found by class name and called two ways, and exception statistics sent to a loopback server. The
 * delayed-message test moves the paused main looper on by hand through advance. The other two
 * tests first call CoreHelperAction.a(context, true), and the statistics test points SisManager at
 * the loopback server and clears it again. RecordingAction's static queue carries each call out of
 * the SDK, so the test can wait for it with a timeout.
 */
package cn.jiguang.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import cn.jiguang.LoopbackServer;
import cn.jiguang.action.ActionRegistry;
import cn.jiguang.action3.ActionDispatcher;
import cn.jiguang.action3.CoreHelperAction;
import cn.jiguang.api.JAction;
import cn.jiguang.report3.SisManager;
import cn.jiguang.sdkmanager.ExceptionStatsManager;
import cn.jiguang.sdkmanager.SubSDKApiManager;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoutingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    public static class RecordingAction extends JAction {
        /**
         * Static, so the instance the registry builds from the class name and the test share one
         * queue. Capacity 10 means add throws once ten calls sit unpolled, and each poll removes
         * the entry it checks.
         */
        static final BlockingQueue<String> calls = new ArrayBlockingQueue<>(10);

        @Override
        public Object onEvent(Context context, String action, int type, String method, Bundle info, Object... args) {
            // The key joins action, type and method with slashes, so a null method shows as the
            // text null, which the second dispatch expects.
            calls.add(action + "/" + type + "/" + method);
            return null;
        }
    }

    /**
     * Runs the paused main looper's clock forward by ms, then sleeps 200 ms of real time so work
     * handed to other threads can finish before the test looks.
     */
    private static void advance(long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(200);
    }

    @Test
    public void delayedMessagesArriveOnceAfterTheirDelayAndCancelledOnesNever() throws Exception {
        List<Integer> got = new CopyOnWriteArrayList<>();
        MessageDispatcher dispatcher = MessageDispatcher.a();
        dispatcher.a(context);
        // Message 2 is given twice, with 1000 then 1500 ms, and is expected once; message 3 is
        // expected never to arrive after b(3).
        dispatcher.a(1, 1000, got::add);
        dispatcher.a(2, 1000, got::add);
        dispatcher.b(2, 1500, got::add);
        dispatcher.a(3, 1000, got::add);
        dispatcher.b(3);
        // At 500 ms no delay has run out; after another 1100, at 1600 ms, both the 1000 and the
        // 1500 delays have passed.
        advance(500);
        assertTrue(got.isEmpty());
        // a(1) is asserted true while message 1 is still waiting and false once it has been handed
        // on.
        assertTrue(dispatcher.a(1));
        advance(1100);
        assertEquals(List.of(1, 2), got);
        assertFalse(dispatcher.a(1));
    }

    @Test
    public void actionsRegisteredByClassNameAreFoundAndCalled() throws Exception {
        ActionRegistry registry = ActionRegistry.a();
        registry.a("rec", RecordingAction.class.getName());
        // A class that cannot be loaded is registered without error and then looks up as null.
        registry.a("none", "cn.jiguang.NoSuchAction");
        assertTrue(registry.a("rec") instanceof RecordingAction);
        assertNull(registry.a("none"));

        CoreHelperAction.a(context, true);
        SubSDKApiManager.a().a("rec", 3, "mid", new Bundle(), new Object[0]);
        // The five-second wait allows the call to reach the queue from another thread.
        assertEquals("rec/3/mid", RecordingAction.calls.poll(5, TimeUnit.SECONDS));
        ActionDispatcher dispatcher = new ActionDispatcher();
        assertTrue(dispatcher.isSupportedCMD("rec", 0));
        assertFalse(dispatcher.isSupportedCMD("none", 0));
        // dispatchMessage passes type 5 and no method, so the recorded key is rec/5/null.
        dispatcher.dispatchMessage(context, "rec", 5, 0, 1L, 2L, null);
        assertEquals("rec/5/null", RecordingAction.calls.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void exceptionStatisticsRecordedTwiceAreFlushedOnce() throws Exception {
        CoreHelperAction.a(context, true);
        try (LoopbackServer server = new LoopbackServer()) {
            SisManager.a().add(server.url());
            ExceptionStatsManager stats = ExceptionStatsManager.a();
            stats.a(true);
            stats.a("1001", "timeout");
            stats.a("1001", "timeout");
            // The first flush is awaited for up to 5 s (100 polls of 50 ms); the second flush and
            // the 300 ms after it check that nothing more is sent, so the two records arrive as
            // one item with count 2.
            stats.b();
            for (int i = 0; i < 100 && server.bodies.isEmpty(); i++) {
                Thread.sleep(50);
            }
            stats.b();
            Thread.sleep(300);
            SisManager.a().clear();
            assertEquals(1, server.bodies.size());
            JSONArray items = new JSONObject(server.bodies.get(0)).getJSONArray("exception_stats");
            assertEquals(1, items.length());
            assertEquals(2, items.getJSONObject(0).getInt("count"));
        }
    }
}
