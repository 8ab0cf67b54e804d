/*
 * Report record of type NET_DATA for one network type over a period: sums of received and sent
 * bytes, the duration and a free mode string. The byte setters add to the sums, so repeated calls
 * accumulate. a() turns the fields into the JSON that ReportRecord.b() merges into the report.
 */
package cn.jiguang.netreport;

import android.content.Context;

import cn.jiguang.reportdata.ReportRecord;

import org.json.JSONObject;

public class DataRecord extends ReportRecord {

    static {
        com.obvelio.KDVmp.registerJni(4, 717, -1);
    }

    private String networkType;
    private long rxBytes;
    private long txBytes;
    private long duration;
    private String mode;

    public DataRecord(Context context) {
        super(context, "NET_DATA");
    }

    public void a(String type) {
        networkType = type;
    }

    public void a(long bytes) {
        // Adds to the sum, e.g. a(100) then a(50) gives rx 150.
        rxBytes += bytes;
    }

    public void b(long bytes) {
        txBytes += bytes;
    }

    public void c(long duration) {
        this.duration = duration;
    }

    public void b(String mode) {
        this.mode = mode;
    }

    @Override
    public JSONObject a() {
        try {
            // JSONObject.put with a null value removes the key, so a null network or mode is left
            // out.
            return new JSONObject().put("network", networkType).put("rx", rxBytes).put("tx", txBytes).put("duration", duration).put("mode", mode);
        } catch (Throwable e) {
            // Any failure yields an empty object, so the report keeps only the base fields.
            return new JSONObject();
        }
    }
}
