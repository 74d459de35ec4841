package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

import dalvivan.me.property.ui.book.add.AddEditBookActivity;

/**
 * When the observed category list arrives, shows it in a dialog as a preview grid. A null list
 * shows an error toast instead.
 */
public final class CategoryDialogObserver<T> implements Observer {
    public final AddEditBookActivity activity;

    @Override
    @SuppressWarnings("Unchecked")
    public void onChanged(Object o) {
        List category = (List) o;
        if (category != null) {

            CategoryPreviewAdapter adapter = new CategoryPreviewAdapter(CategoryUtils.toPreviewItems(category));
            // The grid shows five categories per row.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 5);

            AlertDialogBuilder categoryBuilder = new AlertDialogBuilder(activity, new DialogHostBuilder(DialogSize.WRAP_CONTENT));
            AlertDialogBuilder.setTitleRes(categoryBuilder, R.string.category, null, 2);
            DialogUtils.attachList(categoryBuilder, adapter, layoutManager);
            DialogUtils.applyStyle(categoryBuilder, activity.getSelf());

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
