/*
 * Finds the name of the process the code runs in; the remaining static helpers are declared
 * native.
 */
package cn.jiguang.buffer;

import android.content.Context;

import com.obvelio.KDVmp;

import java.util.List;

public class ProcessUtil {
    private static List<String> processNames;

    static {
        // Binds the native method bodies and sets up the static state.
        KDVmp.registerJni(4, 558, 264544);
    }

    public static String a(Context ctx) {
        // The current process's name: the platform's own answer, else the running process list.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            // Application.getProcessName() needs API 28, hence the version check before it.
            return android.app.Application.getProcessName();
        }
        // Before API 28 the running-process list is scanned for this pid; a null list or no
        // matching entry falls back to the package name.
        List<android.app.ActivityManager.RunningAppProcessInfo> running = ((android.app.ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        for (int i = 0; running != null && i < running.size(); i++) {
            if (running.get(i).pid == android.os.Process.myPid()) {
                return running.get(i).processName;
            }
        }
        return ctx.getPackageName();
    }

    private static native boolean a(String pkg);

    private static native String b(Context ctx);

    private static native String c(Context ctx);

    private static native String d(Context ctx);

    private static native String e(Context ctx);

    private static native String f(Context ctx);

    private static native String g(Context ctx);
}
