/*
 * Sorts files by last-modified time, so LogStore's trimming deletes from the front of the array.
 * Equal times compare as equal.
 */
package cn.jiguang.log;

import com.obvelio.KDVmp;

import java.io.File;
import java.util.Comparator;

class LogStore$4 implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // Oldest first.
        return Long.compare(((File) o1).lastModified(), ((File) o2).lastModified());
    }

    public native int a(File file1, File file2);

    static {
        KDVmp.registerJni(4, 474, -1);
    }
}
