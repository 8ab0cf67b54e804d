/*
 * Background job that deletes every plain file in the pending-report folder, leaving any
 * subfolders through CrashFileFilter.
 */
package cn.jiguang.crash2;

import android.content.Context;

import cn.jiguang.action2.BaseTask;

import com.obvelio.KDVmp;

class CleanupTask extends BaseTask {

    final CrashHandler handler;
    final Context context;

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 695, -1);
    }

    CleanupTask(CrashHandler uploader, Context context) {
        super();
        this.handler = uploader;
        this.context = context;
    }

    @Override
    public void a() {
        java.io.File[] files = ReportUploader.d(context).listFiles(new CrashFileFilter(this));
        // listFiles returns null when the folder cannot be listed, and the loop condition then
        // ends it before any delete.
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }
}
