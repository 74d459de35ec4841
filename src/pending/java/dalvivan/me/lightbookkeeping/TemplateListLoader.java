/*
 * Maps the template infos held in a ValueHolder to their TemplateRecords, then launches a
 * TemplateRecordsTask with that list in the screen view model's scope.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;

import dalvivan.me.base.database.entities.TemplateRecord;
import dalvivan.me.base.database.forlist.TemplateInfo;
import dalvivan.me.bookkeeping.ui.template.TemplateScreen;

public final class TemplateListLoader implements NoArgFunction {
    public final TemplateScreen presenter;
    public final ValueHolder templateQuery;

    public TemplateListLoader(TemplateScreen presenter, ValueHolder templateQuery) {
        this.presenter = presenter;
        this.templateQuery = templateQuery;
    }

    @Override
    public final Object invoke() {
        TemplateViewModel viewModel = presenter.getViewModel();
        Iterable<TemplateInfo> iterable = (Iterable) templateQuery.value;
        // The list is presized from the iterable's size when it is a collection, else 10; each
        // info adds exactly one template, in iteration order.
        ArrayList<TemplateRecord> arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        for (TemplateInfo info : iterable) {
            arrayList.add(info.getTemplate());
        }
        // templateQuery.value is read when invoke runs, not at construction, so the task gets
        // whatever list the holder has at that moment.
        ViewModelScopes.launch(viewModel, new TemplateRecordsTask(viewModel, arrayList, null), null, 6);
        return UnitResult.INSTANCE;
    }
}
