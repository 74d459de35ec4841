/*
 * Handles taps on rows of a category-summary list. When the adapter has an analyze filter, a
 * category with no children opens the "/bkp/RCAct" screen through ARouter, passing the row's
 * record, its category and the filter. A category with children instead opens a bottom-sheet
 * dialog that lists those children in a new AnalyzeCategoryAdapter, whose clicks go to
 * ChildCategoryClickListener. Without a filter, taps do nothing.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.helper.record.filter.AnalyzeFilter;

public final class AnalyzeCategoryItemClickListener implements OnItemClickListener {
    /**
     * Adapter this listener serves; its analyzeFilter, data and context are read on every click.
     */
    public final AnalyzeCategoryAdapter $adapter;

    public AnalyzeCategoryItemClickListener(AnalyzeCategoryAdapter _adapter) {
        this.$adapter = _adapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(baseAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        AnalyzeCategoryAdapter clickedAdapter = this.$adapter;
        AnalyzeFilter analyzeFilter = clickedAdapter.analyzeFilter;
        // A null filter makes the click a no-op, because the filter is forwarded to whichever view
        // the click opens.
        if (analyzeFilter != null) {
            // The click position must index the adapter's own list, getData().
            final CategorySummary clickedItem = clickedAdapter.getData().get(position);
            Intrinsics.checkNotNullParameter(clickedItem, "$this$containsChild");
            Collection collection = clickedItem.getChildren();
            // Categories without children open the record category screen; others show a chooser of their children.
            if ((collection != null && !collection.isEmpty()) ^ true) {
                Record record = clickedItem.getRecord();
                RecordCategory category = clickedItem.getCategory();
                // A null record makes this check throw, while a null category is passed on
                // unchecked.
                Intrinsics.checkNotNullParameter(record, "sampleRecord");
                Intrinsics.checkNotNullParameter(analyzeFilter, "analyzeFilter");
                ARouter.getInstance().build("/bkp/RCAct").withParcelable("KEY_RECORD", record).withParcelable("KEY_CATEGORY", category).withParcelable("KEY_ANALYZE_FILTER", analyzeFilter).navigation();
                return;
            }
            final List<CategorySummary> children = clickedItem.getChildren();
            if (children != null) {
                final AnalyzeCategoryAdapter parentAdapter = this.$adapter;
                final RecordCategory parent = clickedItem.getCategory();
                final AnalyzeFilter analyzeFilter2 = analyzeFilter;
                Objects.requireNonNull(parentAdapter);
                // With no parent category the dialog has no title source, so no chooser opens and
                // the click does nothing.
                if (parent != null) {
                    final MaterialDialog childChooser = new MaterialDialog(parentAdapter.getContext(), new BottomSheet(LayoutMode.WRAP_CONTENT));
                    childChooser.title(null, parent.name);
                    AnalyzeCategoryAdapter childAdapter = new AnalyzeCategoryAdapter(children);
                    // Child taps are routed with this dialog, the child adapter, the parent, the
                    // child list and the same filter.
                    childAdapter.setOnItemClickListener(new ChildCategoryClickListener(childChooser, childAdapter, parent, children, analyzeFilter2));
                    // The child adapter becomes the dialog's list content before show() displays
                    // it.
                    DialogListExtKt.customListAdapter(childChooser, childAdapter, null);
                    childChooser.show();
                }
            }
        }
    }
}
