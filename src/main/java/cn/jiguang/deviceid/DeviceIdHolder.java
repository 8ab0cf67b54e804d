/*
 * Lazily caches the id string that IdManager's b() returns for the context it was given.
 */
package cn.jiguang.deviceid;

import android.content.Context;

import com.obvelio.KDVmp;

public class DeviceIdHolder {
    private String cachedId = "";
    private Context context;

    static {
        KDVmp.registerJni(4, 1043, -1);
    }

    public DeviceIdHolder(Context context) {
        this.context = context;
    }

    public String a() {
        // An empty cache means not fetched yet, so an empty result is fetched again on the next
        // call.
        if (cachedId.length() == 0) {
            cachedId = IdManager.a(context).b();
        }
        return cachedId;
    }
}
