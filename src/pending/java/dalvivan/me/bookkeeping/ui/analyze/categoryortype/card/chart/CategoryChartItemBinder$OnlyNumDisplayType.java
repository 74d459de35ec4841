/*
 * Supplies the chart marker's display mode as a stateless zero-argument function that always
 * returns ONLY_NUM, so the marker shows only the number.
 */
package dalvivan.me.bookkeeping.ui.analyze.categoryortype.card.chart;

import dalvivan.me.lightbookkeeping.ZeroArgFunction;
import dalvivan.me.lightbookkeeping.FunctionLambda;
import dalvivan.me.lightbookkeeping.ChartEntryTag;

public final class CategoryChartItemBinder$OnlyNumDisplayType extends FunctionLambda<ChartEntryTag.DisplayType> implements ZeroArgFunction<ChartEntryTag.DisplayType> {
    /**
     * A single shared instance is enough because the function holds no state.
     */
    public static final CategoryChartItemBinder$OnlyNumDisplayType INSTANCE = new CategoryChartItemBinder$OnlyNumDisplayType();

    @Override
    public final ChartEntryTag.DisplayType invoke() {
        return ChartEntryTag.DisplayType.ONLY_NUM;
    }

    public CategoryChartItemBinder$OnlyNumDisplayType() {
        super(0);
    }
}
