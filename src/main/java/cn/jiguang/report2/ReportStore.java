/*
 * Keeps the policy JSON as a string in a preference named after this class and turns it into a
 * PolicyConfig. b(Context) reads the stored JSON with a(Context) and parses it with a(Context,
 * JSONObject); the other methods are native.
 */
package cn.jiguang.report2;

import android.content.Context;

import cn.jiguang.policy.PolicyConfig;
import cn.jiguang.prefs.PrefUtils;
import cn.jiguang.prefs.PrefValue;

import com.obvelio.KDVmp;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class ReportStore {
    private static final String keyPrefix = null;
    private static final String fileName = null;
    private static LinkedList<String> pendingReports;
    public static String dataDir = "";

    static {
        KDVmp.registerJni(4, 344, 77032);
    }

    public native static void a(LinkedList<String> reports);

    public static PolicyConfig b(Context context) {
        return a(context, a(context));
    }

    public static void a(Context context, String data) {
        // The policy JSON, kept in a preference named after this class.
        PrefUtils.a(context, new PrefValue<?>[] {new PrefValue<String>(ReportStore.class.getName(), null, data == null ? "" : data)});
    }

    public static JSONObject a(Context context) {
        try {
            // Where nothing is stored, the fallback {} parses to an empty object.
            return new JSONObject(PrefUtils.a(context, new PrefValue<String>(ReportStore.class.getName(), null, "{}")));
        } catch (Throwable e) {
            // Invalid stored text gives an empty object, which parses to a config with two empty
            // lists.
            return new JSONObject();
        }
    }

    private native static String a(byte[] data);

    private native static long a(long timestamp);

    private native static List<String> a(JSONObject json, String key);

    public static PolicyConfig a(Context context, JSONObject json) {
        // {"disable": [class names], "enable": [class names]}
        List<List<String>> lists = new ArrayList<List<String>>();
        for (String key : new String[] {"disable", "enable"}) {
            List<String> names = new ArrayList<String>();
            // A missing key, a value that is not an array, or a null json all give an empty list.
            org.json.JSONArray array = json == null ? null : json.optJSONArray(key);
            for (int i = 0; array != null && i < array.length(); i++) {
                // optString gives other values as their text, so ["A", 1] gives "A" and "1".
                names.add(array.optString(i));
            }
            lists.add(names);
        }
        // Index 0 holds the disable list and index 1 the enable list, in the order the loop adds
        // them.
        return new PolicyConfig(lists.get(0), lists.get(1));
    }
}
