/*
 * Handles clicks on the backup screen, with the constructor's type choosing the action. Type 0
 * shows a dialog wired to a BackupCheckAction, 1 starts a transfer to the clicked device, and any
 * other value runs a default backup when canBackup allows it.
 */
package dalvivan.me.lightbookkeeping

import android.view.View
import androidx.lifecycle.liveData
import dalvivan.me.sync.ui.backup.BackupActivity

class BackupClickHandler(private val activity: BackupActivity, private val type: Int) : (
  Any?
) -> Unit {
  override fun invoke(v: Any?) {
    when (type) {
      0 -> {
        // The argument must be a DeviceItem for type 1 and a View for every other type; any other
        // value makes the cast throw.
        val check = v as View
        val action = BackupCheckAction(activity, 0)
        ActionHolder.action = action
        DialogBuilder(activity).apply {
          show(DialogClickListener(activity, action, 19))
        }
      }
      1 -> {
        val device = v as DeviceItem
        activity.apply {
          startTransfer(device.address,
              TransferClickListener2(activity, device)
          )
        }
      }
      else -> {
        val backup = v as View
        activity.apply {
          if (canBackup()) {
            val viewModel = getViewModel()
            // The block runs once an active activity lifecycle observes it and hands defBackup's
            // result to BackupObserverCallback; the book id is passed only when one is set.
            liveData {
              val bookParam = viewModel.getBookId()?.let { bookId ->
                dalvivan.me.lightbookkeeping.BackupParam(bookId = bookId)
              } ?: BackupParam()

              emit(viewModel.defBackup(bookParam))
            }.apply {
              observe(
                  activity, BackupObserverCallback(activity, 0)
              )
            }
          }
        }
      }
    }
  }

}
