/*
 * Runs callbacks by integer id on one background looper thread after a delay. The singleton comes
 * from a holder class on the first call to a(); a(Context) must run once to start the thread and
 * create the handler, and until then scheduling calls return without effect. Listeners live in a
 * concurrent map keyed by id, written by callers and read by the handler thread.
 */
package cn.jiguang.dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.obvelio.KDVmp;

import java.util.concurrent.ConcurrentHashMap;

public class MessageDispatcher {
    private boolean started;
    private Handler handler;
    private HandlerThread handlerThread;
    private ConcurrentHashMap<Integer, DispatchListener> listeners;

    static {
        // Binds the native method bodies.
        KDVmp.registerJni(4, 635, -1);
    }

    private MessageDispatcher() {
        this.started = false;
        this.listeners = new ConcurrentHashMap();
    }

    public static MessageDispatcher a() {
        return InstanceHolder.instance;
    }

    static native ConcurrentHashMap access$300(MessageDispatcher dispatcher);

    private native void a(int id, int action, long delayMs, DispatchListener listener);

    /**
     * Each call adds another message and replaces the id's listener, so scheduling id 7 twice
     * yields two callbacks, both to the second listener.
     */
    public void a(int id, long delayMs, DispatchListener listener) {
        if (handler == null || listener == null) {
            return;
        }
        listeners.put(id, listener);
        handler.sendEmptyMessageDelayed(id, delayMs);
    }

    /**
     * Drops pending messages for the id first, so only this one stays queued.
     */
    public void b(int id, long delayMs, DispatchListener listener) {
        if (handler != null) {
            handler.removeMessages(id);
        }
        a(id, delayMs, listener);
    }

    public synchronized void a(Context context) {
        if (started) {
            return;
        }
        handlerThread = new MessageDispatcher$1(this, "jg_dispatch_thread");
        handlerThread.start();
        handler = new DispatchHandler(handlerThread.getLooper());
        started = true;
    }

    public void b(int id) {
        if (handler != null) {
            handler.removeMessages(id);
        }
        listeners.remove(id);
    }

    public boolean a(int id) {
        return handler != null && handler.hasMessages(id);
    }

    private static final class InstanceHolder {
        private static final MessageDispatcher instance = new MessageDispatcher();

        static {
            // Binds the native method bodies.
            KDVmp.registerJni(4, 664, 259032);
        }

        static native MessageDispatcher access$300();
    }

    class DispatchHandler extends Handler {
        static {
            // Binds the native method bodies.
            KDVmp.registerJni(4, 665, -1);
        }

        public DispatchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // The listener stays mapped while another message with this id is still queued and is
            // removed with the last one, so a single schedule fires once.
            DispatchListener listener = hasMessages(msg.what) ? listeners.get(msg.what) : listeners.remove(msg.what);
            if (listener != null) {
                listener.a(msg.what);
            }
        }
    }
}
