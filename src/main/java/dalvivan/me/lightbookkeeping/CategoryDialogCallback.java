package dalvivan.me.lightbookkeeping;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

import dalvivan.me.property.ui.book.add.AddEditBookActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The add-book page's choice of how the new book gets its categories (book_category_type, in
 * BookCreationMode order): the field shows the choice; copying from another book asks for that
 * book first.
 */
public final class CategoryDialogCallback implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
    public final AddEditBookActivity activity;

    public CategoryDialogCallback(AddEditBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(MaterialDialog dialog, Integer index, CharSequence text) {
        BookCreationMode mode = BookCreationMode.values()[index];
        activity.bookCategoryType = mode;
        ((AddEditBookBinding) activity.binding).aetBookCategoryType.setText(text);
        if (mode == BookCreationMode.FROM_OTHER_BOOK) {
            Intent intent = new Intent("example.yiyu.action.PreviewBook");
            intent.addCategory("example.yiyu.category.PreviewBook");
            intent.putExtra("KEY_BOOK_SWITCH_MODE", 0);
            activity.bookResultLauncher.launch(intent);
        }
        return Unit.INSTANCE;
    }
}
