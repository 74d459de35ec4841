/*
 * Shows a book switch or choose dialog in a transparent activity, configured by two intent extras:
 * a mode and a cancelable flag. It observes the book list from a lazily resolved view model. The
 * first emission builds the dialog with a two-column grid, an item click listener, an optional
 * manage button and a dismissal action. Later emissions only replace the adapter's list, so the
 * dialog field decides between building and updating.
 */
package dalvivan.me.property.ui.book.preview;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import org.koin.core.module.Module;

import dalvivan.me.lightbookkeeping.AccountBookViewModel;
import dalvivan.me.lightbookkeeping.BookListAdapter2;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.DaoModules;
import dalvivan.me.lightbookkeeping.PreviewBookCancelAction;
import dalvivan.me.lightbookkeeping.PreviewBookItemListener;
import dalvivan.me.lightbookkeeping.StringRes3;
import dalvivan.me.lightbookkeeping.SwitchManageListener;
import dalvivan.me.lightbookkeeping.TransparentActivity;

/**
 * 账本选择/切换弹窗.
 *
 */
public final class PreviewBookActivity extends TransparentActivity {

    public final List<Module> items = CoroutineUtils.listOf(DaoModules.DAO_MODULE);

    @Override
    public List<Module> getItems() {
        return items;
    }

    /**
     * Created on the first getValue call, in onCreate.
     */
    public final Lazy bookViewModel = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new PreviewBookViewModelInitializer(this, null, null));

    // 1 and 2 show the switch title, only 1 adds the manage button; other values show the choose title
    public int switchMode = 1;
    /**
     * Null until the first book list arrives; once set it is kept, so the dialog is built at most
     * once per activity instance.
     */
    public MaterialDialog dialog;
    /**
     * This flag controls both back-press cancelling and cancelling on a touch outside the dialog.
     */
    public boolean dialogCancelable = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before observing, because the build step reads both fields.
        switchMode = getIntent().getIntExtra("KEY_BOOK_SWITCH_MODE", 1);
        dialogCancelable = getIntent().getBooleanExtra("KEY_PREVIEW_BOOK_DIALOG_CANCELABLE", true);
        ((AccountBookViewModel) bookViewModel.getValue()).accountBooks
                .observe(this, accountBooks -> {
                    CommonUtils.logDebug("账本", "VISIBLE BOOK LIST: " + accountBooks);

                    // A mutable copy that the adapter, the item listener and the manage listener
                    // all share.
                    final List books = CollectionsKt.toMutableList((List) accountBooks);
                    if (dialog == null) {
                        final MaterialDialog newDialog = new MaterialDialog(this, ModalDialog.INSTANCE);
                        // For example, mode 2 gets the switch title but no manage button, while
                        // mode 0 gets the choose title and no button.
                        if (switchMode == 1
                                || switchMode == 2) {
                            newDialog.title(StringRes3.book_switch_title, null);
                        } else {
                            newDialog.title(StringRes3.book_choose_title, null);
                        }
                        // Clicking a button does not close the dialog by itself.
                        newDialog.noAutoDismiss();
                        newDialog.cancelable(dialogCancelable);
                        newDialog.cancelOnTouchOutside(dialogCancelable);

                        final BookListAdapter2 adapter2 = new BookListAdapter2(books);
                        adapter2.setOnItemClickListener(new PreviewBookItemListener(newDialog, adapter2, this, books));
                        adapter2.setAnimationEnable(true);
                        DialogListExtKt.customListAdapter(newDialog, adapter2, new GridLayoutManager(getSelf(), 2));
                        if (switchMode == 1) {
                            newDialog.positiveButton(StringRes3.book_switch_manage, null,
                                    new SwitchManageListener(this, books));
                        }

                        newDialog.show();

                        DialogCallbackExtKt.onDismiss(newDialog,
                                new PreviewBookCancelAction(this));
                        dialog = newDialog;
                    } else {
                        // The adapter is checked by type; if the list adapter is not a
                        // BookListAdapter2, the new list is dropped without any update.
                        final RecyclerView.Adapter adapter = DialogListExtKt.getListAdapter(dialog);
                        final BookListAdapter2 adapter2 = adapter instanceof BookListAdapter2 ? ((BookListAdapter2) adapter) : null;
                        if (adapter2 != null) {
                            adapter2.setList(books);
                        }
                    }
                });
    }

}
