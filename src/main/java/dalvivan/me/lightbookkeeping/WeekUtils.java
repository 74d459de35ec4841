package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;

/**
 * Weekday names for ISO day numbers.
 */
public final class WeekUtils {

    /**
     * 1 is Monday to 7 is Sunday; any other number reads as Monday.
     */
    public static String getWeekdayName(int dayOfWeek) {
        int[] names = {R.string.week_monday, R.string.week_tuesday, R.string.week_wednesday,
                R.string.week_thursday, R.string.week_friday, R.string.week_saturday, R.string.week_sunday};
        return YiYuApp.getInstance().getString(dayOfWeek >= 1 && dayOfWeek <= 7 ? names[dayOfWeek - 1] : names[0]);
    }
}
