/*
 * Keeps one cached text file per integer type under the app's files directory and hands it to
 * callers. Writes go to a temporary file in the cache directory first, which is then passed with
 * the final path to FileOps.a; the temporary file is deleted whether the write fails or succeeds.
 * Reads get the path from FileCacheHelper.a(Context, int) and count a file only where isFile()
 * holds. The single instance comes from a(), built lazily by the holder class, and most other
 * members are native.
 */
package cn.jiguang.cache2;

import android.content.Context;

import cn.jiguang.download.callback.FileCallback;
import cn.jiguang.state.FileTarget;

import com.obvelio.KDVmp;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;

public class CacheFiles {
    private static LinkedList<String> pendingFiles;
    private static LinkedList<String> deletedFiles;
    private final static String pathPrefix = null;
    private final static String backupPrefix = null;
    private final static String pathSuffix = null;
    private final static String backupSuffix = null;
    private String encodedPrefix;
    private String encodedSuffix;
    /**
     * Starts true; while it is false, a(Context, int, String, FileCallback) passes null even where
     * the file exists.
     */
    private boolean enabled = true;

    static {
        KDVmp.registerJni(4, 390, 97718);
    }

    private CacheFiles() {
        this.encodedPrefix = new String(new byte[]{80, 76, 65, 67, 69, 72, 79, 76, 68, 69, 82, 95, 75, 69, 89, 49});
        this.encodedSuffix = new String(new byte[]{80, 76, 65, 67, 69, 72, 79, 76, 68, 69, 82, 95, 75, 69, 89, 50});
    }

    private static final class InstanceHolder {
        /**
         * Built when the holder class first initializes, which is on the first call to a(), so the
         * constructor runs once.
         */
        private static final CacheFiles INSTANCE = new CacheFiles();

        static {
            KDVmp.registerJni(4, 389, 97614);
        }

        static native CacheFiles access$300();
    }

    public static CacheFiles a() {
        return InstanceHolder.INSTANCE;
    }

    public void a(Context context, int type, String target, FileCallback callback) {
        // Hands the file cached for the type to the callback, or null where there is none.
        File file = FileCacheHelper.a(context, type);
        if (callback != null) {
            // Where enabled is false, or the path is missing or is a directory, the callback gets
            // null; for example, type 3 looks for filesDir/cache/type3.
            callback.a(enabled && file.isFile() ? file : null);
        }
    }

    public int a(Context context, int type) {
        // 1 where content is cached for the type, 0 where none is.
        return FileCacheHelper.a(context, type).isFile() ? 1 : 0;
    }

    public void a(Context context, int type, String content) {
        // The temporary name carries the flag 1, so type 3 writes cacheDir/type3.1 before
        // FileOps.a gets it with the final path filesDir/cache/type3.
        File tmp = new File(context.getCacheDir(), FileCacheHelper.a(type, 1));
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            // A null content throws here; the catch then deletes the partial file and returns
            // without touching the kept file.
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Throwable e) {
            tmp.delete();
            return;
        }
        // Runs only after a complete write; the result of FileOps.a is not checked, and the
        // temporary file is deleted afterwards in every case.
        cn.jiguang.file.FileOps.a("CacheFiles", tmp, FileCacheHelper.a(context, type));
        tmp.delete();
    }

    private native String a(Context context, String target, String flag);

    private native File b(Context context, int type, String name);

    private native void c(Context context, int type);

    private native boolean b(Context context, int type);

    private native File a(Context context, FileTarget target);

    private native File a(Context context, int type, int hash, String target);

    private native void b(Context context, int type, String target, FileCallback callback);

    private native String b(Context context, String target, String flag);

    private native boolean a(FileTarget target, Context context);

    private native void a(File file);

    private native void a(Context context, int type, long target);

    private static native void a(Context context, List<String> target);
}
