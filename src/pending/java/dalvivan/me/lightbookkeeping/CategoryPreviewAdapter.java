package dalvivan.me.lightbookkeeping;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import dalvivan.me.base.database.entities.RecordCategory;

public final class CategoryPreviewAdapter extends SectionedListAdapter {
  @Override
  public void convert(BaseViewHolder holder, Object value) {
    // The cast runs before the null check, so a wrong type fails with ClassCastException.
    AssetItem item = (AssetItem) value;
    RuntimeChecks.checkParameterIsNotNull(holder, "holder");
    RuntimeChecks.checkParameterIsNotNull(item, "item");
    RecordCategory category = item.category;
    // Items with no category set neither the icon nor the name.
    if (category != null) {
      CoroutineUtils.loadCategoryIcon((ImageView) holder.getView(ViewIds5.ivCategory), this.getContext(), category);
      holder.setText(ViewIds5.tvCategoryName, category.name);
    }

  }

  @Override
  public void convertItem(BaseViewHolder helper, SectionItem sectionItem) {
    AssetItem item = (AssetItem) sectionItem;
    RuntimeChecks.checkParameterIsNotNull(helper, "helper");
    RuntimeChecks.checkParameterIsNotNull(item, "item");
    // A headerType of -1 means no header, so such items get neither padding nor title.
    if (-1 != item.headerType) {
      // 16dp of horizontal padding, converted to pixels for this context.
      int padding = ViewUtils.dpToPxInt(16, this.getContext());
      helper.itemView.setPadding(padding, 0, padding, 0);
      helper.setText(ViewIds5.tvHeaderTitle, RecordExtensions.getTypeName(item.headerType));
    }

  }

  public CategoryPreviewAdapter(List data) {
    super(LayoutRes.item_recycler_view_title_header, LayoutRes.book_add_preview_categories_list_item, data);
    RuntimeChecks.checkParameterIsNotNull(data, "data");
  }
}
