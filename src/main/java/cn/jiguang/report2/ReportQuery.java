package cn.jiguang.report2;

import cn.jiguang.policy.ComponentInfo2;

import com.obvelio.KDVmp;

import java.util.List;

public class ReportQuery {
    static {
        KDVmp.registerJni(4, 286, -1);
    }

    /**
     * This is the only method of the class. The type argument is a plain int with no range check
     * on the Java side.
     */
    public native static List<ComponentInfo2> a(String packageName, String componentName, String action, int type);
}
