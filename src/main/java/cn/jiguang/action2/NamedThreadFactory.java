/*
 * Creates the threads for the pools in this package. Each thread joins the security manager's
 * thread group when one is installed, and otherwise the creating thread's group. It is named from
 * a fixed prefix, the lowercased pool name (or "default" when that is empty) and a counter.
 */
package cn.jiguang.action2;

import android.text.TextUtils;

import com.obvelio.KDVmp;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    private final ThreadGroup group;
    private final String namePrefix;
    /**
     * Starts at 1 and belongs to one factory, so a pool named "Net" yields jg_net_pool_thread1,
     * then jg_net_pool_thread2, with no separator before the number.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    static {
        KDVmp.registerJni(4, 753, -1);
    }

    public NamedThreadFactory(String poolName) {
        SecurityManager securityManager = System.getSecurityManager();
        this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = "jg_" + (TextUtils.isEmpty(poolName) ? "default" : poolName.toLowerCase()) + "_pool_thread";
    }

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable r) {
        // A stack size of 0 leaves the size to the VM.
        Thread thread = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
        // A new thread inherits daemon status from the thread that creates it, so the flag is
        // cleared to keep pool threads non-daemon.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        return thread;
    }
}
