/*
 * Turns the XML attributes of a calendar view into public fields with defaults, clamps and derived
 * values, and keeps the date state and scheme markers that other code reads and writes. The
 * constructor loads shared lunar and festival string tables once. It then reads every styled
 * attribute, recycles the TypedArray, builds today's CalendarDay, derives the month offset and the
 * last allowed day, and resolves the view classes. Callers must assign selectedCalendar before
 * calling mergeCurrentScheme. The applyScheme, applySchemes and mergeCurrentScheme methods copy
 * markers from schemeMap onto days, matching on CalendarDay.toString keys.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.DefaultMonthView;
import com.haibin.calendarview.DefaultWeekView;
import com.haibin.calendarview.DefaultYearView;
import com.haibin.calendarview.WeekBar;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CalendarAttributes {
    /**
     * Starts as an empty map, while schemeMap stays null until assigned; the scheme methods treat
     * a null or empty schemeMap as having no markers.
     */
    public Map<String, CalendarDay> schemeCache = new HashMap<>();
    public Map<String, CalendarDay> schemeMap;
    public String schemeText;
    public int schemeTextColor;
    public int schemeLunarTextColor;
    public int schemeThemeColor;
    public int maxYear;
    public int minYearMonth;
    public int maxYearMonth;
    public int minYearDay;
    public int maxYearDay;
    public int maxMultiSelectSize;
    /**
     * Both select-range limits use -1 for "no limit"; the constructor turns zero or negative input
     * into -1.
     */
    public int maxSelectRange;
    public int minSelectRange;
    public int monthViewAutoSelectDay;
    public int monthViewShowMode;
    public int weekStartWith;
    public int minYear;
    public int yearViewDayTextSize;
    public int yearViewMonthTextSize;
    public int yearViewPadding;
    public int yearViewPaddingLeft;
    public int yearViewPaddingRight;
    public int yearViewMonthPaddingTop;
    public int yearViewMonthPaddingBottom;
    public int yearViewMonthPaddingLeft;
    public int yearViewMonthPaddingRight;
    public int selectMode;
    public int weekBackground;
    public int yearViewBackground;
    public int weekLineBackground;
    public int weekTextColor;
    public int selectedThemeColor;
    public int selectedTextColor;
    public int selectedLunarTextColor;
    public int currentDayTextColor;
    public int currentDayLunarTextColor;
    public int currentMonthTextColor;
    public int otherMonthTextColor;
    public int currentMonthLunarTextColor;
    public int otherMonthLunarTextColor;
    public int weekTextSize;
    public int dayTextSize;
    public int lunarTextSize;
    /**
     * Number of months from the minimum year and month to today's month; it is derived in the
     * constructor and not updated later.
     */
    public int monthOffset;
    public int calendarPadding;
    public int calendarPaddingRight;
    public int calendarPaddingLeft;
    public int calendarHeight;
    public int yearViewDayTextColor;
    public int yearViewMonthTextColor;
    public int yearViewWeekTextColor;
    public int yearViewSchemeColor;
    public int yearViewSelectTextColor;
    public int yearViewCurrentDayTextColor;
    public int yearViewMonthHeight;
    public int yearViewWeekHeight;
    public int yearViewWeekTextSize;
    public int weekLineMargin;
    public boolean weekViewScrollable;
    public boolean yearViewScrollable;
    public boolean monthViewScrollable;
    public boolean calendarMatchParent;
    public boolean isLoaded;
    public Class<?> weekBarClass;
    public Class<?> yearViewClass;
    public Class<?> monthViewClass;
    public Class<?> weekViewClass;
    public CalendarView.DDO calendarPageListener;
    public CalendarView.oD00OoDOOO calendarListener;
    public CalendarView.O00D calendarSchemeListener;
    public CalendarView.Oo0 yearChangeListener;
    public CalendarView.OD monthChangeListener;
    public CalendarView.Do weekChangeListener;
    public CalendarView.D00O0Oo selectListener;
    public CalendarView.oODD selectModeListener;
    public CalendarView.OODOoO yearViewListener;
    public CalendarView.oOoO0o longClickListener;
    public CalendarView.oDODDO dateInterceptor;
    public CalendarView.DOOOO rangeSelectListener;
    public CalendarDay minCalendar;
    public CalendarDay maxCalendar;
    public CalendarDay todayCalendar;
    public CalendarDay selectedCalendar;
    public CalendarDay indexCalendar;
    public int weekBarHeight;
    public String monthViewClassName;
    public String yearViewClassName;
    public String weekViewClassName;
    public String weekBarClassName;

    /**
     * Attribute reads that default to another field's value must come after that field is read,
     * and every read must happen before typedArray.recycle(), since a recycled TypedArray must not
     * be used.
     */
    public CalendarAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, CalendarStyleable.CalendarView);
        // The null check on lunarFirstOfMonth means these static tables are loaded from resources
        // only once, and every later instance shares them.
        if (FestivalData.lunarFirstOfMonth == null) {
            if (StringTable.values == null) {
                StringTable.values = context.getResources().getStringArray(R.array.trunk_string_array);
                context.getResources().getStringArray(R.array.branch_string_array);
            }
            SolarTermData.terms = context.getResources().getStringArray(R.array.solar_term);
            FestivalData.lunarFirstOfMonth = context.getResources().getStringArray(R.array.lunar_first_of_month);
            FestivalData.traditionFestival = context.getResources().getStringArray(R.array.tradition_festival);
            FestivalData.lunarStr = context.getResources().getStringArray(R.array.lunar_str);
            FestivalData.specialFestivals = context.getResources().getStringArray(R.array.special_festivals);
            FestivalData.solarFestival = context.getResources().getStringArray(R.array.solar_festival);
        }
        calendarPadding = (int) typedArray.getDimension(CalendarStyleable.CalendarView_calendar_padding, 0);
        calendarPaddingLeft = (int) typedArray.getDimension(CalendarStyleable.CalendarView_calendar_padding_left, 0);
        calendarPaddingRight = (int) typedArray.getDimension(CalendarStyleable.CalendarView_calendar_padding_right, 0);
        // A nonzero overall padding replaces both side paddings. With an overall padding of 0, the
        // separate left and right values are kept.
        if (calendarPadding != 0) {
            calendarPaddingLeft = calendarPadding;
            calendarPaddingRight = calendarPadding;
        }
        schemeTextColor = typedArray.getColor(CalendarStyleable.CalendarView_scheme_text_color, 0xFFFFFFFF);
        schemeLunarTextColor = typedArray.getColor(CalendarStyleable.CalendarView_scheme_lunar_text_color, 0xFFe1e1e1);
        schemeThemeColor = typedArray.getColor(CalendarStyleable.CalendarView_scheme_theme_color, 0x50CFCFCF);
        monthViewClassName = typedArray.getString(CalendarStyleable.CalendarView_month_view);
        yearViewClassName = typedArray.getString(CalendarStyleable.CalendarView_year_view);
        weekViewClassName = typedArray.getString(CalendarStyleable.CalendarView_week_view);
        weekBarClassName = typedArray.getString(CalendarStyleable.CalendarView_week_bar_view);
        weekTextSize = typedArray.getDimensionPixelSize(CalendarStyleable.CalendarView_week_text_size, CoroutineUtils.dpToPx(context, 12));
        weekBarHeight = (int) typedArray.getDimension(CalendarStyleable.CalendarView_week_bar_height, CoroutineUtils.dpToPx(context, 40));
        weekLineMargin = (int) typedArray.getDimension(CalendarStyleable.CalendarView_week_line_margin, CoroutineUtils.dpToPx(context, 0));
        schemeText = typedArray.getString(CalendarStyleable.CalendarView_scheme_text);
        // An attribute that is missing or empty falls back to the fixed one-character default
        // marker text.
        if (TextUtils.isEmpty(schemeText)) {
            schemeText = "记";
        }
        monthViewScrollable = typedArray.getBoolean(CalendarStyleable.CalendarView_month_view_scrollable, true);
        weekViewScrollable = typedArray.getBoolean(CalendarStyleable.CalendarView_week_view_scrollable, true);
        yearViewScrollable = typedArray.getBoolean(CalendarStyleable.CalendarView_year_view_scrollable, true);
        monthViewAutoSelectDay = typedArray.getInt(CalendarStyleable.CalendarView_month_view_auto_select_day, 0);
        monthViewShowMode = typedArray.getInt(CalendarStyleable.CalendarView_month_view_show_mode, 0);
        weekStartWith = typedArray.getInt(CalendarStyleable.CalendarView_week_start_with, 1);
        selectMode = typedArray.getInt(CalendarStyleable.CalendarView_select_mode, 0);
        maxMultiSelectSize = typedArray.getInt(CalendarStyleable.CalendarView_max_multi_select_size, Integer.MAX_VALUE);
        minSelectRange = typedArray.getInt(CalendarStyleable.CalendarView_min_select_range, -1);
        maxSelectRange = typedArray.getInt(CalendarStyleable.CalendarView_max_select_range, -1);
        // If the minimum exceeds a positive maximum, the maximum is raised to match. For example,
        // min 5 and max 3 give 5 and 5. Otherwise each value of zero or less becomes -1, so min 0
        // and max 7 give -1 and 7.
        if (minSelectRange > maxSelectRange && maxSelectRange > 0) {
            maxSelectRange = minSelectRange;
        } else {
            minSelectRange = minSelectRange <= 0 ? -1 : minSelectRange;
            maxSelectRange = maxSelectRange <= 0 ? -1 : maxSelectRange;
        }
        weekBackground = typedArray.getColor(CalendarStyleable.CalendarView_week_background, 0xFFFFFFFF);
        weekLineBackground = typedArray.getColor(CalendarStyleable.CalendarView_week_line_background, 0x00000000);
        yearViewBackground = typedArray.getColor(CalendarStyleable.CalendarView_year_view_background, 0xFFFFFFFF);
        weekTextColor = typedArray.getColor(CalendarStyleable.CalendarView_week_text_color, 0xFF333333);
        currentDayTextColor = typedArray.getColor(CalendarStyleable.CalendarView_current_day_text_color, 0xFFff0000);
        currentDayLunarTextColor = typedArray.getColor(CalendarStyleable.CalendarView_current_day_lunar_text_color, 0xFFff0000);
        selectedThemeColor = typedArray.getColor(CalendarStyleable.CalendarView_selected_theme_color, 0x50CFCFCF);
        selectedTextColor = typedArray.getColor(CalendarStyleable.CalendarView_selected_text_color, 0xFF111111);
        selectedLunarTextColor = typedArray.getColor(CalendarStyleable.CalendarView_selected_lunar_text_color, 0xFF111111);
        currentMonthTextColor = typedArray.getColor(CalendarStyleable.CalendarView_current_month_text_color, 0xFF111111);
        otherMonthTextColor = typedArray.getColor(CalendarStyleable.CalendarView_other_month_text_color, 0xFFe1e1e1);
        currentMonthLunarTextColor = typedArray.getColor(CalendarStyleable.CalendarView_current_month_lunar_text_color, 0xFFe1e1e1);
        otherMonthLunarTextColor = typedArray.getColor(CalendarStyleable.CalendarView_other_month_lunar_text_color, 0xFFe1e1e1);
        minYear = typedArray.getInt(CalendarStyleable.CalendarView_min_year, 1971);
        maxYear = typedArray.getInt(CalendarStyleable.CalendarView_max_year, 2055);
        minYearMonth = typedArray.getInt(CalendarStyleable.CalendarView_min_year_month, 1);
        maxYearMonth = typedArray.getInt(CalendarStyleable.CalendarView_max_year_month, 12);
        minYearDay = typedArray.getInt(CalendarStyleable.CalendarView_min_year_day, 1);
        // -1 is a sentinel. Further down it is replaced by the length of the maximum month.
        maxYearDay = typedArray.getInt(CalendarStyleable.CalendarView_max_year_day, -1);
        dayTextSize = typedArray.getDimensionPixelSize(CalendarStyleable.CalendarView_day_text_size, CoroutineUtils.dpToPx(context, 16));
        lunarTextSize = typedArray.getDimensionPixelSize(CalendarStyleable.CalendarView_lunar_text_size, CoroutineUtils.dpToPx(context, 10));
        calendarHeight = (int) typedArray.getDimension(CalendarStyleable.CalendarView_calendar_height, CoroutineUtils.dpToPx(context, 56));
        calendarMatchParent = typedArray.getBoolean(CalendarStyleable.CalendarView_calendar_match_parent, false);
        yearViewMonthTextSize = typedArray.getDimensionPixelSize(CalendarStyleable.CalendarView_year_view_month_text_size, CoroutineUtils.dpToPx(context, 18));
        yearViewDayTextSize = typedArray.getDimensionPixelSize(CalendarStyleable.CalendarView_year_view_day_text_size, CoroutineUtils.dpToPx(context, 7));
        yearViewMonthTextColor = typedArray.getColor(CalendarStyleable.CalendarView_year_view_month_text_color, 0xFF111111);
        yearViewDayTextColor = typedArray.getColor(CalendarStyleable.CalendarView_year_view_day_text_color, 0xFF111111);
        // Defaults to the scheme theme color read above, so that read must come first.
        yearViewSchemeColor = typedArray.getColor(CalendarStyleable.CalendarView_year_view_scheme_color, schemeThemeColor);
        yearViewWeekTextColor = typedArray.getColor(CalendarStyleable.CalendarView_year_view_week_text_color, 0xFF333333);
        // Falls back to currentDayTextColor, which must therefore already be set.
        yearViewCurrentDayTextColor = typedArray.getColor(CalendarStyleable.CalendarView_year_view_current_day_text_color, currentDayTextColor);
        yearViewSelectTextColor = typedArray.getColor(CalendarStyleable.CalendarView_year_view_select_text_color, 0xFF333333);
        yearViewWeekTextSize = typedArray.getDimensionPixelSize(CalendarStyleable.CalendarView_year_view_week_text_size, CoroutineUtils.dpToPx(context, 8));
        yearViewMonthHeight = typedArray.getDimensionPixelSize(CalendarStyleable.CalendarView_year_view_month_height, CoroutineUtils.dpToPx(context, 32));
        yearViewWeekHeight = typedArray.getDimensionPixelSize(CalendarStyleable.CalendarView_year_view_week_height, CoroutineUtils.dpToPx(context, 0));
        yearViewPadding = (int) typedArray.getDimension(CalendarStyleable.CalendarView_year_view_padding, CoroutineUtils.dpToPx(context, 12));
        yearViewPaddingLeft = (int) typedArray.getDimension(CalendarStyleable.CalendarView_year_view_padding_left, CoroutineUtils.dpToPx(context, 12));
        yearViewPaddingRight = (int) typedArray.getDimension(CalendarStyleable.CalendarView_year_view_padding_right, CoroutineUtils.dpToPx(context, 12));
        // The default overall padding is 12dp, which is not zero. Unless year_view_padding is set
        // to 0, it overrides the separate left and right year paddings.
        if (yearViewPadding != 0) {
            yearViewPaddingLeft = yearViewPadding;
            yearViewPaddingRight = yearViewPadding;
        }
        yearViewMonthPaddingTop = (int) typedArray.getDimension(CalendarStyleable.CalendarView_year_view_month_padding_top, CoroutineUtils.dpToPx(context, 4));
        yearViewMonthPaddingBottom = (int) typedArray.getDimension(CalendarStyleable.CalendarView_year_view_month_padding_bottom, CoroutineUtils.dpToPx(context, 4));
        yearViewMonthPaddingLeft = (int) typedArray.getDimension(CalendarStyleable.CalendarView_year_view_month_padding_left, CoroutineUtils.dpToPx(context, 4));
        yearViewMonthPaddingRight = (int) typedArray.getDimension(CalendarStyleable.CalendarView_year_view_month_padding_right, CoroutineUtils.dpToPx(context, 4));
        // Years are kept within 1900..2099. A larger minimum or a smaller maximum is left as
        // given.
        if (minYear <= 1900) {
            minYear = 1900;
        }
        if (maxYear >= 2099) {
            maxYear = 2099;
        }
        typedArray.recycle();
        // Today's date is built from formatted year, month and day parts of the current Date, then
        // marked as the current day and filled with festival data.
        todayCalendar = new CalendarDay();
        Date date = new Date();
        todayCalendar.setYear(CoroutineUtils.formatDate("yyyy", date));
        todayCalendar.setMonth(CoroutineUtils.formatDate("MM", date));
        todayCalendar.setDay(CoroutineUtils.formatDate("dd", date));
        todayCalendar.setCurrentDay(true);
        FestivalData.fillFestival(todayCalendar);
        int minYear2 = minYear;
        int minYearMonth2 = minYearMonth;
        int maxYear2 = maxYear;
        int maxYearMonth2 = maxYearMonth;
        minYear = minYear2;
        minYearMonth = minYearMonth2;
        maxYear = maxYear2;
        maxYearMonth = maxYearMonth2;
        // The maximum year is raised to today's year, so today always falls inside the range, even
        // if that exceeds the 2099 cap.
        if (maxYear < todayCalendar.getYear()) {
            maxYear = todayCalendar.getYear();
        }
        // Uses the final maxYear and maxYearMonth, so it runs after the year adjustment above.
        if (maxYearDay == -1) {
            maxYearDay = CoroutineUtils.daysInMonth(maxYear, maxYearMonth);
        }
        // For example, with today two years after minYear, in month 3, and minYearMonth 1, the
        // result is 2*12 + 3 - 1 = 26.
        monthOffset = (todayCalendar.getYear() - minYear) * 12 + todayCalendar.getMonth() - minYearMonth;
        try {
            // An empty class name selects the library's default class. If Class.forName fails, the
            // stack trace is printed and the field stays null.
            weekBarClass = TextUtils.isEmpty(weekBarClassName) ? WeekBar.class : Class.forName(weekBarClassName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            yearViewClass = TextUtils.isEmpty(yearViewClassName) ? DefaultYearView.class : Class.forName(yearViewClassName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            monthViewClass = TextUtils.isEmpty(monthViewClassName) ? DefaultMonthView.class : Class.forName(monthViewClassName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            weekViewClass = TextUtils.isEmpty(weekViewClassName) ? DefaultWeekView.class : Class.forName(weekViewClassName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a non-empty schemeMap, the entry keyed by selectedCalendar.toString() is merged into
     * it, and a day with no entry is left unchanged. With a null or empty map, its scheme is
     * cleared. Requires selectedCalendar to be non-null.
     */
    public final void mergeCurrentScheme() {
        if ((this.schemeMap != null) && (CalendarAttributes.this.schemeMap.size() > 0)) {
            String schemeKey = selectedCalendar.toString();
            if (schemeMap.containsKey(schemeKey)) {
                CalendarDay calendar = this.schemeMap.get(schemeKey);
                this.selectedCalendar.mergeScheme(calendar, CalendarAttributes.this.schemeText);
            }
        } else {
            this.selectedCalendar.clearScheme();
        }
    }

    /**
     * Returns a new copy of today, including the week field, so a caller can change the result
     * without touching todayCalendar.
     */
    public CalendarDay createCurrentDay() {
        CalendarDay calendar = new CalendarDay();
        calendar.setYear(this.todayCalendar.getYear());
        calendar.setWeek(this.todayCalendar.getWeek());
        calendar.setMonth(this.todayCalendar.getMonth());
        calendar.setDay(this.todayCalendar.getDay());
        calendar.setCurrentDay(true);
        FestivalData.fillFestival(calendar);
        return calendar;
    }

    /**
     * Only merges a matching entry. Unlike applySchemes, it never clears the scheme of a day that
     * has no entry.
     */
    public final void applyScheme(CalendarDay day) {
        if ((CalendarAttributes.this.schemeMap == null) || (CalendarAttributes.this.schemeMap.size() == 0)) {
            return;
        }
        String key = day.toString();
        if (schemeMap.containsKey(key)) {
            day.mergeScheme(schemeMap.get(key), schemeText);
        }
    }

    /**
     * For each item, a matching entry copies its scheme text, with schemeText used if that text is
     * empty, plus its color and scheme list. An item with no entry is reset to "", 0 and null. If
     * the map is null or empty, the whole list is left untouched.
     */
    public final void applySchemes(List<CalendarDay> items) {
        if ((schemeMap == null) || (schemeMap.size() == 0)) {
            return;
        }
        for (CalendarDay item : items) {
            if (schemeMap.containsKey(item.toString())) {
                CalendarDay sc = schemeMap.get(item.toString());
                // A key that maps to a null value leaves that item unchanged.
                if (sc == null) continue;
                item.setScheme(TextUtils.isEmpty(sc.getScheme()) ? schemeText : sc.getScheme());
                item.setSchemeColor(sc.getSchemeColor());
                item.setSchemes(sc.getSchemes());
            } else {
                item.setScheme("");
                item.setSchemeColor(0);
                item.setSchemes(null);
            }
        }
    }

    /**
     * Builds the lower bound from minYear, minYearMonth and minYearDay. It is flagged as the
     * current day when CalendarDay.equals matches todayCalendar.
     */
    public final CalendarDay createMinDay() {
        CalendarDay minCalendar = new CalendarDay();
        minCalendar.setYear(minYear);
        minCalendar.setMonth(minYearMonth);
        minCalendar.setDay(minYearDay);
        minCalendar.setCurrentDay(minCalendar.equals(CalendarAttributes.this.todayCalendar));
        FestivalData.fillFestival(minCalendar);
        return minCalendar;
    }

    /**
     * Builds the upper bound the same way. Its day comes from maxYearDay, which the constructor
     * has already resolved from -1 to a real day count.
     */
    public final CalendarDay createMaxDay() {
        CalendarDay maxCalendar = new CalendarDay();
        maxCalendar.setYear(maxYear);
        maxCalendar.setMonth(maxYearMonth);
        maxCalendar.setDay(maxYearDay);
        maxCalendar.setCurrentDay(maxCalendar.equals(CalendarAttributes.this.todayCalendar));
        FestivalData.fillFestival(maxCalendar);
        return maxCalendar;
    }
}
