/*
 * A code and message pair; the named constants are declared null, and new instances come only from
 * the package-private constructor.
 */
package cn.jiguang.state;

import com.obvelio.KDVmp;

public class Status {
    public int code;
    public String message;

    public static final Status STATUS_OK = null;
    public static final Status STATUS_FAILED = null;
    public static final Status STATUS_TIMEOUT = null;
    public static final Status STATUS_CANCELLED = null;

    public static final Status STATUS_PENDING = null;
    public static final Status STATUS_RUNNING = null;
    public static final Status STATUS_DONE = null;

    public static final Status STATUS_RETRY = null;
    public static final Status STATUS_SKIPPED = null;

    public static final Status STATUS_UNKNOWN = null;

    static {
        KDVmp.registerJni(4, 388, 103212);
    }

    /**
     * Package-private, so only code in this package builds statuses; both fields are public and
     * can be changed afterwards.
     */
    Status(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
