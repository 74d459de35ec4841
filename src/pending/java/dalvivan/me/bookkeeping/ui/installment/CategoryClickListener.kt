/*
 * Opens the category picker limited to the activity's bookId, then stores the chosen category on
 * the activity and shows its name in the category field.
 */
package dalvivan.me.bookkeeping.ui.installment

import android.view.View
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.lightbookkeeping.CategoryPicker

class CategoryClickListener(
    private val self: InstallmentAddActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        CategoryPicker.show(self, null, 0, 0, false, self.bookId) { category: RecordCategory ->
            self.category = category
            self.binding.categoryText.setText(category.name)
        }
    }
}
