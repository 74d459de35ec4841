package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.helper.record.filter.AnalyzeFilter;

/**
 * A click in the chooser of a parent category's children (AnalyzeCategoryItemClickListener): closes the
 * chooser and opens the chosen child's records in the same period and books, as a click on a
 * category without children does.
 */
public final class ChildCategoryClickListener implements OnItemClickListener {
    public final MaterialDialog chooser;
    public final AnalyzeCategoryAdapter adapter;
    public final RecordCategory parent;
    public final List<CategorySummary> children;
    public final AnalyzeFilter analyzeFilter;

    public ChildCategoryClickListener(MaterialDialog chooser, AnalyzeCategoryAdapter adapter, RecordCategory parent,
            List<CategorySummary> children, AnalyzeFilter analyzeFilter) {
        this.chooser = chooser;
        this.adapter = adapter;
        this.parent = parent;
        this.children = children;
        this.analyzeFilter = analyzeFilter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
        CategorySummary child = adapter.getData().get(position);
        chooser.dismiss();
        ARouter.getInstance().build("/bkp/RCAct").withParcelable("KEY_RECORD", child.getRecord())
                .withParcelable("KEY_CATEGORY", child.getCategory()).withParcelable("KEY_ANALYZE_FILTER", analyzeFilter)
                .navigation();
    }
}
