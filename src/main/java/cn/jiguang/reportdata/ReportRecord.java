/*
 * Base of the report records: each gets a type string, a random UUID and a timestamp when built,
 * and b() combines these with the subclass's fields from a(). c() gives the same JSON as text.
 */
package cn.jiguang.reportdata;

import android.content.Context;

import cn.jiguang.info2.ServiceTimeStore;

import java.util.UUID;

import org.json.JSONObject;

public abstract class ReportRecord {

    static {
        com.obvelio.KDVmp.registerJni(4, 711, 294146);
    }

    private static String sessionTag;
    private String uuid;
    private long timestamp;
    private String aid;

    public abstract JSONObject a();

    public ReportRecord(Context context, String aid) {
        this.aid = aid;
        this.uuid = UUID.randomUUID().toString();
        // Without a context, the device clock in seconds is used; with one,
        // ServiceTimeStore.c(context) supplies the value.
        this.timestamp = context == null ? System.currentTimeMillis() / 1000 : ServiceTimeStore.c(context);
    }

    public JSONObject b() {
        // The whole record: its aid as the type, uuid, time in seconds and the subclass's fields.
        JSONObject json = new JSONObject();
        try {
            json.put("type", aid).put("uuid", uuid).put("timestamp", timestamp);
            JSONObject fields = a();
            if (fields != null) {
                for (java.util.Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Subclass keys are put after the base ones, so a subclass field named type,
                    // uuid or timestamp replaces the base value.
                    json.put(key, fields.get(key));
                }
            }
        } catch (Throwable e) {
            // Keeps what was put.
        }
        return json;
    }

    public String c() {
        // The JSON is built afresh on each call.
        return b().toString();
    }
}
