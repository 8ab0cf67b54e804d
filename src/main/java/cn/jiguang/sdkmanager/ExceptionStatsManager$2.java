/*
 * A BaseTask bound, at construction, to one ExceptionStatsManager. Its work method a() is native.
 */
package cn.jiguang.sdkmanager;

import cn.jiguang.action2.BaseTask;

import com.obvelio.KDVmp;

class ExceptionStatsManager$2 extends BaseTask {
    final ExceptionStatsManager val$manager;

    static {
        KDVmp.registerJni(4, 742, -1);
    }

    ExceptionStatsManager$2(ExceptionStatsManager manager) {
        val$manager = manager;
    }

    @Override
    public native void a();
}
