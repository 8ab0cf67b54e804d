package cn.jiguang.reportextra;

import android.content.Context;

import cn.jiguang.reportdata.ReportRecord;

import org.json.JSONObject;

public class ExtraRecord extends ReportRecord {

    static {
        com.obvelio.KDVmp.registerJni(4, 1376, -1);
    }

    /**
     * No initializer, so extraValue starts as null.
     */
    private String extraValue;

    /**
     * Passes context and aid unchanged to ReportRecord.
     */
    public ExtraRecord(Context context, String aid) {
        super(context, aid);
    }

    @Override
    public native String c();

    @Override
    public native JSONObject b();

    public native void a(String extraValue2);

    @Override
    public native JSONObject a();
}
