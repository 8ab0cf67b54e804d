package cn.jiguang.report3;

import android.content.Context;

import com.obvelio.KDVmp;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ReportManager {

    /**
     * This is zero until assigned.
     */
    private long lastTime;
    private Map<String, Set<String>> cache;

    private native void a(JSONObject config);

    public static native ReportManager b();

    public native ReportManager b(Context context);

    public native void a(Context context, JSONObject json);

    /**
     * The cache starts as an empty HashMap rather than null. A HashMap accepts one null key and
     * null values.
     */
    private ReportManager() {
        cache = new HashMap<String, Set<String>>();
    }

    public native void a(Context context);

    public native ReportManager c(Context context);

    public native Set<String> b(Set<String> set);

    public native Integer a();

    public native String a(Set<String> set);

    public native String a(String key);

    static {
        KDVmp.registerJni(4, 495, -1);
    }

    /**
     * This is initialized lazily: its static block runs on the first access to Holder, not when
     * ReportManager loads.
     */
    private static final class Holder {

        private static final ReportManager INSTANCE = null;

        static {
            KDVmp.registerJni(4, 494, 157916);
        }

        static native ReportManager access$300();
    }
}
