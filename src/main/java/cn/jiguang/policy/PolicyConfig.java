/*
 * Holds two lists of class names; the constructor swaps a null list for a new empty ArrayList, so
 * neither getter returns null. A non-null list is kept as passed and returned directly, so changes
 * its owner makes show through.
 */
package cn.jiguang.policy;

import java.util.ArrayList;
import java.util.List;

/**
 * A component policy: the class names of the components to disable and of those to enable.
 */
public class PolicyConfig {
    private final List<String> disabled;
    private final List<String> enabled;

    public PolicyConfig(List<String> disabled, List<String> enabled) {
        this.disabled = disabled == null ? new ArrayList<String>() : disabled;
        this.enabled = enabled == null ? new ArrayList<String>() : enabled;
    }

    public List<String> getDisabled() {
        return disabled;
    }

    public List<String> getEnabled() {
        return enabled;
    }
}
