/*
 * Dispatcher bound to a Looper, the main one by default: a(Runnable) posts to that looper's queue,
 * and a() returns the thread the looper runs on, which the watchdog reports as stalled.
 */
package cn.jiguang.crash2;

import android.os.Handler;
import android.os.Looper;

import com.obvelio.KDVmp;

final class MainDispatcher implements Dispatcher{

    private final Handler handler;

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 1374, -1);
    }

    MainDispatcher() {
        this(Looper.getMainLooper());
    }

    MainDispatcher(Looper looper) {
        handler = new Handler(looper);
    }

    @Override
    public Thread a() {
        return handler.getLooper().getThread();
    }

    @Override
    public void a(Runnable runnable) {
        handler.post(runnable);
    }
}
