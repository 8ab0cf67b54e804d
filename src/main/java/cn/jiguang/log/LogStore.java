/*
 * Manages the stored log files in one folder: logDir when it is set, otherwise jpush_log under the
 * app's files. a(Context, String) reads one file there as UTF-8 text. a(Context, long) trims the
 * folder to a byte budget, using LogStore$3 to pick the files and LogStore$4 to order them.
 */
package cn.jiguang.log;

import android.content.Context;

import com.obvelio.KDVmp;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.LinkedList;

public class LogStore {

    private static final String logName = null;
    private static final String logTag = null;
    private static LinkedList<String> pendingLogs;
    public static String logDir;

    private static native long a(String size);

    public static native void a(Context context);

    public static native void a(Context context, boolean isAsync, String level, String tag);

    public static native void b(Context context);

    public static String a(Context context, String filepath) {
        File file = new File(filepath);
        // Relative paths resolve against that same folder, while absolute paths are read as given.
        // Any read failure gives null.
        if (!file.isAbsolute()) {
            file = new File(logDir != null ? new File(logDir) : new File(context.getFilesDir(), InternalLog.logDirName), filepath);
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        } catch (Throwable e) {
            return null;
        }
    }

    public static String a(Context context, long value) {
        // Keeps the stored log files within value bytes in all, deleting the oldest first.
        File dir = logDir != null ? new File(logDir) : new File(context.getFilesDir(), InternalLog.logDirName);
        File[] files = dir.listFiles(new LogStore$3());
        if (files != null) {
            Arrays.sort(files, new LogStore$4());
            long total = 0;
            for (File file : files) {
                total += file.length();
            }
            // Example: files of 300, 500 and 400 bytes, oldest first, with value 800. The total
            // falls from 1200 to 900, then to 400, so the two oldest files go. The folder path is
            // returned even when the folder is empty or doesn't exist.
            for (int i = 0; i < files.length && total > value; i++) {
                total -= files[i].length();
                files[i].delete();
            }
        }
        return dir.getAbsolutePath();
    }

    static {
        KDVmp.registerJni(4, 47, 146748);
    }
}
