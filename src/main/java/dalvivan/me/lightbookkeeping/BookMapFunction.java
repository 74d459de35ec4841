/*
 * Serves as an androidx Function that turns each incoming book id into the repository's observed
 * categories for the kind fixed at construction.
 */
package dalvivan.me.lightbookkeeping;

import androidx.arch.core.util.Function;
import kotlin.jvm.internal.Intrinsics;

public final class BookMapFunction<I, O> implements Function {
    public final CategorySortViewModel viewModel;
    public final int $kind;

    public BookMapFunction(CategorySortViewModel categoryViewModel2, int i) {
        this.viewModel = categoryViewModel2;
        this.$kind = i;
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        Integer num = (Integer) obj;
        CategoryRepositoryImpl categoryRepository = this.viewModel.categoryRepository;
        int i = this.$kind;
        // A null book id fails here before unboxing; the repository is read from the view model on
        // every call rather than kept in a field.
        Intrinsics.checkNotNullExpressionValue(num, "bookId");
        return categoryRepository.observeCategories(i, num.intValue());
    }
}
