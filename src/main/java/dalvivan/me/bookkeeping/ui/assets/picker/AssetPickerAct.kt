/*
 * Opens the account picker for the book ids passed in the intent. The chosen assets' ids go back
 * as a long array under KEY_SELECTED_ASSET with RESULT_OK. A dismissal finishes without setting a
 * result.
 */
package dalvivan.me.bookkeeping.ui.assets.picker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import dalvivan.me.lightbookkeeping.AccountDialogs
import dalvivan.me.lightbookkeeping.BaseActivity2

class AssetPickerAct : BaseActivity2() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing extra passes null. Every branch turns the array into a list.
    AccountDialogs.showPicker(this, bookIds = intent.getLongArrayExtra("KEY_BOOK_ID")?.let { bookIds ->
      when (bookIds.size) {
        0 -> emptyList()
        1 -> bookIds.toList()
        else -> bookIds.map { it }
      }
    },
      onSelected = { assets ->
        setResult(Activity.RESULT_OK, Intent().apply {
          putExtra("KEY_SELECTED_ASSET", assets.map { it.id.toLong() }.toLongArray())
        })
        finish()
      },
      onDismiss = {
        finish()
      })
  }
}
