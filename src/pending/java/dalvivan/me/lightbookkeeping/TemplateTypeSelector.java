/*
 * Fills a dialog builder for picking a template type. It sets the title and shows the second value
 * of each pair in items as the options, with selectedIndex preselected. It passes items, activity,
 * sort order and book id to a TemplateTypeChosenListener that handles the choice.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.bookkeeping.ui.template.TemplateAddEditActivity;

public final class TemplateTypeSelector implements Function1 {
    public final List items;
    public final int selectedIndex;
    public final TemplateAddEditActivity activity;
    public final int sortOrder;
    public final long bookId;

    public TemplateTypeSelector(List items, int selectedIndex, TemplateAddEditActivity activity, int sortOrder, long bookId) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.activity = activity;
        this.sortOrder = sortOrder;
        this.bookId = bookId;
    }

    @Override // dalvivan.me.lightbookkeeping.Function1
    public final Object invoke(Object obj) {
        DialogBuilder show = (DialogBuilder) obj;
        int defaultTemplateType = TemplateAddEditActivity.DEFAULT_TEMPLATE_TYPE;
        NullChecks.checkParameter(show, "$this$show");
        show.setTitle(StringRes2.type);
        Iterable<Pair2> iterable = this.items;
        ArrayList arrayList = new ArrayList(CollectionMapper.collectionSizeOrDefault(iterable, 10));
        // Labels keep the order of items, so an index chosen in the dialog points at the same pair
        // the listener receives.
        for (Pair2 pair2 : iterable) {
            arrayList.add((String) pair2.getSecond());
        }
        show.setItems(arrayList, this.selectedIndex, new TemplateTypeChosenListener(this.items, this.activity, this.sortOrder, this.bookId));
        return Unit.INSTANCE;
    }
}
