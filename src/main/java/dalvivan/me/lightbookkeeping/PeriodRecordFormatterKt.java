/*
 * Turns a PeriodRecord's repeat rule into display text. formatCycle picks a localized label for
 * the cycle type, optionally with the frequency filled in, then appends the chosen dates in
 * parentheses. It relies on the two helpers for the monthly and yearly rules. Dates are stored as
 * strings in periodTypeDate. Weekly and monthly rules parse them as integers and silently drop any
 * that fail to parse; yearly rules join them unchanged.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.entities.PeriodRecord;

public final class PeriodRecordFormatterKt {

    public static final String formatCycle(PeriodRecord periodRecord, boolean showFrequencyAtSameTime) {
        Intrinsics.checkNotNullParameter(periodRecord, "periodRecord");
        String text;
        String cycleText;
        // cycle: 0 = day, 1 = week, 2 = month, 3 = year
        switch (periodRecord.periodType) {
            case 0:
                // When showFrequencyAtSameTime is set, the interval string takes the frequency as
                // its format argument. Otherwise the plain cycle label is used and the frequency
                // is not shown.
                if (showFrequencyAtSameTime) {
                    text = YiYuApp.getInstance().getString(PeriodStringResources.period_record_cycle_day_interval, String.valueOf(periodRecord.frequency));
                } else {
                    text = CommonUtils.getStringById(PeriodStringResources.period_record_cycle_day);
                }
                Intrinsics.checkNotNullExpressionValue(text, "if (showFrequencyAtSameT\u2026le_day)\n                }");
                break;
            case 1:
                if (showFrequencyAtSameTime) {
                    cycleText = YiYuApp.getInstance().getString(PeriodStringResources.period_record_cycle_week_interval, String.valueOf(periodRecord.frequency));
                } else {
                    cycleText = CommonUtils.getStringById(PeriodStringResources.period_record_cycle_week);
                }
                Intrinsics.checkNotNullExpressionValue(cycleText, "if (showFrequencyAtSameT\u2026e_week)\n                }");
                // Weekly example: dates ["1","3","x"] keep 1 and 3 and map each through
                // WeekUtils.getWeekdayName. They are appended to the label as "(name1,name3)"; an
                // empty list appends "()".
                text = StringConcat.plus(cycleText, periodRecord.periodTypeDate.stream().map(kotlin.text.StringsKt::toIntOrNull).filter(Objects::nonNull).map(WeekUtils::getWeekdayName).collect(Collectors.joining(",", "(", ")")));
                break;
            case 2:
                if (showFrequencyAtSameTime) {
                    cycleText = YiYuApp.getInstance().getString(PeriodStringResources.period_record_cycle_month_interval, String.valueOf(periodRecord.frequency));
                } else {
                    cycleText = CommonUtils.getStringById(PeriodStringResources.period_record_cycle_month);
                }
                Intrinsics.checkNotNullExpressionValue(cycleText, "if (showFrequencyAtSameT\u2026_month)\n                }");
                text = StringConcat.plus(cycleText, formatDayOfMonths(periodRecord.periodTypeDate));
                break;
            case 3:
                if (showFrequencyAtSameTime) {
                    cycleText = YiYuApp.getInstance().getString(PeriodStringResources.period_record_cycle_year_interval, String.valueOf(periodRecord.frequency));
                } else {
                    cycleText = CommonUtils.getStringById(PeriodStringResources.period_record_cycle_year);
                }
                Intrinsics.checkNotNullExpressionValue(cycleText, "if (showFrequencyAtSameT\u2026e_year)\n                }");
                text = StringConcat.plus(cycleText, formatMonthDays(periodRecord.periodTypeDate));
                break;
            default:
                // Unknown period types give an empty string instead of throwing.
                text = "";
                break;
        }
        return text;
    }

    public static final String formatDayOfMonths(Iterable<String> dayOfMonthValues) {
        Intrinsics.checkNotNullParameter(dayOfMonthValues, "dayOfMonthValues");
        // Parsing and reprinting normalizes the values, so "05" becomes "5" and non-numeric
        // entries disappear.
        List<String> days = java.util.stream.StreamSupport.stream(dayOfMonthValues.spliterator(), false).map(kotlin.text.StringsKt::toIntOrNull).filter(Objects::nonNull).map(String::valueOf).collect(Collectors.toList());
        // The -12 marker is swapped for the end-of-month label and moved to the end of the list.
        // For ["-12","1","15"] the result is "(1,15,label)".
        if (days.contains("-12")) {
            days.remove("-12");
            days.add(CommonUtils.getStringById(PeriodStringResources.date_end_of_month));
        }

        return days.stream().collect(Collectors.joining(",", "(", ")"));
    }

    public static final String formatMonthDays(Iterable<String> monthDayValues) {
        Intrinsics.checkNotNullParameter(monthDayValues, "monthDayValues");
        // Values are joined exactly as stored, without parsing; an empty input gives "()".
        return java.util.stream.StreamSupport.stream(monthDayValues.spliterator(), false).collect(Collectors.joining(",", "(", ")"));
    }
}
