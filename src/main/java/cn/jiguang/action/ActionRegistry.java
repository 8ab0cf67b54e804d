package cn.jiguang.action;

import cn.jiguang.api.JAction;
import cn.jiguang.api.JActionExtra;

import com.obvelio.KDVmp;

import java.util.HashMap;

public class ActionRegistry {
    private static final Object lock = new Object();

    /**
     * HashMap is not synchronized. Code that touches these public maps from several threads must
     * guard them itself.
     */
    public static HashMap<String, JAction> actions = new HashMap<String, JAction>();
    public static HashMap<String, JActionExtra> actionExtras = new HashMap<String, JActionExtra>();
    public static HashMap<String, ExtraAction> extraActions;

    static {
        KDVmp.registerJni(4, 305, 312660);
    }

    public JAction a(String name) {
        synchronized (lock) {
            return actions.get(name);
        }
    }

    public void a(String key, String name) {
        // Creates the action named by class name once per key; an unknown class leaves nothing.
        synchronized (lock) {
            if (key == null || name == null || actions.containsKey(key)) {
                return;
            }
            try {
                Object action = Class.forName(name).getDeclaredConstructor().newInstance();
                if (action instanceof JAction) {
                    actions.put(key, (JAction) action);
                }
            } catch (Throwable e) {
                cn.jiguang.log.Logger.k("ActionRegistry", "can't create action " + name + ": " + e);
            }
        }
    }

    public JActionExtra b(String name) {
        synchronized (lock) {
            return actionExtras.get(name);
        }
    }

    public void b(String key, String name) {
        synchronized (lock) {
            if (key == null || name == null || actionExtras.containsKey(key)) {
                return;
            }
            try {
                Object extra = Class.forName(name).getDeclaredConstructor().newInstance();
                if (extra instanceof JActionExtra) {
                    actionExtras.put(key, (JActionExtra) extra);
                }
            } catch (Throwable e) {
                cn.jiguang.log.Logger.k("ActionRegistry", "can't create action extra " + name + ": " + e);
            }
        }
    }

    /**
     * Private, so only code inside this class, including its holder, can create an instance.
     */
    private ActionRegistry() {

    }

    private static final class ActionRegistryHolder {
        private static final ActionRegistry instance = new ActionRegistry();

        static {
            KDVmp.registerJni(4, 748, 312556);
        }

        static native ActionRegistry access$300();
    }

    public static ActionRegistry a() {
        return ActionRegistryHolder.instance;
    }
}
