/*
 * Turns WorkManager's alarm reschedule receiver on or off as an app component, following the
 * enabled flag.
 */
package dalvivan.me.lightbookkeeping

import android.content.Context
import androidx.work.impl.background.systemalarm.RescheduleReceiver

suspend fun setRescheduleReceiverEnabled(appContext: Context, enabled: Boolean) {
    ComponentUtils.setComponentEnabled(appContext, RescheduleReceiver::class.java, enabled)
}
