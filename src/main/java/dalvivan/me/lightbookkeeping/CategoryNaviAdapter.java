/*
 * Binds each category navigation row to its item's name and hides the indicator on every row
 * except the one at selectedPosition.
 */
package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public final class CategoryNaviAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
	/**
	 * Row whose indicator stays visible; convert compares it with each row's adapter position, so
	 * a change only shows on rows bound again afterwards.
	 */
	public int selectedPosition;
	public int itemCount;

	public CategoryNaviAdapter(int layoutResId, List data) {
		super(layoutResId, data);
	}

	@Override
	public final void convert(BaseViewHolder holder, Object item) {
		// Every data item must be a CategoryNaviItem, or this cast throws ClassCastException when
		// the row is bound.
		CategoryNaviItem categoryNaviItem = (CategoryNaviItem) item;
		holder.setText(R.id.tvCategoryNaviName, categoryNaviItem.getName())
				.setGone(R.id.ivNavi, holder.getBindingAdapterPosition() != selectedPosition);
	}
}
