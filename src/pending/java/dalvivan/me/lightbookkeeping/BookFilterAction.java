package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.entities.AccountBook;

/**
 * Dialog callback that toggles the book filter between every book selected and none selected.
 */
public final class BookFilterAction extends LambdaBase implements SingleArgCallback {
    public final BookListAdapter $bookFilterAdapter;

    public BookFilterAction(BookListAdapter bookListAdapter) {
        super(1);
        this.$bookFilterAdapter = bookListAdapter;
    }

    @Override
    public Object invoke(Object dialog) {
        invoke((AppDialog) dialog);
        return UnitResult.INSTANCE;
    }

    public final void invoke(AppDialog dialog) {
        NullChecks.checkNotNullParameter(dialog, "it");
        // Toggles between selecting every book and selecting none
        if (this.$bookFilterAdapter.selectedBookIds.size() == this.$bookFilterAdapter.books.size()) {
            this.$bookFilterAdapter.selectedBookIds.clear();
        } else {
            for (AccountBook accountBook : this.$bookFilterAdapter.books) {
                // This check keeps ids already selected from being added a second time.
                if (!this.$bookFilterAdapter.selectedBookIds.contains(accountBook.id)) {
                    this.$bookFilterAdapter.selectedBookIds.add(Integer.valueOf(accountBook.id));
                }
            }
        }
        // Listeners are notified after either branch, so the display follows the new selection.
        this.$bookFilterAdapter.changeNotifier.notifyChanged();
    }
}
