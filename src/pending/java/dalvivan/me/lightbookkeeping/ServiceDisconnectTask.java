/*
 * Removes one media browser client from its service. It takes the client callbacks' binder,
 * removes the matching record from the service's connection map, and unregisters that record as a
 * death recipient of the client's binder.
 */
package dalvivan.me.lightbookkeeping;

import android.os.IBinder;

import androidx.media.MediaBrowserServiceCompat;

public class ServiceDisconnectTask implements Runnable {
    public final MediaBrowserServiceCompat.ServiceBinderImpl connection;

    public final MediaBrowserServiceCompat.ServiceCallbacks callbacks;

    public ServiceDisconnectTask(MediaBrowserServiceCompat.ServiceBinderImpl connection, MediaBrowserServiceCompat.ServiceCallbacks callbacks) {
        this.connection = connection;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        IBinder binder = this.callbacks.asBinder();
        MediaBrowserServiceCompat.ConnectionRecord record = this.connection.this$0.mConnections.remove(binder);
        // remove returns null when no connection is registered for that binder, and then nothing
        // else is done.
        if (record != null) {
            record.callbacks.asBinder().unlinkToDeath(record, 0);
        }
    }
}
