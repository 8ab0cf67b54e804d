/*
 * A Comparator whose compare and a(File, File) are both native, with no ordering rule written in
 * Java.
 */
package cn.jiguang.report3;

import com.obvelio.KDVmp;

import java.io.File;
import java.util.Comparator;

class ReportStorage$5 implements Comparator {

    @Override
    public native int compare(Object o1, Object o2);

    public native int a(File file1, File file2);

    static {
        KDVmp.registerJni(4, 507, -1);
    }
}
