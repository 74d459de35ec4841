/*
 * Handles a choice from a book-type dialog. It maps the chosen index to a BookCreationMode and
 * copies the chosen text into the book name field. Only for the copy-from-another-book mode, it
 * also builds an implicit intent for a book preview screen. That intent goes through the
 * activity's result launcher when there is one, and the launcher is then added to the activity's
 * launcher list; otherwise it is sent by a plain startActivity.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import dalvivan.me.property.ui.book.add.AddEditBookActivity

class BookTypeInputCallback(private val activity: AddEditBookActivity) : (DDD0, Int, CharSequence) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(dialog: DDD0, index: Int, text: CharSequence) {
        // Indexes 0, 1 and 2 each pick a mode, and any other index falls back to ASSOCIATE, the
        // same as index 0.
        activity.bookCategoryType = when {
            index == 0 -> BookCreationMode.ASSOCIATE
            index == 1 -> BookCreationMode.DEFAULT_BY_SYSTEM
            index == 2 -> BookCreationMode.FROM_OTHER_BOOK
            else -> BookCreationMode.ASSOCIATE
        }
        val text = "$text"
        (activity.binding as AddEditBookBinding).bookName.setText(text)

        if(activity.bookCategoryType == BookCreationMode.FROM_OTHER_BOOK) {
            val extras = arrayOf<Pair<String, Any?>>("KEY_BOOK_SWITCH_MODE" to 0)
            val target = IntentTarget("example.app.action.PreviewBook", "example.app.category.PreviewBook")
            val launcher = activity.resultLauncher
            val intent = Intent()
            intent.action = target.action
            intent.addCategory(target.category)
            // Copy each extra into the intent according to its runtime type
            for (extra in extras) {
                // Branch order matters: Int, String and the other boxed primitives are also
                // Serializable, so testing them first stores them as typed extras. Values that
                // match no branch, including null, are skipped. The single extra here is an Int,
                // so only the first branch runs.
                when (val value = extra.second) {
                    is Int -> intent.putExtra(extra.first, value)
                    is String -> intent.putExtra(extra.first, value)
                    is Double -> intent.putExtra(extra.first, value)
                    is Float -> intent.putExtra(extra.first, value)
                    is Long -> intent.putExtra(extra.first, value)
                    is Char -> intent.putExtra(extra.first, value)
                    is Boolean -> intent.putExtra(extra.first, value)
                    is Parcelable -> {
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
                        bundle.putParcelableArrayList(extra.first, value as ArrayList<out Parcelable>)
                        intent.putExtras(bundle)
                    }
                }
            }
            if (launcher != null) {
                // The list is created on first use, so the launcher can be appended to it after
                // launching.
                if (activity.activityResultLaunchers == null) {
                    activity.activityResultLaunchers = ArrayList()
                }
                launcher.launch(intent, null)
                activity.activityResultLaunchers?.add(launcher)
            } else {
                activity.startActivity(intent)
            }
        }
    }
}
