/*
 * An immutable code and text, read with a() and b(). ReportNetwork puts the HTTP code here, or -1
 * when no address answered.
 */
package cn.jiguang.report3;

import com.obvelio.KDVmp;

public class ReportResult {

    private final int code;
    private final String message;

    public ReportResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }

    static {
        KDVmp.registerJni(4, 454, -1);
    }
}
