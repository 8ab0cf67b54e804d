/*
 * Runnable that holds only a CoreHelperAction reference, fixed at construction, for its native
 * run().
 */
package cn.jiguang.action3;

import com.obvelio.KDVmp;

class CoreHelperAction$3 implements Runnable {
    final CoreHelperAction helper;

    static {
        KDVmp.registerJni(4, 846, -1);
    }

    CoreHelperAction$3(CoreHelperAction helper) {
        this.helper = helper;
    }

    @Override
    public native void run();
}
