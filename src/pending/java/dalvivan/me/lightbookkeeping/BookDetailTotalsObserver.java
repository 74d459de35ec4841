package dalvivan.me.lightbookkeeping;

import android.app.Activity;

import androidx.lifecycle.Observer;

import dalvivan.me.base.database.forlist.BookInfo;
import dalvivan.me.property.ui.book.detail.BookDetailActivity;

public final class BookDetailTotalsObserver<T> implements Observer {

    public final BookDetailActivity activity;

    public BookDetailTotalsObserver(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // The raw Observer accepts any Object; a value that is not a BookInfo throws
        // ClassCastException here.
        BookInfo bookInfo = (BookInfo) o;
        if (bookInfo != null) {
            BookDetailActivity.getBinding(activity).tvTotalExpense.setText(
                CoroutineUtils.format$default(bookInfo.getTotalExpense(), null, false, 3));
            BookDetailActivity.getBinding(activity).tvTotalIncome.setText(
                CoroutineUtils.format$default(bookInfo.getTotalIncome(), null, false, 3));
            BookDetailActivity.getBinding(activity).tvTotalCount.setText(String.valueOf(
                bookInfo.getTotalCount()));
        } else {
            // A null BookInfo counts as a failed load: the totals keep their old text and a long
            // toast reports the error.
            Activity context = activity;
            String message = context.getString(CommonStrings.error_data_load);
            NullChecks.checkExpressionValue(message, "getString(R.string.error_data_load)");
            UiUtilsKt.toastLong$default(context, message, 0, 2);
        }
    }
}
