/*
 * Opens CategoryPicker for the activity's book. On selection it stores the category on the
 * activity, shows its text, and relabels autoSaveCheckBox. ActionClickListener reads the same
 * category and checkbox when saving, so this label matches the type that will be saved.
 */
package dalvivan.me.bookkeeping.ui.period

import android.view.View
import dalvivan.me.lightbookkeeping.CategoryPicker
import dalvivan.me.lightbookkeeping.NoteEditBinding
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.getCategoryText

class CategoryClickListener(private val activity: PeriodAddActivity) : View.OnClickListener {
    override fun onClick(v: View) {// 账单分类
        CategoryPicker.show(activity,
            categoryId = -1, showTopRecommend = true, bookId = activity.bookId,
            listener = { category ->
                activity.category = category
                (activity.binding as NoteEditBinding).categoryInput
                    .setText(getCategoryText(category))
                if (category.type == 0) {
                    // Type 0 gets the reimburse label; any other type gets the advance-income
                    // label. At save time a ticked box becomes type 3 or 9 respectively.
                    PeriodAddActivity.getBinding(activity).autoSaveCheckBox.text =
                        activity.getString(R.string.type_reimburse)
                } else {
                    PeriodAddActivity.getBinding(activity).autoSaveCheckBox.text =
                        activity.getString(R.string.type_advance_income)
                }
            }
        )
    }
}
