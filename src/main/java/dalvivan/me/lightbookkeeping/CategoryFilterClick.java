/*
 * Click handler that lets the user pick a category for the record search. For filter types 0, 1
 * and -1 it opens CategoryDialog with the activity as context, the current filter type, the
 * activity's record type and a callback. When a category is chosen, that callback writes its id
 * into the shared searchFilter and shows its name in the category label.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.view.View;
import android.widget.TextView;

import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.bookkeeping.ui.search.RecordSearchActivity;

public final class CategoryFilterClick extends Lambda implements Function1 {
    public final RecordSearchActivity activity;

    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(View view) {
        NullChecks.checkParameter(view, "it");
        RecordSearchActivity recordSearchActivity = activity;
        int i = recordSearchActivity.searchFilter.type;
        // For any other filter type the click does nothing and no dialog opens.
        if (i == 0 || i == 1 || i == -1) {
            CategoryDialog categoryDialog = CategoryDialog.INSTANCE;
            androidx.appcompat.app.AppCompatActivity dialogContext = recordSearchActivity.getSelf();
            RecordSearchActivity recordActivity = activity;

            final class CategorySelected extends Lambda implements Function1 {
                @Override
                public Object invoke(Object obj) {
                    invoke((RecordCategory) obj);
                    return Unit.INSTANCE;
                }

                /**
                 * Runs after a category is picked. It updates both the filter id and the visible
                 * label, so the text always names the category the filter holds.
                 */
                public final void invoke(RecordCategory recordCategory) {
                    NullChecks.checkParameter(recordCategory, "category");
                    RecordSearchActivity recordSearchActivity = activity;
                    recordSearchActivity.searchFilter.categoryId = recordCategory.id;
                    TextView textView = recordSearchActivity.getLayoutFilter().tvFilterCategory;
                    NullChecks.checkExpression(textView, "layoutFilter.tvFilterCategory");
                    textView.setText(recordCategory.name);
                }

                public CategorySelected() {
                    super(1);
                }
            }
            // A new callback is built on each click. It reads the outer activity field rather than
            // the local copies made above.
            CategoryDialog.show(categoryDialog, dialogContext, null, 0, recordActivity.searchFilter.type, true, recordActivity.recordType, new CategorySelected(), 6);
        }
    }

    public CategoryFilterClick(RecordSearchActivity recordSearchActivity) {
        super(1);
        this.activity = recordSearchActivity;
    }
}
