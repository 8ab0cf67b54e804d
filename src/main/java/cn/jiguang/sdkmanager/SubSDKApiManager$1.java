/*
 * A Runnable that holds one SubSDKApiManager, set in the constructor. Its run body is native.
 */
package cn.jiguang.sdkmanager;

import com.obvelio.KDVmp;

class SubSDKApiManager$1 implements Runnable {
    final SubSDKApiManager val$manager;

    static {
        KDVmp.registerJni(4, 745, -1);
    }

    SubSDKApiManager$1(SubSDKApiManager manager) {
        val$manager = manager;
    }

    @Override
    public native void run();
}
