package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public final class CategoryNaviAdapter extends AbstractAdapter {
	public int selectedPosition;
	public int itemCount;

	public CategoryNaviAdapter(int layoutResId, List data) {
		super(layoutResId, data);
	}

	@Override
	public final void convert(BaseViewHolder holder, Object item) {
		CategoryNaviItem categoryNaviItem = (CategoryNaviItem) item;
		// The indicator shows only on the row at selectedPosition. Rows already bound keep their
		// old state until rebound.
		holder.setText(ViewIds.tvCategoryNaviName, categoryNaviItem.getName())
				.setGone(ViewIds.ivNavi, holder.getBindingAdapterPosition() != selectedPosition);
	}
}
