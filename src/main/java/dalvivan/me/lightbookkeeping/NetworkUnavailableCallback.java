/*
 * Network callback that turns the platform's onUnavailable notification into a
 * NoConnectivityException. Through sneakyThrow it rethrows on the calling thread without a throws
 * clause.
 */
package dalvivan.me.lightbookkeeping;

import android.net.ConnectivityManager;

import dalvivan.me.base.helper.net.NoConnectivityException;

public final class NetworkUnavailableCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public void onUnavailable() {
        try {
            super.onUnavailable();
            // The super call runs first, so the base behaviour still happens before the throw.
            throw new NoConnectivityException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
