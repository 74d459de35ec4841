/*
 * Watches a type value and restyles the two pie-chart chips of the held AnalyzeDetailFragment so
 * that one looks filled and the other neutral. Each matching change rewrites the background and
 * text color of both chips, so the result depends only on the latest value and not on earlier
 * ones.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

import com.google.android.material.chip.Chip;

import dalvivan.me.analyze.ui.AnalyzeDetailFragment;

public final class PieChartColorObserver<T> implements Observer {
    public final AnalyzeDetailFragment this$0;

    public PieChartColorObserver(AnalyzeDetailFragment fragment) {
        super();
        this.this$0 = fragment;
    }

    @Override
    public void onChanged(Object data) {
        // A null value, or any value other than 128 and 129, matches neither branch and leaves
        // both chips as they were.
        Integer newType = (Integer) data;
        // For 128 the expense chip gets the expense color and white text. The income chip falls
        // back to the layer background and the primary display text color. Value 129 applies the
        // same styles with the two chips swapped, filling the income chip with the theme primary
        // color.
        if (newType != null && newType == 128) {
            Chip chip = this.this$0.getPieChartLayout().chipPieChartIncome;
            chip.setChipBackgroundColor(StatTabExtKt.obtainColorStateListAttr(this.this$0.requireContext(), AttrIds2.colorItemBgOnPagePrimaryLayer2));
            this.this$0.getPieChartLayout().chipPieChartIncome.setTextColor(this.this$0.getThemeColor(AttrIds2.colorTextDisplayPrimary));
            chip = this.this$0.getPieChartLayout().chipPieChartExpense;
            chip.setChipBackgroundColor(StatTabExtKt.colorStateList(StatTabExtKt.expenseColor(this.this$0.requireContext())));
            this.this$0.getPieChartLayout().chipPieChartExpense.setTextColor(this.this$0.getColor(ColorIds.colorWhite));
        } else if (newType != null && newType == 129) {
            Chip chip = this.this$0.getPieChartLayout().chipPieChartIncome;
            chip.setChipBackgroundColor(StatTabExtKt.colorStateList(StatTabExtKt.getAttrColor(this.this$0.requireContext(), AttrIds2.colorThemePrimary)));
            this.this$0.getPieChartLayout().chipPieChartIncome.setTextColor(this.this$0.getColor(ColorIds.colorWhite));
            chip = this.this$0.getPieChartLayout().chipPieChartExpense;
            chip.setChipBackgroundColor(StatTabExtKt.obtainColorStateListAttr(this.this$0.requireContext(), AttrIds2.colorItemBgOnPagePrimaryLayer2));
            this.this$0.getPieChartLayout().chipPieChartExpense.setTextColor(this.this$0.getThemeColor(AttrIds2.colorTextDisplayPrimary));
        }
    }
}
