/*
 * A HandlerThread that keeps a reference to the MessageDispatcher that created it; its run() just
 * runs HandlerThread's own looper loop.
 */
package cn.jiguang.dispatch;

import android.os.HandlerThread;

import com.obvelio.KDVmp;

class MessageDispatcher$1 extends HandlerThread {
    final MessageDispatcher dispatcher;

    MessageDispatcher$1(MessageDispatcher dispatcher, String name) {
        super(name);
        this.dispatcher = dispatcher;
    }

    static {
        // Binds the native method bodies.
        KDVmp.registerJni(4, 663, -1);
    }

    @Override
    public void run() {
        super.run();
    }
}
