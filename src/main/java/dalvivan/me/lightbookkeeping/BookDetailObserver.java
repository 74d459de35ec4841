/*
 * Watches a book value and, when a non-null AccountBook arrives, stores it on the detail activity
 * and asks that activity to redraw its book information; null values are ignored.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.property.ui.book.detail.BookDetailActivity;

public final class BookDetailObserver<T> implements Observer<T> {
    public final BookDetailActivity activity;

    public final void onChanged(Object value) {
        AccountBook book = (AccountBook)value;
        if (book != null) {
            this.activity.book2Show = book;
            this.activity.showBookInfo();
        }

    }

    public BookDetailObserver(BookDetailActivity activity) {
        this.activity = activity;
    }
}
