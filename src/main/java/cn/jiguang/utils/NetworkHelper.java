/*
 * Asks the connectivity service for the active network and returns its type name only when that
 * network reports connected. A missing or disconnected network, a null context and any other
 * thrown error all fall through to the same fallback value.
 */
package cn.jiguang.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {
    /**
     * The active network's type name, such as "WIFI" or "MOBILE", or "unknown" where there is none.
     */
    public static String getNetworkName(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return info.getTypeName();
            }
        } catch (Throwable e) {
        }
        return "unknown";
    }
}
