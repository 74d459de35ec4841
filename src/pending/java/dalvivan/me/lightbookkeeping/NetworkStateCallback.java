/*
 * Connectivity callback that calls SenderConfig.setNetworkState on the config it was built with,
 * passing null, both when a network becomes available and when one is lost.
 */
package dalvivan.me.lightbookkeeping;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    @Override
    public final void onAvailable(Network network) {
        SenderConfig.setNetworkState(this.config, null);
    }

    @Override
    public final void onLost(Network network) {
        SenderConfig.setNetworkState(this.config, null);
    }

    public NetworkStateCallback(SenderConfig config) {
        this.config = config;
    }

    public final SenderConfig config;
}
