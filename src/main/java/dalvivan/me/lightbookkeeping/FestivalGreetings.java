/*
 * Chooses an emoji and a short greeting text for a few calendar days, read through CalendarUtils.
 * These are 24 December, 25 December, 1 January of any year, and two dates in 2022. The result is
 * kept in static fields that every caller shares.
 */
package dalvivan.me.lightbookkeeping;

import org.jetbrains.annotations.Nullable;

public final class FestivalGreetings {
    public static boolean initialized;
    public static Pair2<String, String> currentGreeting;

    // Worked out once on the first call; later calls return the cached greeting.
    @Nullable
    public static final Pair2<String, String> getGreeting() {
        if (!initialized) {
            // The flag is set before any date check, so a day with no match is cached as null too.
            // The greeting reflects the date of the first call for as long as the class stays
            // loaded.
            initialized = true;
            // Branches are tried in order and each one reads the calendar again. For example, 1
            // January of any year matches the third branch before any year-specific check is
            // reached.
            if (CalendarUtils.month() == 12 && CalendarUtils.day() == 24)
                currentGreeting = new Pair2<>("\ud83c\udf85", "平安喜乐 得偿所愿");

            else if (CalendarUtils.month() == 12 && CalendarUtils.day() == 25)
                currentGreeting = new Pair2<>("\ud83c\udf84", "希望快乐 不止圣诞这一天");

            else if (CalendarUtils.month() == 1 && CalendarUtils.day() == 1)
                currentGreeting = new Pair2<>("⛄", "你好 日历的第一页");

            else if (CalendarUtils.year() == 2022 && CalendarUtils.month() == 1 && CalendarUtils.day() == 31)
                currentGreeting = new Pair2<>("\ud83c\udf86", "辞旧迎新 新年可期");

            else if (CalendarUtils.year() == 2022 && CalendarUtils.month() == 2 && CalendarUtils.day() == 1)
                currentGreeting = new Pair2<>("\uD83D\uDC2E", "岁岁常欢愉 年年皆胜意");

            else
                currentGreeting = null;
        }

        // Null when the first call fell on a day that matched none of the dates.
        return currentGreeting;
    }
}
