/*
 * A raw Comparator whose compare and whose typed a(Integer, Integer) are both native.
 */
package cn.jiguang.report2;

import com.obvelio.KDVmp;

import java.util.Comparator;

class IntegerComparator implements Comparator {
    static {
        KDVmp.registerJni(4, 343, -1);
    }

    @Override
    public native int compare(Object o1, Object o2);

    public native int a(Integer a, Integer b);
}
