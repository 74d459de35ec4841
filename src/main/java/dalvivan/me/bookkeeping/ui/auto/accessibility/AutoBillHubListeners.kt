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
