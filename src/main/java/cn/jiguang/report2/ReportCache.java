package cn.jiguang.report2;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.policy.ComponentInfo2;
import cn.jiguang.policy.PolicyConfig;
import cn.jiguang.policy.PolicyStat;

import com.obvelio.KDVmp;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All behaviour is native. The static block registers it when the class first initializes, before
 * any method here runs.
 */
public class ReportCache {
    /**
     * Not final, so the whole map held here can be replaced.
     */
    private static HashMap<String, ComponentInfo2> componentCache = null;
    private static final Object lock = null;

    static {
        KDVmp.registerJni(4, 287, 81942);
    }

    public native static HashMap<String, ComponentInfo2> a(Context context);

    public native static HashMap<String, ComponentInfo2> a(Context context, HashMap<String, ComponentInfo2> cache);

    private native static JSONArray a(Context context, JSONArray array);

    public native static void c(Context context);

    public native static JSONArray b(Context context);

    public native static ComponentInfo2 a(Context context, String key);

    public native static List<String> a(PolicyConfig config, List<String> keys);

    public native static List<ComponentInfo2> a(Context context, List<ComponentInfo2> entries);

    public native static String a(List<ComponentInfo2> entries);

    /**
     * Several private overloads share the name a and the List<String> return type, so the argument
     * count and types alone select one.
     */
    private native static List<String> a(List<String> a, List<String> b);

    private native static List<String> a(List<String> a, List<String> b, boolean flag);

    public native static void a(Context context, PolicyConfig config, List<PolicyStat> stats);

    private native static void a(Context context, JSONObject json);

    private native static List<String> b(PolicyConfig config, List<String> keys);

    private native static List<String> c(PolicyConfig config, List<String> keys);

    private native static JSONObject b(List<PolicyStat> stats);

    private native static List<String> b(List<String> a, List<String> b);

    public native static List<ComponentInfo2> a(String data);

    /**
     * Takes the same HashMap argument as b(HashMap). This one yields a Bundle and b yields a
     * String.
     */
    public native static Bundle a(HashMap<String, String> map);

    public native static String b(HashMap<String, String> map);
}
