/*
 * List adapter that renders one row per month of a yearly summary into the yearly_record_item
 * layout, showing the month label, income, expense and balance. The constructor hands the layout
 * and the data list to BaseQuickAdapter, which calls convert for each bound row.
 */
package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.database.forlist.MonthSummaryInYear;

public final class YearlySummaryAdapter extends BaseQuickAdapter<MonthSummaryInYear, BaseViewHolder> {
   @Override
   public void convert(BaseViewHolder holder, MonthSummaryInYear yearlyItem) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(yearlyItem, "item");
      // Balance is income minus expense: income 500.0 and expense 320.5 give 179.5, and it goes
      // negative when expense is larger.
      double balance = yearlyItem.getMonthIncome() - yearlyItem.getMonthExpense();
      // The month number passes through CalendarUtils.twoDigits before it fills the month_value
      // string, and all three amounts use the same formatMoney default call.
      holder.setText(ViewIdRegistry.tvMonthValue, this.getContext().getString(StringResIds.month_value, CalendarUtils.twoDigits(yearlyItem.getMonthPeriod()))).setText(ViewIdRegistry.tvIncomeValue, CoroutineUtils.formatMoney$default(yearlyItem.getMonthIncome(), null, false, 1)).setText(ViewIdRegistry.tvExpenseValue, CoroutineUtils.formatMoney$default(yearlyItem.getMonthExpense(), null, false, 1)).setText(ViewIdRegistry.tvBalanceValue, CoroutineUtils.formatMoney$default(balance, null, false, 1));
   }

   public YearlySummaryAdapter(List<MonthSummaryInYear> data) {
      super(LayoutIds3.yearly_record_item, data);
      Intrinsics.checkNotNullParameter(data, "data");
   }
}
