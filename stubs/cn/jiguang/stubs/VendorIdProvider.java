/*
 * Test code fills the shared static ids map and query reads it on every call; insert, update and
 * delete change nothing, so that map is the only way to set an id.
 */
package cn.jiguang.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a phone vendor's device id content provider, which only such a device has. It
 * answers a query with the id kept for the key named in selectionArgs (or, with none, for the
 * uri's last segment) in one column, or with no row where it keeps none.
 */
public class VendorIdProvider extends ContentProvider {
    public static final Map<String, String> ids = new ConcurrentHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String key = selectionArgs != null && selectionArgs.length > 0 ? selectionArgs[0] : uri.getLastPathSegment();
        MatrixCursor cursor = new MatrixCursor(new String[] {"value"});
        String id = key == null ? null : ids.get(key);
        if (id != null) {
            cursor.addRow(new Object[] {id});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
