package cn.jiguang.report2;

import android.content.Context;

import cn.jiguang.policy.PolicyConfig;

import com.obvelio.KDVmp;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class ReportStore {
    private static final String keyPrefix = null;
    private static final String fileName = null;
    /**
     * Not initialized here, so it is null until something assigns it.
     */
    private static LinkedList<String> pendingReports;
    /**
     * Public and not final, so any caller can replace it. It starts as an empty string rather than
     * null.
     */
    public static String dataDir = "";

    static {
        KDVmp.registerJni(4, 344, 77032);
    }

    public native static void a(LinkedList<String> reports);

    public native static PolicyConfig b(Context context);

    public native static void a(Context context, String data);

    public native static JSONObject a(Context context);

    private native static String a(byte[] data);

    private native static long a(long timestamp);

    private native static List<String> a(JSONObject json, String key);

    public native static PolicyConfig a(Context context, JSONObject json);
}
