/*
 * Base class with no state: its one method ignores every argument and returns null, so a subclass
 * that does not override it answers every call with null.
 */
package cn.jiguang.api;

import android.content.Context;
import android.os.Bundle;

/**
 * A sub-SDK's action, created by class name and kept by ActionRegistry.
 */
public abstract class JAction {
    /**
     * A call handed on to this action, such as SubSDKApiManager's; the action answers or returns
     * null.
     */
    public Object onEvent(Context context, String action, int type, String method, Bundle info, Object... args) {
        return null;
    }
}
