/*
 * IOException for a missing network connection; the no-argument constructor takes its message from
 * the app's localized network_no_connectivity string.
 */
package dalvivan.me.base.helper.net;

import java.io.IOException;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.R;

public final class NoConnectivityException extends IOException {
    public NoConnectivityException(String message) {
        super(message);
    }

    public NoConnectivityException() {
        this(YiYuApp.getInstance().getString(R.string.network_no_connectivity));
    }
}
