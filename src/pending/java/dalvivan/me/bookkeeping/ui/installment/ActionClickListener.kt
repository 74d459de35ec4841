/*
 * Handles clicks for several controls on the installment-add screen, with one listener class whose
 * integer type picks the action. In every branch, target is cast to InstallmentAddActivity. Type 0
 * shows a worked rounding example, and type 1 shows a help message about the start date. Type 2
 * starts a book-preview screen through an implicit intent, using the activity's bookPicker
 * launcher when it exists. Any other type does nothing.
 */
package dalvivan.me.bookkeeping.ui.installment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import java.io.Serializable
import dalvivan.me.lightbookkeeping.MaterialDialog
import dalvivan.me.lightbookkeeping.StringRes
import dalvivan.me.lightbookkeeping.lifecycleOwner

/**
 * The type must match one of the cases in onClick. If target is not an InstallmentAddActivity, the
 * cast throws ClassCastException at click time, not at construction.
 */
class ActionClickListener(
    private val type: Int,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val self = target as InstallmentAddActivity
                MaterialDialog(self).show {
                    title(StringRes.example)
                    // The calculation-way labels are read from string resources each time the
                    // dialog opens, so they follow the current locale.
                    message(text = """
                        8000 / 12 ≈ 666.666666667
                        
                        ${self.getString(StringRes.installment_calculate_way_decimal)}
                        => 666.66
                        
                        ${self.getString(StringRes.installment_calculate_way_half_up)}
                        => 667
                        
                        ${self.getString(StringRes.installment_calculate_way_decimal_half_up)}
                        => 666.67
                    """.trimIndent())
                    positiveButton(StringRes.confirm_instruction)

                    lifecycleOwner(self.getSelf())
                }
            }
            1 -> {
                val self = target as InstallmentAddActivity
                MaterialDialog(self).show {
                    message(StringRes.installment_start_date_helper)
                    positiveButton(StringRes.confirm_instruction)

                    lifecycleOwner(self.getSelf())
                }
            }
            2 -> {
                val self = target as InstallmentAddActivity
                // Only one extra is sent: the book switch mode key with the Int 0. Because of
                // that, the Int branch below is the one that runs.
                val parameters = arrayOf<Pair<String, Any?>>("KEY_BOOK_SWITCH_MODE" to 0)
                val launcher = self.bookPicker
                val intent = Intent()
                // With both an action and a category set, only an activity whose intent filter
                // declares both can receive this intent. If none matches, starting it throws
                // ActivityNotFoundException.
                intent.action = "com.example.yiyu.action.PreviewBook"
                intent.addCategory("com.example.yiyu.category.PreviewBook")
                // put every parameter into the intent according to its value type
                for (pair in parameters) {
                    // Each value is matched by its runtime type so that the right putExtra
                    // overload is used. Parcelable and Serializable values go through a one-entry
                    // Bundle that is merged into the extras. A null value matches no branch and is
                    // dropped.
                    when (pair.second) {
                        is Int -> intent.putExtra(pair.first, pair.second as Int)
                        is String -> intent.putExtra(pair.first, pair.second as String)
                        is Double -> intent.putExtra(pair.first, pair.second as Double)
                        is Float -> intent.putExtra(pair.first, pair.second as Float)
                        is Long -> intent.putExtra(pair.first, pair.second as Long)
                        is Char -> intent.putExtra(pair.first, pair.second as Char)
                        is Boolean -> intent.putExtra(pair.first, pair.second as Boolean)
                        is Parcelable -> {
                            val bundle = Bundle()
                            bundle.putParcelable(pair.first, pair.second as Parcelable)
                            intent.putExtras(bundle)
                        }
                        is Serializable -> {
                            val bundle = Bundle()
                            bundle.putSerializable(pair.first, pair.second as Serializable)
                            intent.putExtras(bundle)
                        }
                        is ArrayList<*> -> {
                            val bundle = Bundle()
                            @Suppress("UNCHECKED_CAST")
                            bundle.putParcelableArrayList(pair.first, pair.second as ArrayList<out Parcelable>)
                            intent.putExtras(bundle)
                        }
                    }
                }
                // When a launcher exists, the intent goes through it, and the launcher is added to
                // the activity's launchers list, which is created on first use. Otherwise the code
                // falls back to a plain startActivity.
                if (launcher != null) {
                    if (self.launchers == null) {
                        self.launchers = ArrayList()
                    }
                    launcher.launch(intent, null)
                    self.launchers?.add(launcher)
                } else {
                    self.startActivity(intent)
                }
            }
        }
    }
}
