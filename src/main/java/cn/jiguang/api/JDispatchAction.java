/*
 * Abstract contract in which no method has a body, so a subclass must implement all of them. Two
 * methods receive a delivered message: one with a result code, two longs and a byte buffer, the
 * other with any object. One answers whether an action and type pair is handled, and the rest turn
 * a string into a short value or a string.
 */
package cn.jiguang.api;

import android.content.Context;
import android.os.Bundle;

import java.nio.ByteBuffer;

/**
 * What an action that messages are routed to implements.
 */
public abstract class JDispatchAction {
    public abstract void dispatchMessage(Context context, String action, int type, int result, long arg1, long arg2, ByteBuffer data);

    public abstract short getLogPriority(String priority);

    public abstract short getLoginFlag(String flag);

    public abstract short getRegFlag(String flag);

    public abstract short getRegPriority(String priority);

    public abstract String getReportVersionKey(String key);

    public abstract String getSdkVersion(String version);

    public abstract short getUserCtrlProperty(String property);

    public abstract void handleMessage(Context context, String action, Object object);

    public abstract boolean isSupportedCMD(String action, int type);

    public abstract void onActionRun(Context context, String action, String pointId, Bundle bundle);
}
