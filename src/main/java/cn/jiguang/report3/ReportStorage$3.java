/*
 * Like ReportStorage$2: a named BaseTask that keeps one Context for its native a.
 */
package cn.jiguang.report3;

import android.content.Context;

import cn.jiguang.action2.BaseTask;

import com.obvelio.KDVmp;

class ReportStorage$3 extends BaseTask {

    final Context context;

    ReportStorage$3(String tagName, Context context) {
        super(tagName);
        this.context = context;
    }

    @Override
    public native void a();

    static {
        KDVmp.registerJni(4, 514, -1);
    }
}
