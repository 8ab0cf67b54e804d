package cn.jiguang.report3;

import com.obvelio.KDVmp;

import java.io.File;
import java.util.Comparator;

/**
 * This is a raw Comparator, so no element type is checked by the compiler at the sort call.
 */
class ReportStorage$4 implements Comparator {

    @Override
    public native int compare(Object o1, Object o2);

    public native int a(File file1, File file2);

    static {
        KDVmp.registerJni(4, 506, -1);
    }
}
