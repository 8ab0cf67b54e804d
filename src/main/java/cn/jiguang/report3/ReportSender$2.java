/*
 * A named HandlerThread whose run is native; the name goes straight to HandlerThread.
 */
package cn.jiguang.report3;

import android.os.HandlerThread;

import com.obvelio.KDVmp;

class ReportSender$2 extends HandlerThread {

    @Override
    public native void run();

    ReportSender$2(String name) {
        super(name);
    }

    static {
        KDVmp.registerJni(4, 521, -1);
    }
}
