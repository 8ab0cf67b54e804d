/*
 * Keeps the components the policy handles as an in-memory map from class name to ComponentInfo2,
 * mirrored as a JSON array in a preference. a(Context) fills the map from the preference only
 * while the map is empty, and returns a copy; a(Context, HashMap) replaces both copies and
 * c(Context) empties both. a(List) and a(String) convert between entries and the JSON form, which
 * has the keys package, class, action, type and enabled. All three map methods hold lock, so no
 * caller sees a map in the middle of being replaced.
 */
package cn.jiguang.report2;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.policy.ComponentInfo2;
import cn.jiguang.policy.PolicyConfig;
import cn.jiguang.policy.PolicyStat;
import cn.jiguang.prefs.PrefUtils;
import cn.jiguang.prefs.PrefValue;

import com.obvelio.KDVmp;

import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The static block registers the natives when the class first initializes, before
 * any method here runs.
 */
public class ReportCache {
    /**
     * Keyed by class name, so two entries with the same class in different packages collapse into
     * whichever is put last.
     */
    private static HashMap<String, ComponentInfo2> componentCache = new HashMap<String, ComponentInfo2>();
    private static final Object lock = new Object();

    /**
     * The kept components, as a(List) writes them, in a preference named after this class.
     */
    private static PrefValue<String> kept(String value) {
        return new PrefValue<String>(ReportCache.class.getName(), null, value);
    }

    static {
        KDVmp.registerJni(4, 287, 81942);
    }

    public static HashMap<String, ComponentInfo2> a(Context context) {
        synchronized (lock) {
            if (componentCache.isEmpty()) {
                // An empty map is taken to mean not yet loaded; where the stored list is also
                // empty, the preference is read again on every call.
                for (ComponentInfo2 entry : a(PrefUtils.a(context, kept("[]")))) {
                    componentCache.put(entry.getClassName(), entry);
                }
            }
            // A copy, so callers can change the result without touching the cache.
            return new HashMap<String, ComponentInfo2>(componentCache);
        }
    }

    public static HashMap<String, ComponentInfo2> a(Context context, HashMap<String, ComponentInfo2> cache) {
        synchronized (lock) {
            // The map is copied, so later changes the caller makes to cache don't reach the kept
            // map, yet the caller's own object is returned.
            componentCache = new HashMap<String, ComponentInfo2>(cache);
            // The stored JSON is built from the values only, so the map's keys are not kept; on
            // reload they are rebuilt from each entry's class name.
            PrefUtils.a(context, new PrefValue<?>[] {kept(a(new ArrayList<ComponentInfo2>(cache.values())))});
            return cache;
        }
    }

    private native static JSONArray a(Context context, JSONArray array);

    public static void c(Context context) {
        synchronized (lock) {
            componentCache.clear();
            // Writes an empty array rather than removing the value, so a later a(Context) reads []
            // and the map stays empty.
            PrefUtils.a(context, new PrefValue<?>[] {kept("[]")});
        }
    }

    public native static JSONArray b(Context context);

    public native static ComponentInfo2 a(Context context, String key);

    public static List<String> a(PolicyConfig config, List<String> keys) {
        // The keys that the policy names, to disable or to enable.
        List<String> named = new ArrayList<String>();
        for (String key : keys) {
            // A key found in both lists is still added once, and the order and duplicates of keys
            // are kept: keys [A, B, A] with only A disabled give [A, A].
            if (config.getDisabled().contains(key) || config.getEnabled().contains(key)) {
                named.add(key);
            }
        }
        return named;
    }

    public native static List<ComponentInfo2> a(Context context, List<ComponentInfo2> entries);

    public static String a(List<ComponentInfo2> entries) {
        JSONArray array = new JSONArray();
        try {
            for (ComponentInfo2 entry : entries) {
                // JSONObject.put with a null value removes the key, so a null action is left out
                // and a(String) reads it back as null; a null package or class is dropped the same
                // way, and a(String) then stops at that entry.
                array.put(new JSONObject().put("package", entry.getPackageName()).put("class", entry.getClassName())
                        .put("action", entry.getAction()).put("type", entry.getType()).put("enabled", entry.isEnabled()));
            }
        } catch (Throwable e) {
            // Keeps what was put.
        }
        // Where a put throws, the array holds only the entries put before that one.
        return array.toString();
    }

    private native static List<String> a(List<String> a, List<String> b);

    private native static List<String> a(List<String> a, List<String> b, boolean flag);

    public native static void a(Context context, PolicyConfig config, List<PolicyStat> stats);

    private native static void a(Context context, JSONObject json);

    private native static List<String> b(PolicyConfig config, List<String> keys);

    private native static List<String> c(PolicyConfig config, List<String> keys);

    private native static JSONObject b(List<PolicyStat> stats);

    private native static List<String> b(List<String> a, List<String> b);

    public static List<ComponentInfo2> a(String data) {
        List<ComponentInfo2> entries = new ArrayList<ComponentInfo2>();
        try {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // package and class are required, so an entry missing either one ends parsing
                // there; action defaults to null, type to 0 and enabled to true.
                entries.add(new ComponentInfo2(item.getString("package"), item.getString("class"), item.optString("action", null),
                        item.optInt("type"), item.optBoolean("enabled", true)));
            }
        } catch (Throwable e) {
            // What parsed so far.
        }
        // Invalid or null data gives the entries parsed so far, or an empty list, rather than an
        // exception.
        return entries;
    }

    public native static Bundle a(HashMap<String, String> map);

    public native static String b(HashMap<String, String> map);
}
