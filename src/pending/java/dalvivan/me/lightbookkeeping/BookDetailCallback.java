/*
 * Routes one callback to one of two jobs fixed by its kind: building the book-reset confirmation
 * dialog, or applying a settle result to the book detail screen's binding, toasts and balance
 * reporting. The activity's binding must be set before a settle result arrives, since it goes
 * through checkNotNull.
 */
package dalvivan.me.lightbookkeeping;

import androidx.viewbinding.ViewBinding;

import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.database.entities.AccountBookUtils;
import dalvivan.me.bookkeeping.ui.book.detail.BookDetailActivity;

public final class BookDetailCallback implements ActionCallback {
    public final int kind;
    public final BookDetailActivity activity;

    /**
     * Argument order is kind first, then activity; ReimburseConfirmCallback takes them the other
     * way round.
     */
    public BookDetailCallback(int kind, BookDetailActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    // kind 0 fills the reset confirmation dialog, any other kind handles the settle result
    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                final AlertDialogBuilder $this$show = (AlertDialogBuilder) arg;
                NullChecks.checkNotNullParameter($this$show, "$this$show");
                $this$show.setTitle(R.string.book_reset);
                $this$show.setMessage(R.string.book_reset_confirm);
                $this$show.setNegativeButton(R.string.cancel, null);
                $this$show.setPositiveButton(R.string.confirm, new ConfirmClickListener(activity, 13));
                break;
            }
            default: {
                final OperationResult result = (OperationResult) arg;
                NullChecks.checkNotNull(result);
                if (result instanceof OperationResult.Success) {
                    // The success payload is read as any Number and truncated to int, so 12.9
                    // would show as 12.
                    int balance = ((Number) ((OperationResult.Success) result).data).intValue();
                    ViewBinding binding = activity.binding;
                    NullChecks.checkNotNull(binding);
                    ((BookDetailBinding) binding).balanceItem.setDescription(String.valueOf(balance));
                    String message = activity.getString(R.string.settle_success);
                    Toasts.showToast(activity, message);

                    AccountBook book = activity.book;
                    // Reporting needs a loaded book that passes the settle check; a null book
                    // skips it while the balance text and toast still update.
                    if (book != null && AccountBookUtils.isSettleable(book)) {
                        SettleReporter.report(balance);
                    }
                }
                // Checked separately from Success, so a result of any other type updates nothing
                // and still returns normally.
                if (result instanceof OperationResult.Failure) {
                    Object error = ((OperationResult.Failure) result).error;
                    // The failure's error object is passed as a format argument into the
                    // failed-settle message.
                    String message = activity.getString(R.string.settle_failed, error);
                    Toasts.showErrorToast(activity, message);
                }
                break;
            }
        }

        return UnitValue.INSTANCE;
    }
}
