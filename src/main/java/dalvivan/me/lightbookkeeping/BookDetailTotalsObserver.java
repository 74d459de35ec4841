/*
 * Takes each BookInfo value pushed to this lifecycle observer and writes its total expense, total
 * income and record count into the book detail screen's binding. When the value is null, it shows
 * a long toast with the data-load error string instead.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;

import androidx.lifecycle.Observer;

import dalvivan.me.base.database.forlist.BookInfo;
import dalvivan.me.property.ui.book.detail.BookDetailActivity;

public final class BookDetailTotalsObserver<T> implements Observer<T> {

    public final BookDetailActivity activity;

    public BookDetailTotalsObserver(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // The cast comes before the null check, so null passes through but a value of any other
        // type throws ClassCastException.
        BookInfo bookInfo = (BookInfo) o;
        if (bookInfo != null) {
            ((BookDetailActivityBinding) activity.binding).aetBookTotalExpense.setText(
                CoroutineUtils.formatMoney$default(bookInfo.getTotalExpense(), null, false, 3));
            ((BookDetailActivityBinding) activity.binding).aetBookTotalIncome.setText(
                CoroutineUtils.formatMoney$default(bookInfo.getTotalIncome(), null, false, 3));
            ((BookDetailActivityBinding) activity.binding).aetBookTotalRecordsCount.setText(String.valueOf(
                bookInfo.getTotalCount()));
        } else {
            // Null counts as a failed load. The user only sees the message, and the totals already
            // on screen stay unchanged.
            Activity context = activity;
            String message = context.getString(CommonStrings.error_data_load);
            NullChecks.checkNotNullExpressionValue(message, "getString(R.string.error_data_load)");
            UiUtilsKt.toastLong(context, message, 0, 2);
        }
    }
}
