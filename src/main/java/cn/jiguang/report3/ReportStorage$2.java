/*
 * A BaseTask created with a name, holding a Context for its native work method a.
 */
package cn.jiguang.report3;

import android.content.Context;

import cn.jiguang.action2.BaseTask;

import com.obvelio.KDVmp;

class ReportStorage$2 extends BaseTask {

    final Context context;

    ReportStorage$2(String tagName, Context context) {
        super(tagName);
        this.context = context;
    }

    @Override
    public native void a();

    static {
        KDVmp.registerJni(4, 513, -1);
    }
}
