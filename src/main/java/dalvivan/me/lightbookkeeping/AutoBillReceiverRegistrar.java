package dalvivan.me.lightbookkeeping;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;

import dalvivan.me.bookkeeping.ui.auto.accessibility.service.AutoBillAccessibilityService;

public final class AutoBillReceiverRegistrar {
    @SuppressLint({"UnspecifiedRegisterReceiverFlag"})
    public static void registerReceiver(AutoBillAccessibilityService autoBillAccessibilityService, BroadcastReceiver broadcastReceiver) {
        NullChecks.checkNotNullParameter(broadcastReceiver, "receiver");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("dalvivan.me.ACTION_AUTO_MESSAGE");
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        intentFilter.addAction("android.intent.action.DATE_CHANGED");
        // From API 33 the flags form is used. Flag 2 is RECEIVER_EXPORTED, so the custom action
        // can also arrive from other apps.
        if (Build.VERSION.SDK_INT >= 33) {
            autoBillAccessibilityService.registerReceiver(broadcastReceiver, intentFilter, 2);
        } else {
            autoBillAccessibilityService.registerReceiver(broadcastReceiver, intentFilter);
        }
    }
}
