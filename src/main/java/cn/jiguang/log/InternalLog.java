/*
 * Appends timestamped debug lines to a text file in the app's files. The public five-argument a
 * formats the line on the caller's thread and queues it on the single writer. The writer runs
 * InternalLog$1, which calls a(String) to append the line under lock. a() deletes the file under
 * the same lock, so a delete never lands in the middle of a write.
 */
package cn.jiguang.log;

import android.content.Context;
import android.util.Log;

import cn.jiguang.action2.NamedThreadFactory;
import cn.jiguang.context.ContextHelper;

import com.obvelio.KDVmp;

import java.io.File;
import java.io.FileWriter;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.text.SimpleDateFormat;

public final class InternalLog {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    private static final Object lock = new Object();
    /**
     * One writer thread, so lines land in the order they were logged.
     */
    private static final ExecutorService writer = Executors.newSingleThreadExecutor(new NamedThreadFactory("internal_log"));
    /**
     * Also the preference key that LogSettings reads, and LogStore's folder when logDir is unset.
     */
    public static String logDirName = "jpush_log";
    public static String logFileName = "internal_debug_log.txt";

    private static native void b(File file);

    static void a(String line) {
        Context context = ContextHelper.getContext();
        if (context == null) {
            return;
        }
        synchronized (lock) {
            File file = new File(new File(context.getFilesDir(), logDirName), logFileName);
            file.getParentFile().mkdirs();
            try (FileWriter out = new FileWriter(file, true)) {
                out.write(line);
            } catch (Throwable e) {
                // A line that can't be written is dropped.
            }
        }
    }

    public static void a() {
        Context context = ContextHelper.getContext();
        if (context != null) {
            synchronized (lock) {
                new File(new File(context.getFilesDir(), logDirName), logFileName).delete();
            }
        }
    }

    public static void a(String level, String tag, String message, String kind, Throwable throwable) {
        String line;
        // SimpleDateFormat is not thread-safe, so callers on different threads take turns.
        synchronized (dateFormat) {
            line = dateFormat.format(new Date());
        }
        // Example: level "w", tag "Net", kind "0" and message "up" give "<timestamp> W/Net(0): up"
        // and a newline. When throwable is set, its stack trace lines follow.
        line += " " + level.toUpperCase(Locale.US) + "/" + tag + "(" + kind + "): " + message + "\n";
        if (throwable != null) {
            line += Log.getStackTraceString(throwable) + "\n";
        }
        writer.execute(new InternalLog$1(line));
    }

    static native void access$300(File file);

    static native Object access$400();

    static {
        KDVmp.registerJni(4, 475, 151032);
    }
}
