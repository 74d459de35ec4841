/*
 * Turns a past Date into a relative phrase such as just now, or minutes, hours, days, weeks,
 * months or years ago, and turns a future Date into an absolute date-time string. The millisecond
 * gap to now picks the tier by checking RelativeTimeSpan limits in ascending order, and the first
 * match wins. The number shown is then recomputed from clock or calendar fields, so it can differ
 * from the gap divided by the unit.
 */
package dalvivan.me.lightbookkeeping;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import dalvivan.me.base.core.YiYuApp;
import kotlin.jvm.internal.Intrinsics;

public final class RelativeDateFormatter {
    
    public final String format(Date then) {
        String message;
        
        Intrinsics.checkNotNullParameter(then, "then");
        // The clock is read once here for the gap; the counts below read it again.
        long now = new Date().getTime();
        
        long diff = now - then.getTime();
        if (diff < 0) {
            // Dates in the future are shown as absolute date and time
            RecordDateTimeFormatter recordDateTimeFormatter = RecordDateTimeFormatter.INSTANCE;
            message = AppHelpers.formatDate(then.getTime(), RecordDateTimeFormatter.getInstance().dateTimeFormat, "RecordDateTimeFormatter.\u2026Format.format(Date(date))");
        } else {
            if (diff < RelativeTimeSpan.JUST_NOW.getMaxUnit()) {
                message = YiYuApp.getInstance().getString(StringRes2.date_decorate_just_now);
                
            } else if (diff < RelativeTimeSpan.HOUR_AGO.getMaxUnit()) {
                long minuteDiff = ChronoUnit.MINUTES.between(StatTabExtKt.toLocalDateTime(then), LocalDateTime.now());
                message = YiYuApp.getInstance().getString(StringRes2.date_decorate_minutes, minuteDiff);
                
            } else if (diff < RelativeTimeSpan.DAY_AGO.getMaxUnit()) {
                long hourDiff = ChronoUnit.HOURS.between(StatTabExtKt.toLocalDateTime(then), LocalDateTime.now());
                message = YiYuApp.getInstance().getString(StringRes2.date_decorate_hours, hourDiff);
                
            } else if (diff < RelativeTimeSpan.WEEK_AGO.getMaxUnit()) {
                // This counts calendar days, not 24-hour blocks: 23:00 on the 3rd to 01:00 on the
                // 5th gives 2 although only 26 hours passed.
                long dayDiff = AppUtils.toLocalDate(then).until(LocalDate.now(), ChronoUnit.DAYS);
                message = YiYuApp.getInstance().getString(StringRes2.date_decorate_days, dayDiff);
                
            } else if (diff < RelativeTimeSpan.MONTH_AGO.getMaxUnit()) {
                // Only whole weeks between the dates count, so a date 13 days back shows 1.
                long weekDiff = AppUtils.toLocalDate(then).until(LocalDate.now(), ChronoUnit.WEEKS);
                
                message = YiYuApp.getInstance().getString( StringRes2.date_decorate_weeks, weekDiff);
                
            } else if (diff < RelativeTimeSpan.YEAR_AGO.getMaxUnit()){
                // The month count depends on the day of month: Jan 31 to Feb 28 gives 0.
                long monthDiff = AppUtils.toLocalDate(then).until(LocalDate.now(), ChronoUnit.MONTHS);
                message = YiYuApp.getInstance().getString( StringRes2.date_decorate_months, monthDiff);
                
            } else {
                long yearDiff = AppUtils.toLocalDate(then).until(LocalDate.now(), ChronoUnit.YEARS);
                message = YiYuApp.getInstance().getString( StringRes2.date_decorate_years, yearDiff);
                
            }
            
            // Guards that the resource string picked by the chain above is non-null before it is
            // returned.
            Intrinsics.checkNotNullExpressionValue(message, "when {\n                /\u2026          }\n            }");
        }
        return message;
    }
}
