/*
 * Lets the user pick one or more account books in a transparent activity. The starting selection
 * is the intent's integer list, or else the current book id alone. The activity observes the book
 * list from a lazily resolved view model. On each emission while no dialog is showing, it builds a
 * fresh dialog with a two-column book grid plus select-all and confirm buttons, and registers an
 * action bound to the activity for the dialog's dismissal.
 */
package dalvivan.me.property.ui.book.preview;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import org.koin.core.module.Module;

import dalvivan.me.lightbookkeeping.AccountBookViewModel;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.BookFilterAction;
import dalvivan.me.lightbookkeeping.BookListAdapter;
import dalvivan.me.lightbookkeeping.ConfirmClickListener;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.DaoModules;
import dalvivan.me.lightbookkeeping.FinishActivityAction;
import dalvivan.me.lightbookkeeping.StringRes3;
import dalvivan.me.lightbookkeeping.TransparentActivity;

/**
 * 筛选账本列表.
 *
 */
public final class FilterBookActivity extends TransparentActivity {

    /**
     * Returned by getItems; it holds only the DAO module.
     */
    public final List<Module> items = CoroutineUtils.listOf(DaoModules.DAO_MODULE);

    @Override
    public List<Module> getItems() {
        return items;
    }

    /**
     * Created on the first getValue call; synchronized lazy mode means only one thread runs the
     * initializer.
     */
    public final Lazy bookViewModel = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new FilterBookViewModelInitializer(this, null, null));

    /**
     * This default of the single current book id is replaced in onCreate by the intent's list or
     * an equal fallback.
     */
    public ArrayList<Integer> selectedBookIds = CollectionsKt.arrayListOf(new Integer[]{AppSettings.getCurrentBookId2()});

    private MaterialDialog bookDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent extra yields null, which triggers the fallback below.
        selectedBookIds = getIntent().getIntegerArrayListExtra("KEY_BOOK_ID");
        if (selectedBookIds == null) {
            selectedBookIds = CollectionsKt.arrayListOf(new Integer[]{AppSettings.getCurrentBookId2()});
        }

        ((AccountBookViewModel) bookViewModel.getValue()).accountBooks.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // A dialog is built and shown only while none is already showing. Unlike the
                // preview page, no dialog is kept for reuse.
                if (bookDialog != null && bookDialog.isShowing()) {
                    return;
                }
                final List accountBooks = (List) o;
                final MaterialDialog dialog = new MaterialDialog(FilterBookActivity.this, MaterialDialog.getDEFAULT_BEHAVIOR());
                bookDialog = dialog;
                dialog.title(StringRes3.book_choose_title, null);
                dialog.message(StringRes3.book_multi_pick_all_tip, null, null);
                // Clicking a button does not close the dialog by itself, so select-all can run
                // without the dialog disappearing.
                dialog.noAutoDismiss();

                final BookListAdapter adapter = new BookListAdapter(CollectionsKt.toMutableList(accountBooks));
                // The adapter's selection is replaced, not merged, with the ids read in onCreate.
                adapter.selectedBookIds.clear();
                adapter.selectedBookIds.addAll(selectedBookIds);
                DialogListExtKt.customListAdapter(dialog, adapter, new GridLayoutManager(getSelf(), 2));
                dialog.neutralButton(StringRes3.select_all, null,
                        new BookFilterAction(adapter));
                dialog.positiveButton(StringRes3.confirm, null,
                        new ConfirmClickListener(dialog, adapter, FilterBookActivity.this, accountBooks));
                dialog.show();

                // Registered after show; every dismissal, by any route, is handed to the action
                // bound to this activity.
                DialogCallbackExtKt.onDismiss(dialog,
                        new FinishActivityAction(FilterBookActivity.this));
            }
        });
    }

}
