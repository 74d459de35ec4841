/*
 * Binds a sectioned preview list of record categories. Header rows show a record-type name, and
 * item rows show a category's icon and name, using the header and item layouts given to the
 * superclass.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import dalvivan.me.base.database.entities.RecordCategory;

public final class CategoryPreviewAdapter extends BaseSectionQuickAdapter<CategoryListItem, BaseViewHolder> {
  @Override
  public void convert(BaseViewHolder holder, CategoryListItem value) {
    CategoryListItem item = value;
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(item, "item");
    RecordCategory category = item.category;
    // A row with no category gets no icon or name set here.
    if (category != null) {
      CoroutineUtils.setCategoryIcon((ImageView) holder.getView(ViewIds5.ivCategory), this.getContext(), category);
      holder.setText(ViewIds5.tvCategoryName, category.name);
    }

  }

  @Override
  public void convertHeader(BaseViewHolder helper, CategoryListItem sectionItem) {
    CategoryListItem item = sectionItem;
    Intrinsics.checkNotNullParameter(helper, "helper");
    Intrinsics.checkNotNullParameter(item, "item");
    // A headerType of -1 leaves the header without padding or a title.
    if (-1 != item.headerType) {
      // 16 dp is converted to pixels for this context and applied to the left and right only.
      int padding = CommonUtils.dpToPxInt(16, this.getContext());
      helper.itemView.setPadding(padding, 0, padding, 0);
      helper.setText(ViewIds5.tvHeaderTitle, RecordExtensions.getTypeName(item.headerType));
    }

  }

  public CategoryPreviewAdapter(List data) {
    // The header layout comes first and the item layout second.
    super(LayoutRes.item_recycler_view_title_header, LayoutRes.book_add_preview_categories_list_item, data);
    Intrinsics.checkNotNullParameter(data, "data");
  }
}
