/*
 * Passes the binder of a bound service to a waiting thread through a one-slot queue.
 */
package cn.jiguang.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obvelio.KDVmp;

import java.util.concurrent.LinkedBlockingQueue;

public class IdentityConnection implements ServiceConnection {
    /**
     * With capacity one, offer drops a second binder while the first is still unread. A disconnect
     * empties the slot so that a stale binder is not taken.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    static {
        KDVmp.registerJni(4, 1040, -1);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        binderQueue.offer(iBinder);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        binderQueue.clear();
    }
}
