/*
 * The queued unit of work for InternalLog's writer thread: when run, it appends its one prepared
 * line to the log file.
 */
package cn.jiguang.log;

import com.obvelio.KDVmp;

class InternalLog$1 implements Runnable {

    @Override
    public void run() {
        InternalLog.a(message);
    }

    final String message;

    InternalLog$1(String message) {
        this.message = message;
    }

    static {
        KDVmp.registerJni(4, 483, -1);
    }
}
