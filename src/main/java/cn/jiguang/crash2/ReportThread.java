/*
 * Watchdog thread built on two shared atomics: checkTask, run on the watched looper, stamps
 * lastTime and sets running, while the loop in run reads running after each sleep. The Dispatcher
 * decides which thread is watched, the main looper through MainDispatcher by default, and the
 * Callback receives each stall as a ThreadException. With enabled false no round starts, and an
 * interrupt during a sleep ends the thread.
 */
package cn.jiguang.crash2;

import android.content.Context;

import cn.jiguang.action2.BaseTask;
import cn.jiguang.crashmodel.ThreadException;

import com.obvelio.KDVmp;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

final class ReportThread extends Thread {

    public interface Callback {
        void a(ThreadException exception);
    }

    private final long interval;
    private final Callback listener;
    private final Dispatcher dispatcher;
    private final Context context;

    private final AtomicLong lastTime = new AtomicLong(0L);
    private final AtomicBoolean running = new AtomicBoolean(false);
    private final BaseTask checkTask = new BaseTask() {
        static {
            // 注册本类 native 方法的实现
            KDVmp.registerJni(4, 1373, -1);
        }

        @Override
        public void a() {
            lastTime.set(System.currentTimeMillis());
            running.set(true);
        }
    };
    private final boolean enabled;

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 667, -1);
    }

    ReportThread(long interval, boolean enabled, Callback listener, Context context) {
        this(interval, enabled, listener, new MainDispatcher(), context);
    }

    ReportThread(long interval, boolean enabled, Callback listener, Dispatcher dispatcher, Context context) {
        this.enabled = enabled;
        this.listener = listener;
        this.interval = interval;
        this.dispatcher = dispatcher;
        this.context = context;
    }

    @Override
    public void run() {
        // Posts the check to the watched thread; when it has not run within interval, reports the
        // thread's stack once, and waits for it to run again.
        while (enabled && !isInterrupted()) {
            // Cleared before posting so that only a check run after this point counts for the
            // round.
            running.set(false);
            dispatcher.a(checkTask);
            try {
                Thread.sleep(interval);
                if (!running.get()) {
                    // Example: with the 5000 ms interval from CrashScheduler, a looper blocked for
                    // 12 s misses the check, one report goes out at about 5 s, and the inner loop
                    // sleeps in 5 s steps until the check runs, leaving it at about 15 s.
                    listener.a(new ThreadException("Not responding for " + interval + " ms", dispatcher.a()));
                    while (!running.get()) {
                        Thread.sleep(interval);
                    }
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }

}
