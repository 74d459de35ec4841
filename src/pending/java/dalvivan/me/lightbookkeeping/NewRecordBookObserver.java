/*
 * Shows the observed AccountBook's name in the new-record screen's book label.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;

public final class NewRecordBookObserver<T> implements Observer {

    public final NewRecordActivity activity;

    public NewRecordBookObserver(NewRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        AccountBook book = (AccountBook) o;
        // A null book is ignored and the label keeps its earlier text. Because the cast comes
        // first, any other non-AccountBook value would throw ClassCastException.
        if (book != null) {
            TextView textView = NewRecordActivity.bindingOf(activity).tvNewRecordBookName;
            NullChecks.checkExpressionValue(textView, "selfPageVB.tvNewRecordBookName");
            textView.setText(book.name);
        }
    }
}
