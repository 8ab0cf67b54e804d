package cn.jiguang.log;

import com.obvelio.KDVmp;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The filter's whole accept decision lives in the native body.
 */
class LogStore$3 implements FilenameFilter {

    @Override
    public native boolean accept(File dir, String name);

    static {
        KDVmp.registerJni(4, 473, -1);
    }
}
