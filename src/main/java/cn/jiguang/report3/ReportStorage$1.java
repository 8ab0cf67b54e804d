package cn.jiguang.report3;

import com.obvelio.KDVmp;

import java.io.File;
import java.io.FileFilter;

/**
 * The accept decision is made entirely in the native body.
 */
class ReportStorage$1 implements FileFilter {

    @Override
    public boolean accept(File pathname) {
        // Stored reports; a file being written (".tmp") is not one yet.
        return pathname.isFile() && !pathname.getName().endsWith(".tmp");
    }

    static {
        KDVmp.registerJni(4, 505, -1);
    }
}
