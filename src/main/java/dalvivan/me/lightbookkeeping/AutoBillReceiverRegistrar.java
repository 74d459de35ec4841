/*
 * Registers a broadcast receiver on the accessibility service's own context so it hears three
 * actions: the app's custom auto-message action, the user-present action sent after unlock, and
 * the date-changed action.
 */
package dalvivan.me.lightbookkeeping;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import dalvivan.me.bookkeeping.ui.auto.accessibility.service.AutoBillAccessibilityService;

public final class AutoBillReceiverRegistrar {
    @SuppressLint({"UnspecifiedRegisterReceiverFlag"})
    public static void registerReceiver(AutoBillAccessibilityService autoBillAccessibilityService, BroadcastReceiver broadcastReceiver) {
        // The receiver must be non-null; the service is not checked, so a null service fails at
        // the registerReceiver call instead.
        NullChecks.checkNotNullParameter(broadcastReceiver, "receiver");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("dalvivan.me.ACTION_AUTO_MESSAGE");
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        intentFilter.addAction("android.intent.action.DATE_CHANGED");
        // From API 33 the flags form is used. RECEIVER_NOT_EXPORTED: the custom action comes from
        // this app alone (the system still delivers its own actions).
        if (Build.VERSION.SDK_INT >= 33) {
            autoBillAccessibilityService.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below API 33 the two-argument form is used with no export flag; the lint warning for
            // that is suppressed on the method.
            autoBillAccessibilityService.registerReceiver(broadcastReceiver, intentFilter);
        }
    }
}
