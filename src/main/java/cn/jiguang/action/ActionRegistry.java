/*
 * Keeps process-wide maps from keys to JAction and JActionExtra objects, which are built by
 * reflection from class names and reached through a lazily built singleton. Both register methods
 * go through register, which creates at most one object per key. Lookups and registrations
 * synchronize on the same lock.
 */
package cn.jiguang.action;

import cn.jiguang.api.JAction;
import cn.jiguang.api.JActionExtra;

import com.obvelio.KDVmp;

import java.util.HashMap;

public class ActionRegistry {
    private static final Object lock = new Object();

    public static HashMap<String, JAction> actions = new HashMap<String, JAction>();
    public static HashMap<String, JActionExtra> actionExtras = new HashMap<String, JActionExtra>();
    public static HashMap<String, ExtraAction> extraActions;

    static {
        KDVmp.registerJni(4, 305, 312660);
    }

    /**
     * Returns null for a key that was never registered or whose class could not be created.
     */
    public JAction a(String name) {
        synchronized (lock) {
            return actions.get(name);
        }
    }

    /**
     * Maps key to a new instance of the class called name. A repeated key keeps its first object,
     * even when name differs.
     */
    public void a(String key, String name) {
        register(actions, JAction.class, key, name, "action");
    }

    /**
     * Creates the object named by class name once per key; an unknown class, or one not of type,
     * leaves nothing.
     */
    private static <T> void register(HashMap<String, T> map, Class<T> type, String key, String name, String kind) {
        synchronized (lock) {
            // A present key returns before any reflection. A key whose creation failed was never
            // stored, so the next call tries again.
            if (key == null || name == null || map.containsKey(key)) {
                return;
            }
            try {
                Object created = Class.forName(name).getDeclaredConstructor().newInstance();
                // An object of another type is dropped silently, with no log line.
                if (type.isInstance(created)) {
                    map.put(key, type.cast(created));
                }
            } catch (Throwable e) {
                cn.jiguang.log.Logger.k("ActionRegistry", "can't create " + kind + " " + name + ": " + e);
            }
        }
    }

    public JActionExtra b(String name) {
        synchronized (lock) {
            return actionExtras.get(name);
        }
    }

    public void b(String key, String name) {
        register(actionExtras, JActionExtra.class, key, name, "action extra");
    }

    private ActionRegistry() {

    }

    private static final class ActionRegistryHolder {
        private static final ActionRegistry instance = new ActionRegistry();

        static {
            KDVmp.registerJni(4, 748, 312556);
        }

        static native ActionRegistry access$300();
    }

    /**
     * The holder class is initialised on the first call, so the JVM builds the instance lazily and
     * exactly once.
     */
    public static ActionRegistry a() {
        return ActionRegistryHolder.instance;
    }
}
