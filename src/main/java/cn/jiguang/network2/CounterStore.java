package cn.jiguang.network2;

import android.content.Context;

import com.obvelio.KDVmp;

import java.util.HashMap;
import java.util.Map;

public class CounterStore {
    /**
     * Static, so one value is shared by all instances, unlike the per-instance map.
     */
    private static int lastValue;
    private final Map<String, Integer> values;

    static {
        // Binds the native method bodies.
        KDVmp.registerJni(4, 575, 253758);
    }

    /**
     * Private; instances come only through the static a().
     */
    private CounterStore() {
        this.values = new HashMap();
    }

    public static native CounterStore a();

    public static native void a(int value);

    public native int b(int key);

    public native void a(Context context, int value);

    private static final class InstanceHolder {
        private static final CounterStore instance = null;

        static {
            // Binds the native method bodies.
            KDVmp.registerJni(4, 654, 253654);
        }

        static native CounterStore access$300();
    }
}
