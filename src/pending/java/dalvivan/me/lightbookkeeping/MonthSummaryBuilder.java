/*
 * Turns a list of record infos into income and expense summaries per period. With year set to -1
 * it groups records by year, moving early-January records back a year when their day is before
 * startDay. Otherwise it groups them by the month period RecordPeriods computes. Each group is
 * totalled through DayTotals into a MonthSummaryInYear, and single-year mode then adds zero rows
 * for months without records up to a last month. The list is returned sorted with
 * MonthSummaryComparator.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.forlist.MonthSummaryInYear;
import dalvivan.me.base.database.forlist.RecordInfo;

public final class MonthSummaryBuilder implements Function1 {
    /**
     * -1 selects all-years mode; any other value is the year whose months are summarized and
     * padded.
     */
    public final int year;
    /**
     * Day of month on which a period starts, used for the January shift and passed to
     * RecordPeriods.
     */
    public final int startDay;

    public MonthSummaryBuilder(int year, int startDay) {
        this.year = year;
        this.startDay = startDay;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        NullChecks.checkParameter(list, "recordInfos");
        Map byYearMonth = new LinkedHashMap();
        if (this.year == -1) {
            // all years: group the records by year
            for (Object item : list) {
                Record record = ((RecordInfo) item).getRecord();
                NullChecks.checkParameter(record, "<this>");
                Calendar calendar = CalendarUtil.toCalendar(record.getRecordTime(), null, 2);
                int recordYear = calendar.get(1);
                calendar.get(2);
                // Calendar field 5 is the day of month: in January (field 2 is 0), whenever it is
                // below startDay the record counts toward the year before.
                if (calendar.get(2) == 0 && calendar.get(5) < this.startDay) {
                    // E.g. with startDay 5, a record on 3 January 2024 is keyed 2023, and one on 5
                    // January stays 2024.
                    recordYear--;
                }
                Integer key = recordYear;
                Object group = byYearMonth.get(key);
                if (group == null) {
                    group = new ArrayList();
                    byYearMonth.put(key, group);
                }
                ((List) group).add(item);
            }
        } else {
            // one year: group the records by month period
            for (Object item : list) {
                Integer key = RecordPeriods.monthPeriod(((RecordInfo) item).getRecord(), this.startDay);
                Object group = byYearMonth.get(key);
                if (group == null) {
                    group = new ArrayList();
                    byYearMonth.put(key, group);
                }
                ((List) group).add(item);
            }
        }
        ArrayList arrayList = new ArrayList(byYearMonth.size());
        for (Map.Entry entry : (Set<Map.Entry>) byYearMonth.entrySet()) {
            int intValue = ((Number) entry.getKey()).intValue();
            // Only the income and expense totals of the result are read.
            DayTotals totals = DayTotals.Companion.fromRecords((List) entry.getValue(), false, null, null, null, 60);
            // Every row carries this.year, so in all-years mode it holds -1 and the year key sits
            // in the month slot.
            arrayList.add(new MonthSummaryInYear(this.year, intValue, totals.income, totals.expense));
        }
        // A mutable copy lets zero rows be appended below.
        ArrayList summaries = ListUtils.toMutableList(arrayList);
        if (this.year != -1) {
            Object periodHelper = PeriodHelper.INSTANCE;
            // Years other than the current one are padded through December.
            int lastMonth = 12;
            if (this.year == TimeUtil.currentYear()) {
                // the current year only runs up to its latest month with records
                Iterator it = summaries.iterator();
                Integer maxMonth;
                if (!it.hasNext()) {
                    maxMonth = null;
                } else {
                    maxMonth = ((MonthSummaryInYear) it.next()).getMonthPeriod();
                    while (it.hasNext()) {
                        Integer monthPeriod = ((MonthSummaryInYear) it.next()).getMonthPeriod();
                        if (maxMonth.compareTo(monthPeriod) < 0) {
                            maxMonth = monthPeriod;
                        }
                    }
                }
                // With no records maxMonth stays null and lastMonth stays 12.
                if (maxMonth != null) {
                    lastMonth = maxMonth;
                }
            }
            // E.g. in the current year with rows for months 2 and 5, lastMonth is 5, so zero rows
            // are added for months 1, 3 and 4 and nothing past 5.
            if (1 <= lastMonth) {
                int month = 1;
                while (true) {
                    Object found;
                    Iterator it2 = summaries.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            Object next = it2.next();
                            if (((MonthSummaryInYear) next).getMonthPeriod() == month) {
                                found = next;
                                break;
                            }
                        } else {
                            found = null;
                            break;
                        }
                    }
                    if (found == null) {
                        summaries.add(new MonthSummaryInYear(this.year, month, 0.0d, 0.0d));
                    }
                    // The bound is tested after the body so lastMonth itself is covered; the guard
                    // above keeps a lastMonth below 1 from looping without end.
                    if (month == lastMonth) {
                        break;
                    }
                    month++;
                }
            }
        }
        return ListUtils.sortedWith(summaries, new MonthSummaryComparator<>());
    }
}
