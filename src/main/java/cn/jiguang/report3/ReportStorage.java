/*
 * Keeps stored reports as files in a "reports" folder of the app's files. a(Context, String) names
 * a report's file, a(Context, String, JSONObject, boolean) writes one through a temporary file,
 * and a() gives the filter that lists finished reports. ReportSender uses all three.
 */
package cn.jiguang.report3;

import android.content.Context;

import com.obvelio.KDVmp;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ReportStorage {

    private static final AtomicBoolean cleaning = null;
    private static ConcurrentHashMap<File, Boolean> fileCache;
    private static String dirName;
    private static String tagName;

    private static native void b(File file);

    public static native void a(File file);

    private static native void c(File file);

    private static native void d(File file);

    private static native void a(Context context, File file);

    private static native void b(Context context, File file);

    private static native void c(Context context, File file);

    public static native void a(Context context);

    public static native void a(Context context, String... names);

    public static File a(Context context, String filename) {
        // Stored reports live in one folder of the app's files.
        return new File(new File(context.getFilesDir(), "reports"), filename);
    }

    public static File a(Context context, String filename, JSONObject json, boolean writeNow) {
        // Written to a ".tmp" file and renamed, so a half-written report is never sent.
        File file = a(context, filename);
        File dir = file.getParentFile();
        dir.mkdirs();
        // The ".tmp" suffix is what ReportStorage$1 skips, so a sender listing the folder never
        // picks up a report that is still being written.
        File tmp = new File(dir, filename + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            if (writeNow) {
                // With writeNow, the bytes reach storage before the rename makes the file visible.
                out.getFD().sync();
            }
        } catch (Throwable e) {
            tmp.delete();
            return null;
        }
        // A failed rename gives null, the same as a failed write, and ReportSender answers that
        // with -1.
        return tmp.renameTo(file) ? file : null;
    }

    public static FileFilter a() {
        // A new filter on each call; it holds no state.
        return new ReportStorage$1();
    }

    public static native void b(Context context);

    private static native Set<String> b();

    private static native String e(File file);

    private static native String d(Context context);

    private static native String e(Context context);

    private static native void f(Context context);

    static native void access$300(Context context);

    static {
        KDVmp.registerJni(4, 508, 163586);
    }
}
