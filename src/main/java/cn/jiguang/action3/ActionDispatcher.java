/*
 * Routes commands that arrive through its JDispatchAction overrides to the JAction returned by
 * ActionRegistry.a().a(action), and does nothing when that is null. dispatchMessage passes the
 * numeric fields and the payload on, while handleMessage passes one object. isSupportedCMD answers
 * by lookup alone. The remaining overrides and the private helpers are native.
 */
package cn.jiguang.action3;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.action.ActionRegistry;
import cn.jiguang.api.JAction;
import cn.jiguang.api.JDispatchAction;

import com.obvelio.KDVmp;

import java.nio.ByteBuffer;

import org.json.JSONObject;

/**
 * Receives actions routed through JDispatchAction.
 */
public class ActionDispatcher extends JDispatchAction {
    static {
        KDVmp.registerJni(4, 1378, -1);
    }

    @Override
    public void dispatchMessage(Context context, String action, int type, int result, long arg1, long arg2, ByteBuffer data) {
        // To the action registered under the name, with the result, both args and the payload.
        JAction target = ActionRegistry.a().a(action);
        if (target != null) {
            // type is passed through unchanged, and the two nulls fill the slots between it and
            // result. When no target is found, the message is dropped without notice.
            target.onEvent(context, action, type, null, null, result, arg1, arg2, data);
        }
    }

    @Override
    public native short getLogPriority(String priority);

    @Override
    public native short getLoginFlag(String flag);

    @Override
    public native short getRegFlag(String flag);

    @Override
    public native short getRegPriority(String priority);

    @Override
    public native String getReportVersionKey(String key);

    @Override
    public native String getSdkVersion(String version);

    @Override
    public native short getUserCtrlProperty(String property);

    @Override
    public void handleMessage(Context context, String action, Object object) {
        JAction target = ActionRegistry.a().a(action);
        if (target != null) {
            // The type is fixed at 0, because handleMessage gets no type from its caller.
            target.onEvent(context, action, 0, null, null, object);
        }
    }

    @Override
    public boolean isSupportedCMD(String action, int type) {
        // type is ignored, so any action with a registered target counts as supported for every
        // command type.
        return ActionRegistry.a().a(action) != null;
    }

    @Override
    public native void onActionRun(Context context, String action, String pointId, Bundle bundle);

    private native void a(Context context, long arg1, int arg2, ByteBuffer data);

    private native void a(Context context, Bundle bundle);

    private static native JSONObject a(ByteBuffer data);

    private native void a(Context context, ByteBuffer data);

    private native void b(Context context, ByteBuffer data);
}
