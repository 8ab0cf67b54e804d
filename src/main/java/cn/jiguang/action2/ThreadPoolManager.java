/*
 * Keeps one executor per pool name in a static map and touches that map only under its monitor. A
 * submission resolves pointId through poolNames when the id has an entry, creates the pool or
 * resizes it on force, then submits the task. b reports whether a live pool exists, and
 * a(poolName) removes a pool and shuts it down. Each pool hands a task straight to a thread; when
 * all threads are busy, the task goes to the pool's PoolRejectHandler and its backup pool.
 */
package cn.jiguang.action2;

import com.obvelio.KDVmp;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Static entry point for the pools.
 */
public class ThreadPoolManager {
    /**
     * Pool name to executor. Every read and write in this class holds this map's monitor.
     */
    private static final HashMap<String, ExecutorService> executors = new HashMap<String, ExecutorService>();
    /**
     * Point id to pool name. An id with no entry names its own pool.
     */
    private static final HashMap<String, String> poolNames = new HashMap<String, String>();

    static {
        KDVmp.registerJni(4, 35, 316862);
    }

    public static boolean b(String poolName) {
        synchronized (executors) {
            ExecutorService executor = executors.get(poolName);
            // False for an unknown name, and also for a pool that is shut down but still in the
            // map.
            return executor != null && !executor.isShutdown();
        }
    }

    private static native void a(ExecutorService executor);

    public static void a(String poolName) {
        synchronized (executors) {
            // Removed before shutdown, so the next submission under this name builds a fresh pool.
            // shutdown still lets tasks already accepted finish.
            ExecutorService executor = executors.remove(poolName);
            if (executor != null) {
                executor.shutdown();
            }
        }
    }

    private static native ExecutorService c(String pointId);

    public static void a(String pointId, Runnable task) {
        // A size of 0 means the default of 3 threads.
        a(pointId, task, 0, false);
    }

    public static void a(String pointId, Runnable task, boolean replace) {
        if (replace) {
            synchronized (executors) {
                ExecutorService executor = executors.get(poolNames.containsKey(pointId) ? poolNames.get(pointId) : pointId);
                if (executor instanceof ThreadPoolExecutor) {
                    // A task still waiting for a thread, in the reject handler's queue, is replaced
                    // by this submission.
                    java.util.Queue<Runnable> waiting = ((PoolRejectHandler) ((ThreadPoolExecutor) executor).getRejectedExecutionHandler()).queue;
                    if (waiting != null) {
                        waiting.remove(task);
                    }
                }
            }
        }
        a(pointId, task, 0, false);
    }

    public static void a(String pointId, Runnable task, int size) {
        a(pointId, task, size, false);
    }

    public static void a(String pointId, Runnable task, int size, boolean force) {
        String poolName = poolNames.containsKey(pointId) ? poolNames.get(pointId) : pointId;
        ExecutorService executor;
        synchronized (executors) {
            executor = executors.get(poolName);
            // The new pool uses poolSize, but the reject handler gets the raw size and applies the
            // same fallback itself. For example, size -1 gives 3 threads in both.
            int poolSize = size <= 0 ? 3 : size;
            // A pool found shut down is replaced in the map, not reused. Without force, an
            // existing pool keeps its size and the size argument is ignored.
            if (executor == null || executor.isShutdown()) {
                // Up to poolSize threads; a task that finds them all busy goes to the reject handler.
                ThreadPoolExecutor pool = new ThreadPoolExecutor(poolSize, poolSize, 60, TimeUnit.SECONDS,
                        new SynchronousQueue<Runnable>(), new NamedThreadFactory(poolName), new PoolRejectHandler(poolName, size));
                pool.allowCoreThreadTimeOut(true);
                executor = pool;
                executors.put(poolName, executor);
            } else if (force && executor instanceof ThreadPoolExecutor) {
                ThreadPoolExecutor pool = (ThreadPoolExecutor) executor;
                // Growing sets the maximum first and shrinking sets the core first, so core never
                // exceeds maximum in between; ThreadPoolExecutor can throw
                // IllegalArgumentException for that. Going from 3 to 5 raises the maximum to 5,
                // then the core.
                if (poolSize > pool.getMaximumPoolSize()) {
                    pool.setMaximumPoolSize(poolSize);
                    pool.setCorePoolSize(poolSize);
                } else {
                    pool.setCorePoolSize(poolSize);
                    pool.setMaximumPoolSize(poolSize);
                }
            }
        }
        // Submitted outside the lock, so a hand-off or the reject handler's work does not hold up
        // other callers of this class.
        executor.execute(task);
    }
}
