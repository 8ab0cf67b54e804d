/*
 * Holds an ordered set of tags for each report kind, on one shared instance that Holder creates
 * lazily. a(Context, JSONObject) replaces the whole table from a config object, and a(String)
 * reads one kind back as JSON text. Both methods lock the instance.
 */
package cn.jiguang.report3;

import android.content.Context;

import com.obvelio.KDVmp;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportManager {

    private long lastTime;
    private Map<String, Set<String>> cache;

    private native void a(JSONObject config);

    public static ReportManager b() {
        return Holder.INSTANCE;
    }

    public native ReportManager b(Context context);

    public synchronized void a(Context context, JSONObject json) {
        // The config it is given: for each report kind, its tags.
        cache.clear();
        for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Set<String> tags = new LinkedHashSet<String>();
            JSONArray array = json.optJSONArray(key);
            // A value that is not an array gives an empty set. Example: {"crash":["a","b","a"]}
            // stores crash as [a, b], and a("crash") then returns ["a","b"].
            for (int i = 0; array != null && i < array.length(); i++) {
                tags.add(array.optString(i));
            }
            cache.put(key, tags);
        }
        lastTime = System.currentTimeMillis();
    }

    private ReportManager() {
        cache = new HashMap<String, Set<String>>();
    }

    public native void a(Context context);

    public native ReportManager c(Context context);

    public native Set<String> b(Set<String> set);

    public native Integer a();

    public native String a(Set<String> set);

    public synchronized String a(String key) {
        // The kind's tags as a JSON array, or null for a kind it was not given.
        Set<String> tags = cache.get(key);
        return tags == null ? null : new JSONArray(tags).toString();
    }

    static {
        KDVmp.registerJni(4, 495, -1);
    }

    private static final class Holder {

        private static final ReportManager INSTANCE = new ReportManager();

        static {
            KDVmp.registerJni(4, 494, 157916);
        }

        static native ReportManager access$300();
    }
}
