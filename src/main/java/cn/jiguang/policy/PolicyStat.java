/*
 * Immutable pair set once by the constructor: a class name, passed through without a null check,
 * and a boolean read back by isEnabled.
 */
package cn.jiguang.policy;

/**
 * The outcome of a policy for one component: its class and whether it ended enabled.
 */
public class PolicyStat {
    private final String className;
    private final boolean enabled;

    public PolicyStat(String className, boolean enabled) {
        this.className = className;
        this.enabled = enabled;
    }

    public String getClassName() {
        return className;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
