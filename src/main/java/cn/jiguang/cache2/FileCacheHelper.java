/*
 * Maps an integer type to cache file names. a(int, int) builds a name, and a(Context, int) places
 * the flag-0 name in the cache folder under the app's files directory, which CacheFiles reads and
 * writes. The remaining members are native and work on FileTarget values and a per-type Bundle
 * map.
 */
package cn.jiguang.cache2;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.state.FileTarget;

import com.obvelio.KDVmp;

import java.io.File;
import java.util.Map;

public class FileCacheHelper {
    private static Map<Integer, Bundle> bundleCache = null;
    public static final String fileDirName = null;
    public static final String tempFileSuffix = null;
    public static final String backupSuffix = null;
    public static final String lockFileName = null;

    static {
        KDVmp.registerJni(4, 363, 93604);
    }

    public static File a(Context context, int type) {
        // For example, type 7 resolves to filesDir/cache/type7; the folder is not created here.
        return new File(new File(context.getFilesDir(), "cache"), a(type, 0));
    }

    public native static FileTarget b(Context context, int type);

    private native static void a();

    public native static void a(Context context, int type, String server, boolean enabled);

    public native static void a(Context context, FileTarget target);

    public native static File a(Context context, FileTarget target, boolean important);

    public static String a(int type, int flag) {
        // Flag 0 adds no suffix, and any other flag appends a dot and its value: a(5, 0) is type5,
        // a(5, 1) is type5.1 and a(5, -2) is type5.-2.
        return "type" + type + (flag == 0 ? "" : "." + flag);
    }
}
