package cn.jiguang.report2;

import com.obvelio.KDVmp;

import java.util.Comparator;

/**
 * Raw Comparator, so compare accepts any Object at compile time.
 */
class IntegerComparator implements Comparator {
    static {
        KDVmp.registerJni(4, 343, -1);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return a((Integer) o1, (Integer) o2);
    }

    public int a(Integer a, Integer b) {
        return Integer.compare(a == null ? 0 : a, b == null ? 0 : b);
    }
}
