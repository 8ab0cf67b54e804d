/*
 * Copies one file out of the app's assets to dest, creating dest's folders first. It returns true
 * only when the whole copy finished, and false on any error, including a missing asset.
 */
package cn.jiguang.file;

import android.content.Context;

import com.obvelio.KDVmp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetFiles {

    public static boolean a(Context context, String filepath, File dest) {
        try (InputStream in = context.getAssets().open(filepath)) {
            dest.getAbsoluteFile().getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(dest)) {
                in.transferTo(out);
            }
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    static {
        KDVmp.registerJni(4, 486, -1);
    }
}
