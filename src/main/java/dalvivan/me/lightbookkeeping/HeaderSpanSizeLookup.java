package dalvivan.me.lightbookkeeping;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A 5-span item fills a row only while the grid's span count is 5. Both numbers must change
 * together.
 */
public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
   public final CategoryGridAdapter adapter;

   public HeaderSpanSizeLookup(CategoryGridAdapter adapter) {
      this.adapter = adapter;
   }

   // Items of a non-zero type take 5 spans, all others one.
   @Override
   public int getSpanSize(int position) {
      return this.adapter.getItemViewType(position) != 0?5:1;
   }
}
