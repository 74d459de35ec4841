/*
 * Binds chart legend rows, giving each a round colour marker and a two-part styled label. The
 * marker colour is picked by the row's adapter position, cycling through the shared chart colour
 * list. The label text depends on the item: percent items show a category name with its share, and
 * budget entries show a name with the amount used or overspent. buildLegendText styles the name in
 * the secondary label colour and the value in the main label colour.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public final class ChartLegendAdapter<T> extends BaseItemAdapter<T, BaseViewHolder> {
  public ChartLegendAdapter(List<? extends T> data) {
    super(LayoutRes3.chart_legend_item, ListUtils.toList(data));
  }
  
  @Override
  public final void convert(BaseViewHolder holder, T item) {
    TextView tvLegend = holder.getView(ViewIds.tvLegend);
    // The position wraps around the colour list, so with six colours the row at position 8 uses
    // colour index 2.
    int color = ((Number) MoneyFormatter.getChartColors().get(holder.getBindingAdapterPosition() %
      MoneyFormatter.getChartColors().size())).intValue();
    GradientDrawable marker = ColorResolver.createRoundDrawable(getContext(),
      Color.TRANSPARENT, color, null, 5.0f, null, 10, 20);
    tvLegend.setCompoundDrawablesWithIntrinsicBounds(marker, null, null, null);
    // Items of any other type get only the marker, and their text is left as it was.
    if (item instanceof LegendItem.Percent) {
      String category = ((LegendItem.Percent) item).category.getName();
      float percent = ((LegendItem.Percent) item).percent;
      // Shares below 0.1 are shown as a floor of "0.1%" rather than being formatted.
      String percentage = percent < 0.1f ? "0.1%"
        : MoneyFormatter.formatPercent(percent, 0, 5).concat("%");
      SpannableStringBuilder percentText = buildLegendText(category, percentage);
      holder.setText(ViewIds.tvLegend, percentText);
    } else if (item instanceof BudgetItem.Entry) {
      BudgetItem.Entry budget = (BudgetItem.Entry) item;
      String name = budget.name;
      double spent = ColorResolver.toAmount(budget.spent);
      double limit = budget.limit;
      SpannableStringBuilder budgetText;
      // With spent 120 and limit 100, the row shows the overspend label followed by the formatted
      // 20. When spent equals the limit, it takes the used branch.
      if (spent > limit) {
        double over = AmountMath.subtract(spent, limit);
        String overStr = MoneyFormatter.format(over, 5, true, false);
        String budgetStr = getContext().getString(StringRes2.analyze_stat_budget_overspend) + overStr;
        budgetText = buildLegendText(name, budgetStr);
      } else {
        String spentStr = MoneyFormatter.format(spent, 5, true, false);
        String budgetStr = getContext().getString(StringRes2.analyze_stat_budget_used) + spentStr;
        budgetText = buildLegendText(name, budgetStr);
      }
      tvLegend.setText(budgetText);
    }
  }

  public final SpannableStringBuilder buildLegendText(String categoryName, String percentage) {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    Object[] nameSpans = {new ForegroundColorSpan(ColorResolver.getColor(
      getContext(), AttrRes.colorSecondaryLabel1))};
    int nameStart = builder.length();
    if (nameStart != -1) {
      builder.append(categoryName);
      // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later does not inherit the
      // name colour.
      builder.setSpan(nameSpans[0], nameStart, builder.length(), 33);
    }
    // append returns the same builder, so spaced and builder are one object.
    SpannableStringBuilder spaced = builder.append(" ");
    Object[] valueSpans = {new ForegroundColorSpan(
        ColorResolver.getColor(getContext(), AttrRes.colorLabel)),
      new StyleSpan(Typeface.NORMAL)};
    int valueStart = spaced.length();
    if (valueStart != -1) {
      spaced.append(percentage);
      // applies each value span over the appended text and advances the index
      for (int i = 0; i < 2; i = SpanUtils.setSpanAndAdvance(spaced, valueSpans[i], valueStart, 33, i, 1)) {}
    }
    return spaced;
  }
}
