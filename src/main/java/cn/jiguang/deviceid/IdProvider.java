/*
 * Reads single id values by key from a content provider, using a URI string taken from JCoreInfo
 * when the object is constructed.
 */
package cn.jiguang.deviceid;

import android.content.Context;

import cn.jiguang.info2.JCoreInfo;

import com.obvelio.KDVmp;

public class IdProvider {
    private Context context;
    private String value;

    static {
        KDVmp.registerJni(4, 1046, -1);
    }

    public IdProvider(Context context) {
        this.value = "";
        this.context = context;
        this.value = JCoreInfo.a("");
    }

    public String a(String key) {
        // Asks the provider at the address the settings give for the key; its first column answers.
        if (value == null || value.length() == 0) {
            return "";
        }
        // The key is the only selection argument. A null cursor, no row, a null value or any
        // thrown error gives "", and the cursor is always closed.
        try (android.database.Cursor cursor = context.getContentResolver().query(android.net.Uri.parse(value), null, null, new String[] {key}, null)) {
            return cursor != null && cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        } catch (Throwable e) {
            return "";
        }
    }
}
