package cn.jiguang.cache2;

import android.content.Context;

import cn.jiguang.state.FileTarget;

import com.obvelio.KDVmp;

import java.io.File;

/**
 * Declares only natives that build or check cache files from a FileTarget, a type, a hash and a
 * target string, plus a static block that registers them when the class first initializes. Both
 * name fields are declared as null constants.
 */
public class FileNames {
    private static final String suffixName = null;
    private static final String prefixName = null;

    static {
        KDVmp.registerJni(4, 369, 95182);
    }

    public native static boolean a(File file, FileTarget targets, boolean important);

    public native static File a(Context context, File file, int type, int hash, String target);

    public native static File a(Context context, String target, int type, int hash);

    public native static File b(Context context, String target, int type, int hash);

    public native static File c(Context context, String target, int type, int hash);

    private native static String a(String prefix, String suffix, int hash);

    private native static void a(Context context, int toast, int type, String suffix);
}
