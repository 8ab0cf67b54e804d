/*
 * Runnable that holds a CoreHelperAction and an argument array, both fixed at construction, for
 * its native run().
 */
package cn.jiguang.action3;

import com.obvelio.KDVmp;

class CoreHelperAction$2 implements Runnable {
    final CoreHelperAction helper;
    final Object[] args;

    static {
        KDVmp.registerJni(4, 845, -1);
    }

    CoreHelperAction$2(CoreHelperAction helper, Object[] args) {
        this.helper = helper;
        this.args = args;
    }

    @Override
    public native void run();
}
