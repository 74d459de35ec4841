/*
 * Runs when the book delete dialog is confirmed. It reads the detail screen's view model and the
 * book it shows, checks that both are non-null, and then passes the book to the view model's go
 * call along with two coroutine objects and a true flag.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.property.ui.book.detail.BookDetailActivity;

/**
 * The delete dialog's confirm: deletes the shown book through the detail screen's view model.
 */
public final class BookDetailRefreshAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final BookDetailActivity detailActivity;

    public BookDetailRefreshAction(BookDetailActivity detailActivity_) {
        super(1);
        this.detailActivity = detailActivity_;
    }

    /**
     * The dialog argument is only null-checked and is not used beyond that.
     */
    public final Unit invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        BookDetailViewModel viewModel = this.detailActivity.getViewModelHolder();
        AccountBook book = this.detailActivity.getBook2Show();
        // Throws NullPointerException if the screen has no view model yet, so nothing is queued in
        // that case.
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(book, "accountBook");
        viewModel.go(new DeleteBookContinuation(viewModel, book, null), new DeleteBookCoroutine(viewModel, null), true);
        return Unit.INSTANCE;
    }

}
