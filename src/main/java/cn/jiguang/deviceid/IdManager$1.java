/*
 * Handler on the id thread's looper that passes each message's what to the IdManager singleton's
 * a(int) as the state.
 */
package cn.jiguang.deviceid;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obvelio.KDVmp;

class IdManager$1 extends Handler {
    static {
        KDVmp.registerJni(4, 1047, -1);
    }

    IdManager$1(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        // A null context leaves the singleton's stored context unchanged.
        IdManager.a(null).a(message.what);
    }
}
