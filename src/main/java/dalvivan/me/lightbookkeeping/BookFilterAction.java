/*
 * Dialog callback that toggles a book filter adapter between every book selected and none
 * selected. It edits the adapter's selectedBookIds in place and then redraws the list. The adapter
 * it works on is captured when the callback is constructed.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import dalvivan.me.base.database.entities.AccountBook;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BookFilterAction extends Lambda implements Function1 {
    public final BookListAdapter $bookFilterAdapter;

    public BookFilterAction(BookListAdapter bookListAdapter) {
        super(1);
        this.$bookFilterAdapter = bookListAdapter;
    }

    @Override
    public Object invoke(Object dialog) {
        invoke((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "it");
        // Toggles between selecting every book and selecting none
        if (this.$bookFilterAdapter.selectedBookIds.size() == this.$bookFilterAdapter.getData().size()) {
            this.$bookFilterAdapter.selectedBookIds.clear();
        } else {
            for (AccountBook accountBook : this.$bookFilterAdapter.getData()) {
                // The contains check keeps each id in the list at most once, so the size
                // comparison above can detect the all-selected state.
                if (!this.$bookFilterAdapter.selectedBookIds.contains(accountBook.id)) {
                    this.$bookFilterAdapter.selectedBookIds.add(Integer.valueOf(accountBook.id));
                }
            }
        }
        // Redraws every row so each checkbox state matches the edited selection.
        this.$bookFilterAdapter.notifyDataSetChanged();
    }
}
