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

    public static CounterStore a() {
        return InstanceHolder.instance;
    }

    public static void a(int value) {
        lastValue = value;
    }

    public synchronized int b(int key) {
        Integer count = values.get(String.valueOf(key));
        return count == null ? 0 : count;
    }

    public synchronized void a(Context context, int value) {
        // Counts how often each value was seen, and keeps it as the last one.
        values.put(String.valueOf(value), b(value) + 1);
        a(value);
    }

    private static final class InstanceHolder {
        private static final CounterStore instance = new CounterStore();

        static {
            // Binds the native method bodies.
            KDVmp.registerJni(4, 654, 253654);
        }

        static native CounterStore access$300();
    }
}
