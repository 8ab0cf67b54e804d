package cn.jiguang.log;

import android.content.Context;

import cn.jiguang.prefs.PrefUtils;
import cn.jiguang.prefs.PrefValue;

import com.obvelio.KDVmp;

public class LogSettings {

    public static boolean c(Context context) {
        // Kept under the internal log's folder name in the default preferences file; off by default.
        return PrefUtils.a(context, new PrefValue<Boolean>(InternalLog.logDirName, null, false));
    }

    public static void a(Context context) {
        PrefUtils.a(context, new PrefValue<?>[] {new PrefValue<Boolean>(InternalLog.logDirName, null, true)});
    }

    public static void b(Context context) {
        PrefUtils.a(context, new PrefValue<?>[] {new PrefValue<Boolean>(InternalLog.logDirName, null, false)});
    }

    static {
        // This registration runs once, when LogSettings is first initialized.
        KDVmp.registerJni(4, 472, -1);
    }
}
