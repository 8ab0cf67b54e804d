/*
 * Runs as one Robolectric test that prints instead of asserting. It hands the test application and
 * true to CoreHelperAction.a, then passes PrefUtils.a an array with one PrefValue for
 * example_count carrying 3. It calls PrefUtils.a again with a single PrefValue for that key
 * carrying 0 and uses the returned int as a task count. That many tasks then go to
 * ThreadPoolManager.a under the name Example.
 */
import android.app.Application;

import cn.jiguang.action2.ThreadPoolManager;
import cn.jiguang.action3.CoreHelperAction;
import cn.jiguang.prefs.PrefUtils;
import cn.jiguang.prefs.PrefValue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part: Robolectric starts the app (ZAP), the host calls the core's init, and then uses
 * two of its parts, a preference and a thread pool.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        CoreHelperAction.a(app, true);

        PrefUtils.a(app, new PrefValue<?>[] {new PrefValue<>("example_count", null, 3)});
        int count = PrefUtils.a(app, new PrefValue<>("example_count", null, 0));
        System.out.println("stored preference example_count = " + count);

        // A count of 0 leaves the latch open, so the loop passes no task and await prints true at
        // once.
        CountDownLatch done = new CountDownLatch(count);
        for (int i = 0; i < count; i++) {
            // The lambda needs an effectively final copy of the loop index.
            int n = i;
            ThreadPoolManager.a("Example", () -> {
                System.out.println("task " + n + " ran on " + Thread.currentThread().getName());
                done.countDown();
            });
        }
        System.out.println("all tasks done: " + done.await(5, TimeUnit.SECONDS));
    }
}
