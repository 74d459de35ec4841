/*
 * Each time the switch changes, the page's view model runs the hide-or-unhide job for the book the
 * page shows, with an error job paired with it; the checked value itself is never read.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.property.ui.book.detail.BookDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The detail page's hidden switch: each change hides or shows the book. */
public final class BookHiddenListener implements Function1<Boolean, Unit> {
    public final BookDetailActivity activity;

    public BookHiddenListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean checked) {
        BookDetailViewModel viewModel = activity.getViewModelHolder();
        viewModel.go(new HideOrUnHideBookContinuation(viewModel, activity.getBook2Show(), null),
                new HideBookErrorCoroutine(viewModel, null), true);
        // Java code implementing Kotlin's Function1 must return a Unit object, so it returns the
        // shared instance.
        return Unit.INSTANCE;
    }
}
