/*
 * Reads versionName from the package info of the context's own package, asked for with no flags. A
 * null name and any Throwable, including one from a null context, both give the empty string.
 */
package cn.jiguang.sysinfo;

import android.content.Context;

public class ComponentHelper {
    /**
     * The app's version name, or "" where it can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Throwable e) {
            return "";
        }
    }
}
