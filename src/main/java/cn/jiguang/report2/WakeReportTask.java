package cn.jiguang.report2;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.action2.BaseTask;

import com.obvelio.KDVmp;

class WakeReportTask extends BaseTask {
    final Context context;
    final Bundle bundle;
    final int type;

    static {
        KDVmp.registerJni(4, 360, -1);
    }

    /**
     * Stores the arguments unchanged in final fields, so they stay fixed for the task's lifetime.
     * Null values are not rejected here.
     */
    WakeReportTask(Context context, Bundle bundle, int type) {
        super();
        this.context = context;
        this.bundle = bundle;
        this.type = type;
    }

    @Override
    public native void a();
}
