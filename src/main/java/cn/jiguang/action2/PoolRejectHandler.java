/*
 * Overflow path for a pool whose direct hand-off finds no idle thread. On the first rejection it
 * builds a backup pool with the same thread count and an unbounded queue, then forwards each
 * rejected task to it. queue is package-visible so that ThreadPoolManager can drop a waiting task
 * from it.
 */
package cn.jiguang.action2;

import com.obvelio.KDVmp;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PoolRejectHandler implements RejectedExecutionHandler {
    private ThreadPoolExecutor executor;
    LinkedBlockingQueue<Runnable> queue;
    private String poolName;
    /**
     * Core and maximum thread count of the backup pool.
     */
    private int size;

    static {
        KDVmp.registerJni(4, 752, -1);
    }

    PoolRejectHandler(String poolName, int size) {
        this.poolName = poolName;
        // non-positive sizes fall back to 3
        if (size <= 0) {
            size = 3;
        }
        this.size = size;
    }

    @Override // java.util.concurrent.RejectedExecutionHandler
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        // Locks on this handler so that concurrent first rejections build the backup pool only
        // once.
        synchronized (this) {
            if (this.executor == null) {
                // A second pool of the same size, with an unbounded queue, runs what the first refused.
                this.queue = new LinkedBlockingQueue<Runnable>();
                this.executor = new ThreadPoolExecutor(size, size, 60, TimeUnit.SECONDS, queue, new NamedThreadFactory(poolName));
                // Idle backup threads end after 60 seconds, so the backup holds no threads when it
                // has nothing to run.
                this.executor.allowCoreThreadTimeOut(true);
            }
        }
        // Because the queue is unbounded, a task waits here for a thread instead of being refused
        // again.
        this.executor.execute(r);
    }
}
