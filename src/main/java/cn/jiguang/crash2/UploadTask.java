/*
 * Background task that runs one upload round of the stored reports through ReportUploader.c;
 * ReportUploader.a(Context) queues it.
 */
package cn.jiguang.crash2;

import android.content.Context;

import cn.jiguang.action2.BaseTask;

import com.obvelio.KDVmp;

class UploadTask extends BaseTask {

    final Context context;

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 697, -1);
    }

    UploadTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void a() {
        ReportUploader.c(context);
    }
}
