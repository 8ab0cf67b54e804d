/*
 * Exposes one native call that maps a Context, message type and extra Bundle to a Bundle.
 */
package cn.jiguang.action;

import android.content.Context;
import android.os.Bundle;

import com.obvelio.KDVmp;

public class ActionHelper {
    static {
        KDVmp.registerJni(4, 309, -1);
    }

    public static native Bundle a(Context context, int msgType, Bundle extra);
}
