package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.database.entities.AccountBook;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The book filter's confirm button: hands the selected book ids back (in the order of the book
 * list) as KEY_BOOK_ID and closes the dialog, whose dismiss finishes the activity.
 */
public final class ConfirmClickListener extends Lambda implements Function1 {
    public final MaterialDialog dialog;
    public final BookListAdapter adapter;
    public final Activity activity;
    public final List books;

    public ConfirmClickListener(MaterialDialog dialog, BookListAdapter adapter, Activity activity, List books) {
        super(1);
        this.dialog = dialog;
        this.adapter = adapter;
        this.activity = activity;
        this.books = books;
    }

    @Override
    public Object invoke(Object o) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Object book : books) {
            int id = ((AccountBook) book).id;
            if (adapter.selectedBookIds.contains(id)) {
                ids.add(id);
            }
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putIntegerArrayListExtra("KEY_BOOK_ID", ids));
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
