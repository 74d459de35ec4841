package dalvivan.me.lightbookkeeping;

import android.view.View;

import java.util.ArrayList;

import dalvivan.me.analyze.ui.yearly.YearlyRecordActivity;
import dalvivan.me.base.database.forlist.MonthSummaryInYear;

public final class YearlyMonthClickListener implements ooO0OD0DOD {

    public final YearlySummaryAdapter adapter;
    public final YearlyRecordActivity.MonthListHost host;

    public YearlyMonthClickListener(
            YearlySummaryAdapter adapter,
            YearlyRecordActivity.MonthListHost host
    ) {
        this.adapter = adapter;
        this.host = host;
    }

    @Override
    public final void OOO(
            oD00OoDOOO<?, ?> recyclerAdapter,
            View view,
            int position
    ) {
        // The entry is looked up by the clicked adapter position.
        MonthSummaryInYear monthSummaryInYear =
                this.adapter.oOoO0o.get(position);
        int yearPeriod = monthSummaryInYear.getYearPeriod();
        int monthPeriod = monthSummaryInYear.getMonthPeriod();
        ArrayList<Integer> bookIds = this.host.activity.bookIds;
        // Year, month and the host's book ids go out as extras under these keys. Renaming a key
        // breaks the receiving screen unless it is renamed there too. The list is passed as is.
        ooooDD0ooD
                .DOD0Oo00()
                .OOO("/anz/ADAct")
                .withInt("KEY_RECORD_YEAR", yearPeriod)
                .withInt("KEY_RECORD_MONTH", monthPeriod)
                .withIntegerArrayList("KEY_BOOK_ID", bookIds)
                .navigation();
    }
}
