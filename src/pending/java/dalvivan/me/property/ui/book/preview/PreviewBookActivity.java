package dalvivan.me.property.ui.book.preview;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dalvivan.me.lightbookkeeping.AccountBookViewModel;
import dalvivan.me.lightbookkeeping.BookClickListener;
import dalvivan.me.lightbookkeeping.BookListAdapter2;
import dalvivan.me.lightbookkeeping.CollectionUtils;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.DaoModules;
import dalvivan.me.lightbookkeeping.DialogStyle;
import dalvivan.me.lightbookkeeping.DialogUtils;
import dalvivan.me.lightbookkeeping.DismissListener;
import dalvivan.me.lightbookkeeping.LazyValue;
import dalvivan.me.lightbookkeeping.MaterialDialog;
import dalvivan.me.lightbookkeeping.RecyclerAdapter;
import dalvivan.me.lightbookkeeping.SpacingItemDecoration;
import dalvivan.me.lightbookkeeping.StringRes3;
import dalvivan.me.lightbookkeeping.SwitchManageListener;
import dalvivan.me.lightbookkeeping.SyncState;
import dalvivan.me.lightbookkeeping.ThreadSafetyMode;
import dalvivan.me.lightbookkeeping.TransparentActivity;

/**
 * 账本选择/切换弹窗.
 *
 */
public final class PreviewBookActivity extends TransparentActivity {

    public final List<SyncState> items = CoroutineUtils.createDaoList(DaoModules.DAO_MODULE);

    @Override
    public List<SyncState> getItems() {
        return items;
    }

    public final LazyValue bookViewModel = CoroutineUtils.lazy(ThreadSafetyMode.SYNCHRONIZED,
            new PreviewBookViewModelInitializer(this, null, null));

    // 1 and 2 show the switch title, only 1 adds the manage button; other values show the choose title
    public int switchMode = 1;
    /**
     * Built on the first emission and kept. Later emissions only refresh its list.
     */
    public MaterialDialog dialog;
    /**
     * When false, the dialog ignores both back presses and taps outside it.
     */
    public boolean dialogCancelable = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to 1, the only mode that adds the manage button.
        switchMode = getIntent().getIntExtra("KEY_BOOK_SWITCH_MODE", 1);
        dialogCancelable = getIntent().getBooleanExtra("KEY_PREVIEW_BOOK_DIALOG_CANCELABLE", true);
        ((AccountBookViewModel) bookViewModel.getValue()).accountBooks
                .observe(this, accountBooks -> {
                    // Logs the whole list on every emission.
                    CommonUtils.logDebug("账本", "VISIBLE BOOK LIST: " + accountBooks);

                    final List books = CollectionUtils.copyList((List) accountBooks);
                    // Only the first emission builds the dialog. Building it again would stack a
                    // second dialog over the first.
                    if (dialog == null) {
                        final MaterialDialog newDialog = new MaterialDialog(this, DialogStyle.INSTANCE);
                        if (switchMode == 1
                                || switchMode == 2) {
                            MaterialDialog.setTitle(newDialog, StringRes3.book_switch_title, null, 2);
                        } else {
                            MaterialDialog.setTitle(newDialog, StringRes3.book_choose_title, null, 2);
                        }
                        newDialog.autoDismiss = false;
                        // Back press and outside touch share one flag, so they are always enabled
                        // or disabled together.
                        newDialog.cancelable(dialogCancelable);
                        newDialog.cancelOnTouchOutside(dialogCancelable);

                        final BookListAdapter2 adapter2 = new BookListAdapter2(books);
                        // The click listener gets the list from this first emission, not from
                        // later updates.
                        adapter2.setOnItemClickListener(new BookClickListener(newDialog, adapter2, this, books));
                        adapter2.addItemDecoration(new SpacingItemDecoration());
                        DialogUtils.setRecyclerView(newDialog, adapter2, new GridLayoutManager(getDialogContext(), 2));
                        // Mode 2 keeps the switch title but has no manage button; other modes have
                        // neither.
                        if (switchMode == 1) {
                            MaterialDialog.setPositiveButton(newDialog, StringRes3.book_switch_manage, null,
                                    new SwitchManageListener(this, books), 2);
                        }

                        newDialog.show();

                        // Attached after show(), once, because this branch runs only for the first
                        // dialog.
                        DialogUtils.setOnDismissListener(newDialog,
                                new DismissListener(this));
                        dialog = newDialog;
                    } else {
                        // The adapter set at creation is looked up again. If it is not a
                        // BookListAdapter2, the update is skipped instead of failing a cast.
                        final RecyclerView.Adapter adapter = DialogUtils.getRecyclerAdapter(dialog);
                        final BookListAdapter2 adapter2 = adapter instanceof BookListAdapter2 ? ((BookListAdapter2) adapter) : null;
                        if (adapter2 != null) {
                            // Only the list changes. The title, buttons and cancel flags keep the
                            // setup from the first emission.
                            RecyclerAdapter.submitList(adapter2, books, null, 2, null);
                        }
                    }
                });
    }

}
