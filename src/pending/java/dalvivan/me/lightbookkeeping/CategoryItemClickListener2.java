package dalvivan.me.lightbookkeeping;

import android.view.View;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.helper.record.filter.AnalyzeFilter;

public final class CategoryItemClickListener2 implements ooO0OD0DOD {
    public final CategorySummaryAdapter $adapter;

    public CategoryItemClickListener2(CategorySummaryAdapter _adapter) {
        this.$adapter = _adapter;
    }

    @Override
    public final void OOO(oD00OoDOOO<?, ?> baseAdapter, View view, int position) {
        oDO0ODDD.D00O0Oo(baseAdapter, "<anonymous parameter 0>");
        oDO0ODDD.D00O0Oo(view, "<anonymous parameter 1>");
        CategorySummaryAdapter clickedAdapter = this.$adapter;
        AnalyzeFilter analyzeFilter = clickedAdapter.analyzeFilter;
        // Clicks do nothing until the adapter has an analyze filter.
        if (analyzeFilter != null) {
            // The click position must index the adapter's own list oOoO0o.
            final CategorySummary clickedItem = clickedAdapter.oOoO0o.get(position);
            oDO0ODDD.D00O0Oo(clickedItem, "$this$containsChild");
            Collection collection = clickedItem.children;
            // Categories without children open the record category screen; others show a chooser of their children.
            if ((collection != null && !collection.isEmpty()) ^ true) {
                Record record = clickedItem.sampleRecord;
                RecordCategory category = clickedItem.category;
                oDO0ODDD.D00O0Oo(record, "sampleRecord");
                oDO0ODDD.D00O0Oo(analyzeFilter, "analyzeFilter");
                // The record, category and filter travel under these three keys, and the category
                // is passed even when null.
                ooooDD0ooD.DOD0Oo00().OOO("/bkp/RCAct").withParcelable("KEY_RECORD", record).withParcelable("KEY_CATEGORY", category).withParcelable("KEY_ANALYZE_FILTER", analyzeFilter).navigation();
                return;
            }
            final List<CategorySummary> children = clickedItem.children;
            if (children != null) {
                final CategorySummaryAdapter parentAdapter = this.$adapter;
                final RecordCategory parent = clickedItem.category;
                final AnalyzeFilter analyzeFilter2 = analyzeFilter;
                Objects.requireNonNull(parentAdapter);
                // Without a parent category, no chooser is shown and the click is ignored.
                if (parent != null) {
                    final DDD0 childChooser = new DDD0(parentAdapter.ooD(), new oooooO0o0D(DoOD0DD.WRAP_CONTENT));
                    // The chooser's title is the parent category's name.
                    DDD0.OODOoO(childChooser, null, parent.name, 1);
                    CategorySummaryAdapter childAdapter = new CategorySummaryAdapter(children);
                    // Child clicks reuse the filter captured from this adapter, and the listener
                    // also receives the chooser and parent.
                    childAdapter.setOnItemClickListener(new ChildCategoryClickListener(childChooser, childAdapter, parent, children, analyzeFilter2));
                    // The child adapter is attached before show().
                    OOoDoDO.ooOoDDD0D0(childChooser, childAdapter, null);
                    childChooser.show();
                }
            }
        }
    }
}
