package cn.jiguang.file;

import android.content.Context;

import com.obvelio.KDVmp;

import java.io.File;

public class AssetFiles {

    /**
     * This is a static native that reports its outcome as a boolean.
     */
    public static native boolean a(Context context, String filepath, File dest);

    static {
        KDVmp.registerJni(4, 486, -1);
    }
}
