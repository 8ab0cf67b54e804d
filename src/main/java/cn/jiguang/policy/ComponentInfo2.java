/*
 * Immutable value holder: the constructor sets all five final fields once and each getter returns
 * one unchanged; there are no setters. Nothing is checked on the way in, so null names or actions
 * pass through as given, and type is a plain int whose range is not enforced here.
 */
package cn.jiguang.policy;

/**
 * One component of an app, as the PackageManager lists it: package, class, the action it was
 * found by, its kind and whether it is enabled.
 */
public class ComponentInfo2 {
    private final String packageName;
    private final String className;
    private final String action;
    private final int type;
    private final boolean enabled;

    public ComponentInfo2(String packageName, String className, String action, int type, boolean enabled) {
        this.packageName = packageName;
        this.className = className;
        this.action = action;
        this.type = type;
        this.enabled = enabled;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public String getAction() {
        return action;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
