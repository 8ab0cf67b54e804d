/*
 * Replaces one file with a copy of another, staging the copy and a backup in dest's own folder.
 * Failures are only logged through Logger.d, at WARN, and are never thrown to the caller.
 */
package cn.jiguang.file;

import com.obvelio.KDVmp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileOps {

    private static final String TAG = null;
    public static final String SUFFIX_BAK = null;
    public static final String SUFFIX_TMP = null;

    private static native void a(int flag, String tag, File src, File dest);

    public static void a(String tag, File src, File dest) {
        // Copies into a temporary file beside dest, moves dest aside as a backup, then puts the
        // copy in its place; on any failure dest is left (or put back) as it was.
        if (src == null || dest == null || !src.isFile()) {
            // A null argument, or a src that is missing or not a regular file, makes this a silent
            // no-op.
            return;
        }
        File dir = dest.getAbsoluteFile().getParentFile();
        dir.mkdirs();
        File tmp = null;
        File backup = null;
        try {
            // The temp file sits in dest's own folder, so the later renames stay within one
            // folder.
            tmp = File.createTempFile(dest.getName() + ".tmp", null, dir);
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(tmp)) {
                in.transferTo(out);
            }
            if (dest.exists()) {
                backup = File.createTempFile(dest.getName() + ".bak", null, dir);
                // createTempFile creates the file, so it is deleted to free the name before dest
                // is renamed onto it.
                if (!backup.delete() || !dest.renameTo(backup)) {
                    throw new java.io.IOException("can't keep a backup of " + dest);
                }
            }
            if (!tmp.renameTo(dest)) {
                if (backup != null) {
                    // Puts the old file back before failing.
                    backup.renameTo(dest);
                }
                throw new java.io.IOException("can't replace " + dest);
            }
            if (backup != null) {
                backup.delete();
            }
        } catch (Throwable e) {
            // The staged copy is removed on any failure.
            if (tmp != null) {
                tmp.delete();
            }
            cn.jiguang.log.Logger.d(tag, "copy " + src + " to " + dest + " failed: " + e);
        }
    }

    static {
        KDVmp.registerJni(4, 485, 154262);
    }
}
