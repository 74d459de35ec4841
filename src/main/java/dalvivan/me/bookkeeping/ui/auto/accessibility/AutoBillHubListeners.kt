package dalvivan.me.bookkeeping.ui.auto.accessibility

import android.content.Intent
import android.view.View
import dalvivan.me.settings.ui.lab.URLSchemesActivity

// The auto-bill page's two row listeners whose names other classes of lightbookkeeping hold.

/** The defaults row opens the page of the values that a read bill takes by default. */
class ToggleClickListener(@Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        v.context.startActivity(Intent(v.context, AutoAddBillDefaultActivity::class.java))
    }
}

/** The URL-scheme row opens the URL Schemes page. */
class ItemClickListener(@Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        v.context.startActivity(Intent(v.context, URLSchemesActivity::class.java))
    }
}

/** The settings page's auto-start row opens the app's system details, where vendors put auto-start. */
class FreeAmountClickListener(private val activity: AutoAddBillSettingsActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = AutoAddBillSettingsActivity.openAppDetailsSettings(activity)
}

/** Back from a system settings page, the settings page's switches show the state again. */
class ResultCallback(private val activity: AutoAddBillSettingsActivity, @Suppress("UNUSED_PARAMETER") kind: Int) :
    (androidx.activity.result.ActivityResult) -> Unit {
    override fun invoke(result: androidx.activity.result.ActivityResult) = activity.onResume()
}
