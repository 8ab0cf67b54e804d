package cn.jiguang.crash;

import android.content.Context;

import cn.jiguang.action2.BaseTask;
import cn.jiguang.api.ReportCallBack;
import cn.jiguang.context.ContextHelper;
import cn.jiguang.report3.ReportNetwork;

import org.json.JSONArray;

import com.obvelio.KDVmp;

import org.json.JSONObject;

/**
 * This class is both a schedulable task and the callback that receives onFinish codes.
 */
public class CrashReportTask extends BaseTask implements ReportCallBack {
    /**
     * The entries that the last send carried.
     */
    private JSONArray sent;

    private native JSONObject a(Context context);

    @Override
    public void a() {
        // Sends the kept entries as one report to the report addresses; onFinish drops them once it
        // went out. The crash log owns the retry: what did not go out is sent with the next run.
        Context context = ContextHelper.getContext();
        JSONArray entries = context == null ? new JSONArray() : CrashHandler.c(context);
        if (entries.length() > 0) {
            sent = entries;
            try {
                onFinish(ReportNetwork.a(null, new JSONObject().put("crash_log", entries).toString(), context, false, 0, 0).a());
            } catch (Throwable e) {
                onFinish(-1);
            }
        }
    }

    @Override
    public void onFinish(int code) {
        if (code >= 200 && code < 300) {
            CrashHandler.d(ContextHelper.getContext(), sent);
        }
    }

    public CrashReportTask() {
        // The name is set after BaseTask's no-argument constructor has already run, so it replaces
        // whatever that constructor set.
        taskName = "ReportCrashLogDirect";
    }

    static {
        KDVmp.registerJni(4, 493, -1);
    }
}
