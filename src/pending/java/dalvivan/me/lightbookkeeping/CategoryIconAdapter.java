/*
 * Binds each item, an icon string, to the row's image view. The row's background tint is cleared,
 * the icon gets a fixed background and is loaded from the string, and the image is tinted dull
 * unless isAdded is set. The added-label text view is hidden on every bind.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import dalvivan.me.base.core.AmountFormatter;

/** List adapter showing category icons. */
public final class CategoryIconAdapter extends AbstractAdapter {
  /**
   * Read on each bind, so a change only shows on rows that are bound again afterwards.
   */
  public boolean isAdded;

  public CategoryIconAdapter(int resId, List data) {
    super(resId, data);
  }

  @Override
  public void convert(BaseViewHolder holder, Object o) {
    String item = (String) o;
    Intrinsics.checkNotNullParameter(item, "item");
    holder.itemView.setBackgroundTintList(null);
    ImageView linearLayout =
        (ImageView) holder.getView(ViewIds.ivCategoryAdded);
    Context context = this.getContext();
    int roundCenter = AmountFormatter.ICON_SIZE;
    Intrinsics.checkNotNullParameter(linearLayout, "<this>");
    // Clearing the filter first removes any tint left over from a recycled row before the new
    // image loads.
    linearLayout.clearColorFilter();
    linearLayout.setBackgroundResource(DrawableIds.record_res_icon_background);
    AmountFormatter.loadImage(context, linearLayout, item, null);

    if (isAdded) {
      linearLayout.clearColorFilter();
    } else {
      linearLayout.setColorFilter(
          ColorResolver.resolveColor(this.getContext(), ColorIds.colorRecordCatDull));
    }
    holder.setGone(ViewIds.tvCategoryAdded, true);
  }
}
