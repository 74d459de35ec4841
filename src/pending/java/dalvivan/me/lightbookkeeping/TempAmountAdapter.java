/*
 * Binds AssetExtraInfo.TempAmount items into list rows. Each row shows the formatted money amount,
 * which is coloured by whether the amount is due. Below it is a due-date line made of a localized
 * label and the date formatted as year/month/day. The adapter takes raw items, so each one is cast
 * when it is bound.
 */
package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Date;
import java.util.List;

import dalvivan.me.base.core.AmountFormatter;
import dalvivan.me.base.database.forlist.extrainfo.AssetExtraInfo;

public final class TempAmountAdapter extends BaseItemAdapter {
  public TempAmountAdapter(int layoutResId, List list) {
    super(layoutResId, list);
  }

  @Override
  public final void convert(BaseViewHolder holder, Object item) {
    // An item of any other type makes this cast throw ClassCastException.
    AssetExtraInfo.TempAmount info = (AssetExtraInfo.TempAmount) item;
    int tvTempAmount = ViewIds.tvTempAmount;
    // Each setter returns the holder, which lets the three updates chain on one expression.
    holder.setText(tvTempAmount,
        AmountFormatter.format(info.getMoney(), null, false, 7))
      .setTextColor(tvTempAmount,
        info.isDue() ? ColorResolver.getColor(getContext(), AttrRes.colorSecondaryLabel1) :
          ColorResolver.getColor(getContext(), AttrRes.colorLabel))
      .setText(ViewIds.tvDueDate,
        getContext().getString(StringRes2.asset_credit_temp_amount_due_date) +
          "\n" + DateFormatter.format("yyyy/MM/dd", new Date(info.getDueDate())));
  }
}
