package cn.jiguang.action;

import cn.jiguang.api.JAction;
import cn.jiguang.api.JActionExtra;

import com.obvelio.KDVmp;

import java.util.HashMap;

public class ActionRegistry {
    private static final Object lock = null;

    /**
     * HashMap is not synchronized. Code that touches these public maps from several threads must
     * guard them itself.
     */
    public static HashMap<String, JAction> actions;
    public static HashMap<String, JActionExtra> actionExtras;
    public static HashMap<String, ExtraAction> extraActions;

    static {
        KDVmp.registerJni(4, 305, 312660);
    }

    public native JAction a(String name);

    public native void a(String key, String name);

    public native JActionExtra b(String name);

    public native void b(String key, String name);

    /**
     * Private, so only code inside this class, including its holder, can create an instance.
     */
    private ActionRegistry() {

    }

    private static final class ActionRegistryHolder {
        private static final ActionRegistry instance = null;

        static {
            KDVmp.registerJni(4, 748, 312556);
        }

        static native ActionRegistry access$300();
    }

    public static native ActionRegistry a();
}
