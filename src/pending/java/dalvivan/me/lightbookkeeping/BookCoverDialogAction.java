package dalvivan.me.lightbookkeeping;

import java.util.List;
import java.util.Objects;

import dalvivan.me.property.ui.book.add.AddEditBookActivity;

/**
 * Dialog callback that builds and shows a second input dialog where the user types a custom book
 * cover. The holder supplies the host activity.
 */
public final class BookCoverDialogAction extends LambdaBase implements UnaryFunction {
    public BookCoverDialogAction(BookCoverHolder holder, List allBookCovers) {
        super(1);
        this.holder = holder;
        this.allBookCovers = allBookCovers;
    }

    @Override
    public Object invoke(Object dialog) {
        // The untyped entry point casts the argument and returns Unit. Anything other than a
        // MaterialDialog throws ClassCastException here.
        this.invoke((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }

    // Opens an input dialog for entering a custom book cover.
    public final void invoke(MaterialDialog it) {
        NullChecks.checkParameter(it, "it");
        AddEditBookActivity activity = this.holder.activity;
        int bookCoverRequest = AddEditBookActivity.BOOK_COVER_REQUEST;
        // The holder's activity must already be set. A null activity fails here, before any dialog
        // is built.
        Objects.requireNonNull(activity);
        MaterialDialog dialog = new MaterialDialog(activity, DialogStyle.DEFAULT);
        DialogUtils.applyColor(dialog, activity.getThemeColor());
        MaterialDialog.title$default(dialog, StringRes3.book_cover_diy_title, null, 2);
        MaterialDialog.message$default(dialog, StringRes3.book_cover_error_tip, null, null, 6);
        DialogUtils.input$default(dialog, null, StringRes3.book_cover_diy_hint, null, null, 0, null, false, false, new BookCoverTextListener(activity), 253);
        MaterialDialog.negativeButton$default(dialog, StringRes3.cancel, null, null, 6);
        // Shows the dialog with a confirm button, so the cancel button must be added first.
        AppHelpers.showDialog(StringRes3.confirm, dialog, null, null, 6);
    }

    public final BookCoverHolder holder;
    public final List allBookCovers;
}
