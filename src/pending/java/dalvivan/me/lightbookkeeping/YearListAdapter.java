/*
 * Adapter for a year grid of month calendars. Binding a MonthlyStats item points a YearView at
 * that year and month and rebuilds the month's days. It then copies scheme marks from the shared
 * config's schemeMap onto matching days and finally applies the selected year and month.
 * createViewHolder builds either the default year view or the class set in the config, and each
 * holder sets up its view with the config. config, selectedYear and selectedMonth are assigned
 * from outside and read on every bind and create.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.DefaultYearView;
import com.haibin.calendarview.YearView;

import java.util.Map;

public final class YearListAdapter extends AbstractItemAdapter {
    public CalendarConfig config;
    public int selectedYear;
    public int selectedMonth;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        MonthlyStats item = (MonthlyStats)data;
        YearView view = ((YearViewHolder)holder).view;
        int year = item.getYear();
        int month = item.getMonth();
        view.D00 = year;
        view.DDDOD0 = month;
        // Both offsets depend on weekStart, so the same month can shift by a column when the week
        // starts on a different day.
        view.o0OOo = CalendarDates.monthEndOffset(year, month, view.oODD.weekStart);
        CalendarDates.monthStartOffset(view.D00, view.DDDOD0, view.oODD.weekStart);
        int viewYear = view.D00;
        int viewMonth = view.DDDOD0;
        CalendarConfig viewConfig = view.oODD;
        // Days are rebuilt on every bind, so a recycled view never keeps the days of its previous
        // month.
        view.o0o0Ooo = CalendarDates.buildMonthDays(viewYear, viewMonth, viewConfig.currentDay, viewConfig.weekStart);
        // a year view always lays out six rows
        view.ooD = 6;
        // copy the configured scheme marks onto the days of this month
        Map<String, CalendarDay> schemeMap = view.oODD.schemeMap;
        // With no scheme map, or an empty one, days keep whatever scheme values buildMonthDays
        // gave them.
        if (schemeMap != null && schemeMap.size() != 0) {
            for (CalendarDay day : view.o0o0Ooo) {
                // The map is keyed by each day's string form, so a mark applies only when the key
                // matches that form exactly.
                if (view.oODD.schemeMap.containsKey(day.toString())) {
                    CalendarDay marked = view.oODD.schemeMap.get(day.toString());
                    // A key that maps to null leaves the day untouched rather than clearing it.
                    if (marked == null) {
                        continue;
                    }
                    // A mark with an empty scheme text falls back to the config's
                    // defaultSchemeText; its color and scheme list are still copied.
                    day.setScheme(TextUtils.isEmpty(marked.getScheme()) ? view.oODD.defaultSchemeText : marked.getScheme());
                    day.setSchemeColor(marked.getSchemeColor());
                    day.setSchemes(marked.getSchemes());
                    continue;
                }
                // Days missing from the map have their text, color and list cleared.
                day.setScheme("");
                day.setSchemeColor(0);
                day.setSchemes(null);
            }
        }
        // Applied last, once the month's days and marks are in place.
        view.DOD0Oo00(this.selectedYear, this.selectedMonth);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View yearView;
        // An empty class name means the default year view; otherwise the configured class is
        // instantiated by reflection.
        if (TextUtils.isEmpty(this.config.yearViewClassName)) {
            yearView = new DefaultYearView(this.context);
        } else {
            try {
                // Needs a public constructor that takes a Context; any failure, including a wrong
                // type, falls back to the default view.
                yearView = (YearView)this.config.yearViewClass.getConstructor(Context.class).newInstance(this.context);
            } catch (Exception e) {
                e.printStackTrace();
                yearView = new DefaultYearView(this.context);
            }
        }

        // -1 is MATCH_PARENT for both width and height.
        yearView.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
        return new YearViewHolder(yearView, this.config);
    }

    public YearListAdapter(Context context) {
        super(context);
    }

    public static class YearViewHolder extends RecyclerView.ViewHolder {
        public YearView view;

        public YearViewHolder(View itemView, CalendarConfig config) {
            super(itemView);
            this.view = (YearView)itemView;
            // Set up once per holder; later binds reuse this config on the view.
            this.view.setup(config);
        }
    }
}
