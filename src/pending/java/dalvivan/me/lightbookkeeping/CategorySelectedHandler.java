/*
 * Picker callback that stores the chosen record category on the budget settle fragment and writes
 * the category's name into the fragment's category field.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.EditText;

import dalvivan.me.base.database.entities.RecordCategory;

public final class CategorySelectedHandler extends Lambda implements Function1 {
    public final BudgetSettleFragment fragment;

    @Override
    public Object invoke(Object value) {
        this.invoke((RecordCategory) value);
        return Unit.INSTANCE;
    }

    public final void invoke(RecordCategory category) {
        Intrinsics.checkNotNullParameter(category, "category");
        // The selection is stored even when the text field is null, so the fragment keeps the
        // choice even when there is nothing to display it.
        fragment.selectedCategory = category;
        EditText editText = fragment.categoryEditText;
        if (editText != null) {
            editText.setText(category.name);
        }

    }

    public CategorySelectedHandler(BudgetSettleFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
