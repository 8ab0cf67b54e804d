/*
 * Queries a content URI and returns the first row's first column as a string.
 */
package cn.jiguang.nubia;

import android.content.Context;
import android.net.Uri;

import com.obvelio.KDVmp;

public class NubiaIdReader {
    static {
        KDVmp.registerJni(4, 1049, -1);
    }

    public static String a(Context context, Uri uri) {
        try (android.database.Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // A null cursor, an empty result, a null value or any error all give "", and
            // try-with-resources closes the cursor.
            return cursor != null && cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        } catch (Throwable e) {
            return "";
        }
    }
}
