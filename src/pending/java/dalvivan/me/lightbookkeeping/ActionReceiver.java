/*
 * Forwards every received broadcast to SenderConfig.onActionReceived for the owning config. It
 * passes null and ignores both the context and the intent.
 */
package dalvivan.me.lightbookkeeping;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ActionReceiver extends BroadcastReceiver {
    public final SenderConfig owner;

    public ActionReceiver(SenderConfig senderConfig) {
        owner = senderConfig;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        SenderConfig.onActionReceived(owner, null);
    }
}
