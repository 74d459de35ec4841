package dalvivan.me.lightbookkeeping

import android.app.Activity
import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import dalvivan.me.bookkeeping.ui.assets.add.geticon.OnlineAssetIcon

/** The link to an own icon: the typed image address goes back to the caller as the icon. */
class AddIconLinkSpan(private val activity: Activity, private val caseIndex: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        MaterialDialog(activity).show {
            title(StringRes2.icon_custom_link)
            input { _, text ->
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("KEY_ASSET_ICON", OnlineAssetIcon(text.toString())))
                activity.finish()
            }
            positiveButton(StringRes2.confirm)
        }
    }
}
