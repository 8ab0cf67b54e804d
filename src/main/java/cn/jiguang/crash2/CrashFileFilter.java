/*
 * Filter used by cleanup that accepts an entry only when it is a regular file, so folders inside
 * the report directory survive.
 */
package cn.jiguang.crash2;

import com.obvelio.KDVmp;

import java.io.File;
import java.io.FilenameFilter;

class CrashFileFilter implements FilenameFilter {

    final CleanupTask task;

    static {
        // 注册本类 native 方法的实现
        KDVmp.registerJni(4, 692, -1);
    }

    CrashFileFilter(CleanupTask task) {
        this.task = task;
    }

    @Override
    public boolean accept(File dir, String name) {
        return new File(dir, name).isFile();
    }
}
