/*
 * Abstract contract with no default bodies: an event call with variadic arguments returning any
 * object, a named method taking one object, and a direct call answering a Bundle.
 */
package cn.jiguang.internal;

import android.content.Context;
import android.os.Bundle;

/**
 * What the core's helper action implements.
 */
public abstract class JCoreHelperAction {
    public abstract Object onEvent(Context context, String action, int taskType, String method, Bundle info, Object... args);

    public abstract Object onCommonMethod(Context context, String method, Object arg);

    public abstract Bundle directHandle(Context context, String action, String method, Bundle bundle);
}
