package cn.jiguang.report3;

import com.obvelio.KDVmp;

import java.io.File;
import java.util.Comparator;

/**
 * This is a raw Comparator, so no element type is checked by the compiler at the sort call.
 */
class ReportStorage$4 implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // Oldest first: names start with the time they were stored.
        return ((File) o1).getName().compareTo(((File) o2).getName());
    }

    public native int a(File file1, File file2);

    static {
        KDVmp.registerJni(4, 506, -1);
    }
}
