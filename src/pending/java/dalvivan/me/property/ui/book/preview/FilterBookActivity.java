package dalvivan.me.property.ui.book.preview;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.lightbookkeeping.AccountBookViewModel;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.BookListAdapter;
import dalvivan.me.lightbookkeeping.CollectionUtils;
import dalvivan.me.lightbookkeeping.ConfirmClickListener;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.DaoModules;
import dalvivan.me.lightbookkeeping.DialogUtils;
import dalvivan.me.lightbookkeeping.FinishActivityAction;
import dalvivan.me.lightbookkeeping.LazyValue;
import dalvivan.me.lightbookkeeping.MaterialDialog;
import dalvivan.me.lightbookkeeping.SelectAllClickListener;
import dalvivan.me.lightbookkeeping.StringRes3;
import dalvivan.me.lightbookkeeping.SyncState;
import dalvivan.me.lightbookkeeping.ThreadSafetyMode;
import dalvivan.me.lightbookkeeping.TransparentActivity;

/**
 * 筛选账本列表.
 *
 */
public final class FilterBookActivity extends TransparentActivity {

    public final List<SyncState> items = CoroutineUtils.createDaoList(DaoModules.DAO_MODULE);

    @Override
    public List<SyncState> getItems() {
        return items;
    }

    public final LazyValue bookViewModel = CoroutineUtils.lazy(ThreadSafetyMode.SYNCHRONIZED,
            new FilterBookViewModelInitializer(this, null, null));

    /**
     * Starts as the current book so the field is never empty before onCreate, which replaces it.
     */
    public ArrayList<Integer> selectedBookIds = CollectionUtils.list(new Integer[]{AppSettings.getCurrentBookId()});

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIntegerArrayListExtra returns null when the extra is absent. In that case only the
        // current book is preselected.
        selectedBookIds = getIntent().getIntegerArrayListExtra("KEY_BOOK_ID");
        if (selectedBookIds == null) {
            selectedBookIds = CollectionUtils.list(new Integer[]{AppSettings.getCurrentBookId()});
        }

        ((AccountBookViewModel) bookViewModel.getValue()).accountBooks.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Every change of the book list builds and shows a fresh dialog. Unlike the
                // preview page, no dialog is kept for reuse.
                final List accountBooks = (List) o;
                final MaterialDialog dialog = new MaterialDialog(FilterBookActivity.this, null, 2);
                MaterialDialog.setTitle(dialog, StringRes3.book_choose_title, null, 2);
                MaterialDialog.setMessage(dialog, StringRes3.book_multi_pick_all_tip, null, null, 6);
                // Buttons no longer close the dialog on their own, so select-all can change the
                // selection while the dialog stays open.
                dialog.autoDismiss = false;

                final BookListAdapter adapter = new BookListAdapter(CollectionUtils.copyList(accountBooks));
                // Replaces whatever the adapter selected by default with exactly the ids passed
                // in, so duplicates are not mixed with a prior selection.
                adapter.selectedIds.clear();
                adapter.selectedIds.addAll(selectedBookIds);
                // Books are laid out two per row.
                DialogUtils.setRecyclerView(dialog, adapter, new GridLayoutManager(getDialogContext(), 2));
                MaterialDialog.setNeutralButton(dialog, StringRes3.select_all, null,
                        new SelectAllClickListener(adapter), 2);
                MaterialDialog.setPositiveButton(dialog, StringRes3.confirm, null,
                        new ConfirmClickListener(dialog, adapter, this, accountBooks), 2);
                dialog.show();

                // Attached after show(), once for each dialog built here.
                DialogUtils.setOnDismissListener(dialog,
                        new FinishActivityAction(this));
            }
        });
    }

}
