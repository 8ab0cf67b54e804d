/*
 * Reads the active network from the connectivity service: a Wi-Fi type gives the fixed name wifi
 * and any other type gives its subtype name. A missing or disconnected network, a null subtype
 * name and any thrown error each give the empty string.
 */
package cn.jiguang.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkTypeHelper {
    /**
     * "wifi", or the mobile subtype's name (such as "LTE"), or "" where no network is connected.
     * With lowerCase the name is in lower case.
     */
    public static String getNetworkType(Context context, boolean lowerCase) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "";
            }
            String name = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getSubtypeName();
            if (name == null) {
                return "";
            }
            // The flag only changes subtype names: LTE becomes lte, while wifi is already lower
            // case.
            return lowerCase ? name.toLowerCase() : name;
        } catch (Throwable e) {
            return "";
        }
    }
}
