/*
 * Watches connectivity through a singleton ConnectivityManager.NetworkCallback and records each
 * change in CounterStore. The constructor builds a request for transports 0 and 1, the
 * NetworkCapabilities constants for cellular and Wi-Fi; a(Context) registers the callback at most
 * once, after which the system calls onAvailable and onLost.
 */
package cn.jiguang.network2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import cn.jiguang.context.ContextHelper;
import cn.jiguang.log.Logger;
import cn.jiguang.utils.NetworkTypeHelper;

import com.obvelio.KDVmp;

public class NetworkMonitor extends ConnectivityManager.NetworkCallback {
    private NetworkRequest networkRequest;
    private boolean registered;

    static {
        // Binds the native method bodies.
        KDVmp.registerJni(4, 27, -1);
    }

    private NetworkMonitor() {
        this.registered = false;

        try {
            // If building the request throws, networkRequest stays null and a(Context) never
            // registers.
            this.networkRequest = (new NetworkRequest.Builder()).addTransportType(0).addTransportType(1).build();
        } catch (Throwable e) {
            Logger.i("ConnectionStateMonitor", "init network request error, " + e.getMessage());
        }

    }

    public static NetworkMonitor a() {
        return InstanceHolder.instance;
    }

    public synchronized void a(Context context) {
        if (registered || networkRequest == null) {
            return;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            manager.registerNetworkCallback(networkRequest, this);
            // registered is set only after a successful call, so a failed registration is retried
            // on the next a(Context).
            registered = true;
        } catch (Throwable e) {
            Logger.i("ConnectionStateMonitor", "register network callback error, " + e.getMessage());
        }
    }

    @Override
    public void onAvailable(Network network) {
        // CounterStore keeps 1 for a network that came, 0 for one that went.
        Context context = ContextHelper.getContext();
        // Counts one more 1 in CounterStore and makes 1 its last value; onLost does the same with
        // 0.
        CounterStore.a().a(context, 1);
        // With no context the log line shows an empty network type.
        Logger.c("ConnectionStateMonitor", "network available: " + (context == null ? "" : NetworkTypeHelper.getNetworkType(context, false)));
    }

    @Override
    public void onLost(Network network) {
        CounterStore.a().a(ContextHelper.getContext(), 0);
        Logger.c("ConnectionStateMonitor", "network lost");
    }

    private static final class InstanceHolder {
        private static final NetworkMonitor instance = new NetworkMonitor();

        static {
            // Binds the native method bodies.
            KDVmp.registerJni(4, 648, 250846);
        }

        static native NetworkMonitor access$300();
    }
}
