package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import dalvivan.me.base.database.forlist.MonthSummaryInYear;

public final class YearlySummaryAdapter extends RecyclerAdapter {
   @Override
   public void convert(BaseViewHolder holder, Object itemData) {
      MonthSummaryInYear yearlyItem = (MonthSummaryInYear)itemData;
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(yearlyItem, "item");
      // The balance may be negative. For example, income 1200.0 and expense 1500.5 gives -300.5.
      double balance = yearlyItem.getMonthIncome() - yearlyItem.getMonthExpense();
      // Income, expense and balance are all formatted with the same formatAmount$default
      // arguments.
      holder.setText(ViewIdRegistry.tvMonthValue, this.getContext().getString(StringResIds.month_value, CalendarUtils.twoDigits(yearlyItem.getMonthPeriod()))).setText(ViewIdRegistry.tvIncomeValue, FormatUtils.formatAmount$default(yearlyItem.getMonthIncome(), null, false, 1)).setText(ViewIdRegistry.tvExpenseValue, FormatUtils.formatAmount$default(yearlyItem.getMonthExpense(), null, false, 1)).setText(ViewIdRegistry.tvBalanceValue, FormatUtils.formatAmount$default(balance, null, false, 1));
   }

   public YearlySummaryAdapter(List<MonthSummaryInYear> data) {
      // data reaches the superclass before the null check below runs.
      super(LayoutIds3.yearly_record_item, data);
      Intrinsics.checkNotNullParameter(data, "data");
   }
}
