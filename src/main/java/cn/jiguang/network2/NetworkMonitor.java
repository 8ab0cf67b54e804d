package cn.jiguang.network2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import cn.jiguang.log.Logger;

import com.obvelio.KDVmp;

/**
 * Callback for connectivity changes. The two callbacks have bodies bound at class load by the
 * static block.
 */
public class NetworkMonitor extends ConnectivityManager.NetworkCallback {
    private NetworkRequest networkRequest;
    /**
     * Starts false in the constructor.
     */
    private boolean registered;

    static {
        // Binds the native method bodies.
        KDVmp.registerJni(4, 27, -1);
    }

    /**
     * Private, so instances come only through the static a().
     */
    private NetworkMonitor() {
        this.registered = false;

        try {
            // Transport types 0 and 1 are cellular and Wi-Fi. If building fails, networkRequest
            // stays null and the error is only logged.
            this.networkRequest = (new NetworkRequest.Builder()).addTransportType(0).addTransportType(1).build();
        } catch (Throwable e) {
            Logger.i("ConnectionStateMonitor", "init network request error, " + e.getMessage());
        }

    }

    public static native NetworkMonitor a();

    public native void a(Context context);

    @Override
    public native void onAvailable(Network network);

    @Override
    public native void onLost(Network network);

    private static final class InstanceHolder {
        private static final NetworkMonitor instance = null;

        static {
            // Binds the native method bodies.
            KDVmp.registerJni(4, 648, 250846);
        }

        static native NetworkMonitor access$300();
    }
}
