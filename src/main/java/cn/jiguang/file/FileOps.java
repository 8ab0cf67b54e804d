package cn.jiguang.file;

import com.obvelio.KDVmp;

import java.io.File;

public class FileOps {

    private static final String TAG = null;
    public static final String SUFFIX_BAK = null;
    public static final String SUFFIX_TMP = null;

    /**
     * The private overload takes an extra int flag ahead of the same tag, source and destination
     * arguments.
     */
    private static native void a(int flag, String tag, File src, File dest);

    public static native void a(String tag, File src, File dest);

    static {
        // This registration runs at class initialization, before either native a is entered.
        KDVmp.registerJni(4, 485, 154262);
    }
}
