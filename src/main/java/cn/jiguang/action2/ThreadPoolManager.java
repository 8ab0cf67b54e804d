package cn.jiguang.action2;

import com.obvelio.KDVmp;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

/**
 * Static entry point for the pools. All of its behaviour is native.
 */
public class ThreadPoolManager {
    private static final HashMap<String, ExecutorService> executors = null;
    private static final HashMap<String, String> poolNames = null;

    static {
        KDVmp.registerJni(4, 35, 316862);
    }

    public static native boolean b(String poolName);

    private static native void a(ExecutorService executor);

    public static native void a(String poolName);

    private static native ExecutorService c(String pointId);

    /**
     * The overloads that follow add a replace flag, then a size, then a size with a force flag.
     */
    public static native void a(String pointId, Runnable task);

    public static native void a(String pointId, Runnable task, boolean replace);

    public static native void a(String pointId, Runnable task, int size);

    public static native void a(String pointId, Runnable task, int size, boolean force);
}
