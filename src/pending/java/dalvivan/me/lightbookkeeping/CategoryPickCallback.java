/*
 * Callback for a picked RecordCategory. It stores the category on the TemplateFragment and
 * refreshes the fragment's icon and name views. Categories whose type differs from the fragment's
 * record type are ignored.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.ImageView;
import android.widget.TextView;

import dalvivan.me.base.database.entities.RecordCategory;

public final class CategoryPickCallback extends LambdaBase implements UnaryFunction {
    public final TemplateFragment fragment;

    public final void invoke(RecordCategory obj) {
        RecordCategory category = obj;
        // A type mismatch returns before any change, so fragment.category keeps its previous
        // value.
        if (category.type != fragment.recordType) {
            return;
        }
        fragment.category = category;

        // Either view may be null. In that case only the category field is updated.
        ImageView categoryIconLocal = fragment.categoryIcon;
        if (categoryIconLocal != null) {
            CategoryIconBinder.bind(categoryIconLocal, fragment.getHostContext(), category);
        }

        TextView categoryNameTextLocal = fragment.categoryNameText;
        if (categoryNameTextLocal != null) {
            categoryNameTextLocal.setText(category.name);
        }
    }

    @Override
    public Object invoke(Object o) {
        // Generic entry point. An argument that is not a RecordCategory throws ClassCastException.
        invoke((RecordCategory) o);
        return UnitValue.VALUE;
    }

    public CategoryPickCallback(TemplateFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
