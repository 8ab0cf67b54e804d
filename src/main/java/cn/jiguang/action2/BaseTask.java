/*
 * Runs a subclass's a() inside run() and sets the current thread's name to taskName while it runs,
 * but only when taskName is non-empty. The old name is put back afterwards, whether a() returns or
 * throws. Anything a() throws is caught and passed to a per-instance handler that logs it, instead
 * of leaving run().
 */
package cn.jiguang.action2;

import cn.jiguang.log.Logger;

import com.obvelio.KDVmp;

/**
 * Base for work run as a Runnable. Subclasses put the body in a(), and run() runs it.
 */
public abstract class BaseTask implements Runnable {
    /**
     * The work body; run() calls it once per run and catches whatever it throws.
     */
    public abstract void a();

    /**
     * Thread name used while a() runs. The no-arg constructor leaves it null, and then the worker
     * keeps its own name.
     */
    protected String taskName;
    /**
     * Receives anything a() throws. Both constructors set it to a handler that only logs.
     */
    private Thread.UncaughtExceptionHandler exceptionHandler;

    static {
        KDVmp.registerJni(4, 669, -1);
    }

    protected BaseTask() {
        this.exceptionHandler = new Thread.UncaughtExceptionHandler() {
            static {
                KDVmp.registerJni(4, 755, -1);
            }

            @Override // java.lang.Thread.UncaughtExceptionHandler
            public void uncaughtException(Thread thread, Throwable ex) {
                Logger.e("BaseTask", "task failed on " + thread.getName(), ex);
            }
        };
    }

    protected BaseTask(String taskName) {
        this.taskName = taskName;
        this.exceptionHandler = new Thread.UncaughtExceptionHandler() {
            static {
                KDVmp.registerJni(4, 756, -1);
            }

            @Override // java.lang.Thread.UncaughtExceptionHandler
            public void uncaughtException(Thread thread, Throwable ex) {
                Logger.e("BaseTask", "task failed on " + thread.getName(), ex);
            }
        };
    }

    @Override // java.lang.Runnable
    public void run() {
        Thread thread = Thread.currentThread();
        // Saved first so the finally block can restore it; otherwise a thread that runs later work
        // would keep this task's name.
        String name = thread.getName();
        try {
            if (taskName != null && taskName.length() > 0) {
                thread.setName(taskName);
            }
            a();
        } catch (Throwable e) {
            // Catching Throwable rather than Exception also sends Errors to the log, and run()
            // then returns normally.
            exceptionHandler.uncaughtException(thread, e);
        } finally {
            thread.setName(name);
        }
    }
}
