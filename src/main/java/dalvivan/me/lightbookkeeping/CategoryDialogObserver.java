/*
 * Reacts to a changed category list by showing it in a bottom-sheet dialog as a five-column grid.
 * When the new value is null, it shows a long toast with the data-load error text instead.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import java.util.List;

import dalvivan.me.property.ui.book.add.AddEditBookActivity;

public final class CategoryDialogObserver<T> implements Observer {
    public final AddEditBookActivity activity;

    @Override
    @SuppressWarnings("Unchecked")
    public void onChanged(Object o) {
        // The value arrives untyped, so any non-List value fails here with a ClassCastException
        // before the null check.
        List category = (List) o;
        if (category != null) {

            CategoryPreviewAdapter adapter = new CategoryPreviewAdapter(category);
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 5);

            MaterialDialog categoryBuilder = new MaterialDialog(activity, new BottomSheet(LayoutMode.WRAP_CONTENT));
            categoryBuilder.title(R.string.category, null);
            DialogListExtKt.customListAdapter(categoryBuilder, adapter, layoutManager);
            // The dialog is tied to the activity's lifecycle owner from getSelf(), not to this
            // observer.
            LifecycleExtKt.lifecycleOwner(categoryBuilder, activity.getSelf());

            categoryBuilder.show();

        } else {
            String it = activity.getString(R.string.error_data_load);
            UiUtilsKt.toastLong(activity, it, 0, 2);
        }
    }

    public CategoryDialogObserver(AddEditBookActivity activity) {
        this.activity = activity;
    }
}
