/*
 * Report record that carries one stored string. If the string looks like a JSON object, its fields
 * join the report; otherwise it goes in under extra. The aid comes from the caller, so any type
 * name can be used.
 */
package cn.jiguang.reportextra;

import android.content.Context;

import cn.jiguang.reportdata.ReportRecord;

import org.json.JSONObject;

public class ExtraRecord extends ReportRecord {

    static {
        com.obvelio.KDVmp.registerJni(4, 1376, -1);
    }

    private String extraValue;

    public ExtraRecord(Context context, String aid) {
        super(context, aid);
    }

    @Override
    public String c() {
        return super.c();
    }

    @Override
    public JSONObject b() {
        return super.b();
    }

    public void a(String extraValue) {
        this.extraValue = extraValue;
    }

    @Override
    public JSONObject a() {
        // The extra value's own fields where it is a JSON object, else the value itself.
        try {
            // Examples: "{\"a\":1}" adds a:1, and "boom" adds extra:"boom". A null value is
            // dropped by put. Text that starts with { but fails to parse goes to the catch and
            // adds nothing.
            return extraValue != null && extraValue.trim().startsWith("{") ? new JSONObject(extraValue) : new JSONObject().put("extra", extraValue);
        } catch (Throwable e) {
            return new JSONObject();
        }
    }
}
