/*
 * BaseTask with no task name, so run() keeps the thread's name. Its body is native.
 */
package cn.jiguang.info2;

import com.obvelio.KDVmp;

import cn.jiguang.action2.BaseTask;

class JCoreInfo$1 extends BaseTask {
    static {
        KDVmp.registerJni(4, 885, -1);
    }

    @Override
    public native void a();
}
