/*
 * Shows or hides the detail screen's seven-day bar chart each time a wrapped result arrives. When
 * the result carries a list, each item becomes one bar, the x-axis labels come from the same list,
 * a dashed zero line is added if any amount is negative, and the bar color follows the record's
 * type. When the list is null, the chart is hidden instead.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dalvivan.me.base.database.forlist.DateTextAndMoney;
import dalvivan.me.base.view.chart.RoundBarChart;
import dalvivan.me.bookkeeping.ui.recorddetail.RecordDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RecordBarChartObserver<T> implements Observer {
    public final RecordDetailActivity activity;

    /**
     * Creates a new Observer with the given {@code Activity}.
     *
     * @param activity The RecordDetailActivity whose chart is updated.
     */
    public RecordBarChartObserver(RecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final Object wrap) {
        // The incoming value is unwrapped from a ResultBoolean, and its data field is read as the
        // list of per-day amounts.
        final List<DateTextAndMoney> yData = (List) ((ResultBoolean) wrap).data;
        if (yData != null) {
            RoundBarChart chart = RecordDetailActivity.getBinding(activity).barChartNearly7DaysCategory;
            Intrinsics.checkNotNullExpressionValue(chart, "selfPageVB.barChartNearly7DaysCategory");
            AppUtils.makeVisible(chart);
            //proceed to set data
            RoundBarChart barChart = RecordDetailActivity.getBinding(this.activity).barChartNearly7DaysCategory;
            Intrinsics.checkNotNullExpressionValue(barChart, "selfPageVB.barChartNearly7DaysCategory");
            // The record type read here is used only for the bar color further down.
            int type = RecordDetailActivity.requireRecord(activity).getRecord().type;
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(barChart, "barChart");
            Intrinsics.checkNotNullParameter(yData, "yData");
            ArrayList<BarEntry> values = new ArrayList<>();
            int index = 0;
            Iterator<DateTextAndMoney> iterator = yData.iterator();

            while (iterator.hasNext()) {
                DateTextAndMoney textAndMoney = iterator.next();
                // The index is advanced before the guard, so an index that has wrapped past the
                // int range is caught before it becomes an x value.
                int nextIndex = index + 1;
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // Each bar's x value is its position in the list. For example, amounts 5.0, -2.0
                // and 3.0 give bars at (0, 5), (1, -2) and (2, 3).
                values.add(new BarEntry(index, (float) textAndMoney.getMoney()));
                index = nextIndex;
            }
            AxisBase xAxis = barChart.getXAxis();
            Intrinsics.checkNotNullExpressionValue(xAxis, "xAxis");
            // The formatter gets the same list, so x position n is labelled from item n.
            xAxis.setValueFormatter(new DateAxisFormatter(yData));
            DateTextAndMoney firstNegative = null;
            Iterator<DateTextAndMoney> iterator2 = yData.iterator();

            // The loop stops at the first amount below zero. In the 5.0, -2.0, 3.0 example it
            // stops at the second item, so the zero line is drawn.
            while (iterator2.hasNext()) {
                DateTextAndMoney element = iterator2.next();
                if (element.getMoney() < 0.0) {
                    firstNegative = element;
                    break;
                }
            }

            // draw a dashed zero line when any value is negative
            barChart.getAxisLeft().removeAllLimitLines();
            // The limit lines are cleared just above this on every update, so a zero line from an
            // earlier list with negatives does not remain once all amounts are non-negative.
            if (firstNegative != null) {
                LimitLine ll = new LimitLine(0.0f, "");
                ll.setLineWidth(1.24f);
                Context context = barChart.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                ll.setLineColor(AppUtils.obtainAttrColor(context, ColorRes4.colorDivider, 0, 2));
                ll.enableDashedLine(8.0f, 4.0f, 0.0f);
                barChart.getAxisLeft().addLimitLine(ll);
                // Resetting the left axis minimum lets the chart compute it from the data, so
                // negative bars fall below the zero line.
                barChart.getAxisLeft().resetAxisMinimum();
            }

            BarDataSet ds = new BarDataSet(values, "");
            ds.setAxisDependency(YAxis.AxisDependency.LEFT);
            ds.setDrawValues(true);
            ds.setValueTextColor(AppUtils.obtainAttrColor(activity, ColorRes4.colorTextDisplayPrimary, 0, 2));
            // Types 0 and 3 use the category bar color, and every other type uses the secondary
            // bar color.
            ds.setColor(type == 0 || type == 3 ?
                    CoroutineUtils.getCategoryBarColor(activity) : CoroutineUtils.getSecondaryBarColor(activity));
            ds.setValueFormatter(new AmountValueFormatter());
            ds.setValueTextSize(12.0F);
            ds.setDrawIcons(false);
            BarData barData = new BarData(ds);
            // The width is in x-axis units, so each bar fills about a third of the one-unit gap
            // between positions.
            barData.setBarWidth(0.32F);
            barChart.setData(barData);
            // The chart is invalidated after the new data is set so that it redraws.
            AppUtils.invalidateChart(barChart);
        } else {
            RoundBarChart chart = RecordDetailActivity.getBinding(activity).barChartNearly7DaysCategory;
            Intrinsics.checkNotNullExpressionValue(chart, "selfPageVB.barChartNearly7DaysCategory");
            // A null list hides the chart entirely, with no empty chart shown.
            AppUtils.makeGone(chart);
        }
    }
}
