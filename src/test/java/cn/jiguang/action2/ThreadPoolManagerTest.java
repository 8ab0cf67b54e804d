/*
 * Three Robolectric tests drive ThreadPoolManager's static methods and judge them only by effects:
 * thread names, latches counted down inside tasks, a counter, and the booleans b returns. Each
 * test uses pool names that no other test passes.
 */
package cn.jiguang.action2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadPoolManagerTest {
    @Test
    public void tasksRunOnThreadsNamedAfterTheirPools() throws Exception {
        List<String> names = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(2);
        ThreadPoolManager.a("Report", () -> { names.add(Thread.currentThread().getName()); done.countDown(); });
        ThreadPoolManager.a("Net", () -> { names.add(Thread.currentThread().getName()); done.countDown(); });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Only prefixes are compared: jg_ plus the lower-cased pool name plus _pool_thread. The
        // list is the failure message, so the actual names show.
        assertTrue(names.toString(), names.stream().anyMatch(n -> n.startsWith("jg_report_pool_thread")));
        assertTrue(names.toString(), names.stream().anyMatch(n -> n.startsWith("jg_net_pool_thread")));
    }

    @Test
    public void aBurstPastThePoolSizeStillRunsEveryTaskAndAReplacedOneOnce() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // Eleven is the ten blocking tasks plus the done::countDown task passed last; the counted
        // task never touches this latch.
        CountDownLatch done = new CountDownLatch(11);
        for (int i = 0; i < 10; i++) {
            ThreadPoolManager.a("burst", () -> {
                try {
                    // The five-second cap lets each task end even if release never fires, so the
                    // test cannot hang.
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                done.countDown();
            }, 1);
        }
        // One thread for the pool and one for what it refused: the rest wait, in order.
        AtomicInteger runs = new AtomicInteger();
        Runnable counted = runs::incrementAndGet;
        ThreadPoolManager.a("burst", counted, 1);
        // The same Runnable goes in twice, once with 1 and once with true; the final assertion
        // expects it to have run exactly once.
        ThreadPoolManager.a("burst", counted, true);
        ThreadPoolManager.a("burst", done::countDown, 1);
        // Release comes after every submission, so all of them arrive while the first tasks are
        // still blocked.
        release.countDown();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(1, runs.get());
    }

    @Test
    public void aThrowingTaskLeavesThePoolWorkingAndShutdownEndsIt() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        ThreadPoolManager.a("flaky", new BaseTask("thrower") {
            @Override
            public void a() {
                throw new IllegalStateException("boom");
            }
        }, 1);
        ThreadPoolManager.a("flaky", new BaseTask("named") {
            @Override
            public void a() {
                // A failing assertion here throws on the pool thread, so done is never counted
                // down and the outer await fails after five seconds instead.
                assertEquals("named", Thread.currentThread().getName());
                done.countDown();
            }
        }, 1);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The test expects b to answer true for flaky before the one-argument a and false after
        // it.
        assertTrue(ThreadPoolManager.b("flaky"));
        ThreadPoolManager.a("flaky");
        assertFalse(ThreadPoolManager.b("flaky"));
    }
}
