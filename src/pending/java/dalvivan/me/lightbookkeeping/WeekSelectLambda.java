/*
 * Handles the result of the week picker on the period add screen. An empty selection does nothing.
 * Choosing all seven days is treated as a daily period and delegated to the settle-by-day handler.
 * Otherwise the activity's tags are replaced with one-based day numbers. The interval text becomes
 * the week label followed by the chosen day names, the interval mode is set to 1 and the activity
 * refreshes its interval text.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import dalvivan.me.bookkeeping.ui.period.PeriodAddActivity;

public final class WeekSelectLambda extends LambdaBase implements Function2 {
    public final PeriodAddActivity activity;
    public final SelectorHandler settleByDay;

    public WeekSelectLambda(PeriodAddActivity activity, SelectorHandler settleByDay) {
        super(2);
        this.activity = activity;
        this.settleByDay = settleByDay;
    }

    /**
     * 处理按周选择的结果
     *
     * @param weekIntArray 选中的星期下标
     * @param weekItems    选中的星期显示文本
     */
    public final void invoke(int[] weekIntArray, List<String> weekItems) {
        if (weekIntArray.length == 0) return;

        //选择了一周的所有天数，和按日是一样的，执行按日的逻辑
        if (weekIntArray.length == 7) {
            settleByDay.invoke();
            return;
        }

        // Clearing first keeps days from an earlier selection out of the tags.
        activity.tags.clear();
        Collection<String> days = new ArrayList<>(weekIntArray.length);
        for (int day : weekIntArray) {
            // Picker indices start at 0 and the stored days start at 1: indices 0 and 2 are stored
            // as "1" and "3".
            days.add(String.valueOf(day + 1));
        }
        activity.tags.addAll(days);


        //拼接对话框中已选择的日期，这里不是上述动态存储的int
        StringBuilder weeks = new StringBuilder(
                activity.getString(StringResourceIds.period_record_cycle_week));
        //转分隔符号，将多个选择项的内容显示出来
        String daysOfWeek = ListUtils.joinToString(weekItems, ",", "(", ")", 0, null, null, 56);
        // The label and the joined names are shown together, e.g. the week label followed by
        // "(Mon,Wed)".
        PeriodAddActivity.getBinding(activity).intervalText.setText(weeks + daysOfWeek);
        activity.intervalMode = 1;
        activity.updateIntervalText();
    }

    @Override
    public Object invoke(Object o, Object t) {
        // Generic entry point: casts both arguments to the typed overload and returns the unit
        // value.
        invoke((int[]) o, (List<String>) t);
        return UnitValue.INSTANCE;
    }

}
