/*
 * A named BaseTask carrying a payload object and a Context for its native a. The name goes to
 * BaseTask's constructor.
 */
package cn.jiguang.report3;

import android.content.Context;

import cn.jiguang.action2.BaseTask;

import com.obvelio.KDVmp;

class ReportSender$1 extends BaseTask {

    final Object payload;
    final Context context;

    ReportSender$1(String tagName, Object payload, Context context) {
        super(tagName);
        this.payload = payload;
        this.context = context;
    }

    @Override
    public native void a();

    static {
        KDVmp.registerJni(4, 525, -1);
    }
}
