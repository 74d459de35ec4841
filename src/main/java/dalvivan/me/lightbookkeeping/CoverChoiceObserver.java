/*
 * Reacts to a ResultBoolean emitted by observed LiveData. On success with a non-null list of cover
 * strings, it shows a bottom-sheet dialog tied to the activity's lifecycle owner. The dialog lays
 * the covers out in a two-column grid. The item click listener and the positive-button action both
 * get the dialog context and the original list. On failure it shows a long toast with the result's
 * message, or the error_occur string when there is none.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import kotlin.collections.CollectionsKt;

import java.util.List;

import dalvivan.me.property.ui.book.add.AddEditBookActivity;

public final class CoverChoiceObserver<T> implements Observer
{
    public final AddEditBookActivity activity;

    public CoverChoiceObserver(AddEditBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // Each emitted value is cast unchecked, so any type other than ResultBoolean throws
        // ClassCastException here.
        ResultBoolean result = (ResultBoolean) o;
        if (result.success) {
            final List coverList = (List) result.data;
            // A successful result whose data is null shows nothing and reports nothing.
            if (coverList != null) {
                MaterialDialog dialogMaterial = new MaterialDialog(activity, new BottomSheet(LayoutMode.WRAP_CONTENT));
                LifecycleExtKt.lifecycleOwner(dialogMaterial, activity.getSelf());
                dialogMaterial.title(StringRes3.book_choose_cover, null);
                // The dialog cannot be dismissed by back press or an outside tap; only its own
                // actions close it.
                dialogMaterial.cancelable(false);
                // The adapter gets a mutable copy made by toMutableList, while the listeners below
                // keep the original coverList.
                final BookCoverAdapter adapter = new BookCoverAdapter(CollectionsKt.toMutableList((Iterable<String>) coverList));
                adapter.setOnItemClickListener(new CoverClickListener(dialogMaterial, adapter,
                        this, coverList));
                DialogListExtKt.customListAdapter(dialogMaterial, adapter,
                        new GridLayoutManager(activity.getSelf(), 2));
                dialogMaterial.positiveButton(StringRes3.book_cover_diy, null,
                        new BookCoverDialogAction(this, coverList));
                dialogMaterial.show();
            }
        } else {
            Activity host = activity;
            String message = result.message;
            // Falls back to a fixed resource string so the toast never receives a null message.
            if (message == null) {
                message = host.getString(StringRes3.error_occur);
            }
            UiUtilsKt.toastLong(host, message, 0, 2);
        }
    }
}
