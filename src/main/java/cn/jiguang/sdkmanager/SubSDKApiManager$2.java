/*
 * Carries one sub-SDK API call, captured at construction: the name, message type, mid, Bundle and
 * values. It can then run later on a pool thread.
 */
package cn.jiguang.sdkmanager;

import android.os.Bundle;

import com.obvelio.KDVmp;

class SubSDKApiManager$2 implements Runnable {
    final SubSDKApiManager val$manager;
    final String val$apiName;
    final int val$msgType;
    final String val$mid;
    final Bundle val$bundle;
    final Object[] val$values;

    static {
        KDVmp.registerJni(4, 746, -1);
    }

    SubSDKApiManager$2(SubSDKApiManager manager, String apiName, int msgType, String mid, Bundle bundle, Object[] values) {
        val$manager = manager;
        val$apiName = apiName;
        val$msgType = msgType;
        val$mid = mid;
        val$bundle = bundle;
        val$values = values;
    }

    @Override
    public void run() {
        // The sub-SDK action registered under the api's name gets the call.
        cn.jiguang.api.JAction action = cn.jiguang.action.ActionRegistry.a().a(val$apiName);
        // An API name with no registered action drops the call without any log.
        if (action != null) {
            // The context is looked up when the task runs, not captured with the other values.
            action.onEvent(cn.jiguang.context.ContextHelper.getContext(), val$apiName, val$msgType, val$mid, val$bundle, val$values);
        }
    }
}
