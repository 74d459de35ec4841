/*
 * Registers a network callback for the given sender configuration with the connectivity service,
 * using a network request built with no extra criteria.
 */
package dalvivan.me.lightbookkeeping;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;

public final class NetworkCallbackRegistrar extends SenderTask {
    public NetworkCallbackRegistrar(SenderConfig service) {
        super();
        this.service = service;
    }

    @Override
    public final void register() {
        ConnectivityManager connectivity_service = SenderConfig.getConnectivityManager();
        NetworkRequest networkRequest = (new NetworkRequest.Builder()).build();
        SenderConfig config = this.service;
        // The callback is created only when the config has none and is stored there, so later
        // registrations on the same config reuse it.
        if (config.networkCallback == null) {
            config.networkCallback = new NetworkStateCallback(config);
        }

        connectivity_service.registerNetworkCallback(networkRequest, config.networkCallback);
    }

    public final SenderConfig service;
}
