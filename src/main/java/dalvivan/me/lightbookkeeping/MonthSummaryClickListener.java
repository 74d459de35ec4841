/*
 * Opens the record screen for one month. On click, it reads the year and month from the summary
 * and passes them through ARouter to the "/anz/ADAct" route as int extras.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import dalvivan.me.base.database.forlist.MonthSummaryInYear;

public final class MonthSummaryClickListener implements View.OnClickListener {
    public final MonthSummaryInYear summary;

    @Override
    public final void onClick(View view) {
        // The values are read when the click happens, not when the listener is built.
        int yearPeriod = summary.getYearPeriod();
        int monthPeriod = summary.getMonthPeriod();
        ARouter.getInstance()
                .build("/anz/ADAct")
                .withInt("KEY_RECORD_YEAR", yearPeriod)
                .withInt("KEY_RECORD_MONTH", monthPeriod)
                .navigation();
    }

    public MonthSummaryClickListener(MonthSummaryInYear summary) {
        this.summary = summary;
    }
}
