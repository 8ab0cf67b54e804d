/*
 * Task holding one report and a tag from CrashHandler, which calls run on it directly on the
 * reporting thread instead of queuing it.
 */
package cn.jiguang.crash2;

import android.content.Context;

import cn.jiguang.action2.BaseTask;

import com.obvelio.KDVmp;

import org.json.JSONObject;

class ReportTask extends BaseTask {

    final CrashHandler handler;
    final Context context;
    final JSONObject report;
    final String tag;

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 694, -1);
    }

    ReportTask(CrashHandler handler, Context context, JSONObject report, String tag) {
        super();
        this.handler = handler;
        this.context = context;
        this.report = report;
        this.tag = tag;
    }

    @Override
    public void a() {
        // Stores the report, then uploads it with any stored before.
        if (context != null && report != null && ReportUploader.a(context, report)) {
            ReportUploader.c(context);
        }
    }
}
