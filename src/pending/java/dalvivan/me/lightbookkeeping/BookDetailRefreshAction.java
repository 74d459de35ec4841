package dalvivan.me.lightbookkeeping;

import java.util.Objects;

import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.property.ui.book.detail.BookDetailActivity;

/**
 * Dialog callback that reloads the shown book through the detail screen's view model.
 */
public final class BookDetailRefreshAction extends LambdaBase implements UnaryFunction {
    public final BookDetailActivity detailActivity;

    public BookDetailRefreshAction(BookDetailActivity detailActivity_) {
        super(1);
        this.detailActivity = detailActivity_;
    }

    public final void invoke(ConfirmDialog it) {
        Checks.checkNotNullParameter(it, "it");
        BookDetailViewModel viewModel = this.detailActivity.getViewModel();
        AccountBook book = BookDetailActivity.getBook(this.detailActivity);
        // This throws before the book is checked if the screen has no view model yet.
        Objects.requireNonNull(viewModel);
        Checks.checkNotNullParameter(book, "accountBook");
        // The book is read once before launch, so this run keeps that book even if the screen's
        // book changes later.
        viewModel.launch(new BookTaskBlock(viewModel, book, null), new ViewModelTaskBlock(viewModel, null), true);
    }

    @Override
    public Object invoke(Object dialog) {
        this.invoke((ConfirmDialog) dialog);
        return NoValue.INSTANCE;
    }
}
