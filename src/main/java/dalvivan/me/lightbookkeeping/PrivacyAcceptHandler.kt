package dalvivan.me.lightbookkeeping

import com.afollestad.materialdialogs.MaterialDialog
import dalvivan.me.base.core.YiYuApp

/**
 * Agree button of the first-start privacy dialog: remembers that the privacy terms were shown and
 * accepted, so the dialog does not come back, then closes it.
 */
class PrivacyAcceptHandler(private val dialog: MaterialDialog) : (MaterialDialog) -> Unit {
  override fun invoke(it: MaterialDialog) {
    YiYuApp.getInstance().appPreferences.isPrivacyShown = true
    dialog.dismiss()
  }
}
