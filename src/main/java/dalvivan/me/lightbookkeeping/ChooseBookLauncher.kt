/*
 * Acts as a dialog callback that shows a toast asking the user to choose a book, then opens the
 * book preview through an implicit intent built from an action and a category. The dialog argument
 * is ignored, and all state comes from the held activity. Extras are copied onto the intent by
 * runtime type. The intent goes through the activity's editLauncher, which is then recorded in its
 * launchers list, or through startActivity when there is no launcher.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import dalvivan.me.bookkeeping.ui.recorddetail.RecordDetailActivity

class ChooseBookLauncher (
    private val recordDetailActivity: RecordDetailActivity
) : (com.afollestad.materialdialogs.MaterialDialog) -> Unit {
        override fun invoke(it: com.afollestad.materialdialogs.MaterialDialog) {
            showToast(recordDetailActivity, recordDetailActivity.getString(R.string.record_migrate_choose_book))
            // Opens the book preview in switch mode, through the activity's launcher when it has one
            val extras = arrayOf<kotlin.Pair<String, Any?>>("KEY_BOOK_SWITCH_MODE" to 0)
            val target = ImplicitActivityTarget("com.example.yiyu.action.PreviewBook", "com.example.yiyu.category.PreviewBook")
            val launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = recordDetailActivity.editLauncher
            val intent = Intent()
            intent.action = target.implicitAction
            intent.addCategory(target.implicitCategory)
            for (extra in extras) {
                // Branch order matters here: a String is also Serializable but is caught by its
                // own branch first. A null value, or a type that matches no branch, adds nothing
                // because the when has no else.
                when (val value = extra.second) {
                    is Int -> intent.putExtra(extra.first, value)
                    is String -> intent.putExtra(extra.first, value)
                    is Double -> intent.putExtra(extra.first, value)
                    is Float -> intent.putExtra(extra.first, value)
                    is Long -> intent.putExtra(extra.first, value)
                    is Char -> intent.putExtra(extra.first, value)
                    is Boolean -> intent.putExtra(extra.first, value)
                    is Parcelable -> {
                        // Parcelable, Serializable and list values go through a fresh Bundle, and
                        // putExtras merges that Bundle into the extras the intent already holds.
                        val bundle = Bundle()
                        bundle.putParcelable(extra.first, value)
                        intent.putExtras(bundle)
                    }
                    is Serializable -> {
                        val bundle = Bundle()
                        bundle.putSerializable(extra.first, value)
                        intent.putExtras(bundle)
                    }
                    is ArrayList<*> -> {
                        val bundle = Bundle()
                        @Suppress("UNCHECKED_CAST")
                        bundle.putParcelableArrayList(extra.first, value as ArrayList<out Parcelable>)
                        intent.putExtras(bundle)
                    }
                }
            }
            if (launcher != null) {
                // The list is created lazily so that the launcher can be recorded after it is
                // launched.
                if (recordDetailActivity.launchers == null) {
                    recordDetailActivity.launchers = ArrayList()
                }
                launcher.launch(intent)
                recordDetailActivity.launchers?.add(launcher)
            } else {
                recordDetailActivity.startActivity(intent)
            }
        }
}
