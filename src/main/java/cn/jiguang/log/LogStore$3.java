/*
 * Picks regular files whose names don't start with a dot, so subfolders and hidden files are left
 * out of log trimming.
 */
package cn.jiguang.log;

import com.obvelio.KDVmp;

import java.io.File;
import java.io.FilenameFilter;

class LogStore$3 implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        return !name.startsWith(".") && new File(dir, name).isFile();
    }

    static {
        KDVmp.registerJni(4, 473, -1);
    }
}
