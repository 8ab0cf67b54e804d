package cn.jiguang.crash;

import android.content.Context;

import cn.jiguang.action2.BaseTask;
import cn.jiguang.api.ReportCallBack;

import com.obvelio.KDVmp;

import org.json.JSONObject;

/**
 * This class is both a schedulable task and the callback that receives onFinish codes.
 */
public class CrashReportTask extends BaseTask implements ReportCallBack {

    private native JSONObject a(Context context);

    @Override
    public native void a();

    @Override
    public native void onFinish(int code);

    public CrashReportTask() {
        // The name is set after BaseTask's no-argument constructor has already run, so it replaces
        // whatever that constructor set.
        taskName = "ReportCrashLogDirect";
    }

    static {
        KDVmp.registerJni(4, 493, -1);
    }
}
