package cn.jiguang.report3;

import com.obvelio.KDVmp;

import java.io.File;
import java.io.FileFilter;

/**
 * The accept decision is made entirely in the native body.
 */
class ReportStorage$1 implements FileFilter {

    @Override
    public native boolean accept(File pathname);

    static {
        KDVmp.registerJni(4, 505, -1);
    }
}
