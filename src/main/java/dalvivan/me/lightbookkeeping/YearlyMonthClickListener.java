/*
 * Handles a tap on a row of the yearly summary list. It takes that row's year and month, adds the
 * host activity's book ids, and navigates through ARouter to the route /anz/ADAct with all three
 * as extras.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import dalvivan.me.analyze.ui.yearly.YearlyRecordActivity;
import dalvivan.me.base.database.forlist.MonthSummaryInYear;

public final class YearlyMonthClickListener implements OnItemClickListener {

    public final YearlySummaryAdapter adapter;
    public final YearlyRecordActivity host;

    public YearlyMonthClickListener(
            YearlySummaryAdapter adapter,
            YearlyRecordActivity host
    ) {
        this.adapter = adapter;
        this.host = host;
    }

    @Override
    public final void onItemClick(
            BaseQuickAdapter<?, ?> recyclerAdapter,
            View view,
            int position
    ) {
        // The row is read from this.adapter's data, not from the recyclerAdapter argument, so
        // position must index the same list that this adapter shows.
        MonthSummaryInYear monthSummaryInYear =
                this.adapter.getData().get(position);
        int yearPeriod = monthSummaryInYear.getYearPeriod();
        int monthPeriod = monthSummaryInYear.getMonthPeriod();
        ArrayList<Integer> bookIds = this.host.getBookIds();
        // The extras keys KEY_RECORD_YEAR, KEY_RECORD_MONTH and KEY_BOOK_ID must match what the
        // target of /anz/ADAct reads, or it receives no values.
        ARouter
                .getInstance()
                .build("/anz/ADAct")
                .withInt("KEY_RECORD_YEAR", yearPeriod)
                .withInt("KEY_RECORD_MONTH", monthPeriod)
                .withIntegerArrayList("KEY_BOOK_ID", bookIds)
                .navigation();
    }
}
