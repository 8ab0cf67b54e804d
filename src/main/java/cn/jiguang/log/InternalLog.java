package cn.jiguang.log;

import com.obvelio.KDVmp;

import java.io.File;
import java.text.SimpleDateFormat;

public final class InternalLog {

    private static final SimpleDateFormat dateFormat = null;
    private static final Object lock = null;
    /**
     * These names are public and non-final, so callers can change the directory or file name, and
     * each later read sees the new value.
     */
    public static String logDirName = "jpush_log";
    public static String logFileName = "internal_debug_log.txt";

    private static native void b(File file);

    private static native void a(String line);

    public static native void a();

    public static native void a(String level, String tag, String message, String kind, Throwable throwable);

    /**
     * This method is package-private static, so other classes in this package can call it while b
     * and a stay private.
     */
    static native void access$300(File file);

    static native Object access$400();

    static {
        KDVmp.registerJni(4, 475, 151032);
    }
}
