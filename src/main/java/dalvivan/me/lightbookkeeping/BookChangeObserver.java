package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;

/** Shows the fetched book's name on the new-record page; a failed fetch (null) changes nothing. */
public final class BookChangeObserver<T> implements Observer<T> {
    public final NewRecordActivity activity;

    public BookChangeObserver(NewRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(T value) {
        if (value instanceof AccountBook) {
            NewRecordActivity.bindingOf(activity).tvNewRecordBookName.setText(((AccountBook) value).name);
        }
    }
}
