/*
 * Hosts AnalyzeDetailFragment for one year, month and set of book ids. The fields start at the
 * current year and month. restoreState then overwrites them from intent extras before the
 * superclass restore and the title setup.
 */
package dalvivan.me.analyze.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;

import dalvivan.me.lightbookkeeping.BaseContainerActivity;
import dalvivan.me.lightbookkeeping.CalendarUtils;

@Route(path = "/anz/ADAct")
public final class AnalyzeDetailActivity extends BaseContainerActivity {
    public int year = CalendarUtils.year();
    public int month = CalendarUtils.month();
    public ArrayList<Integer> bookIds;

    @Override
    public Fragment createFragment() {
        // The trailing false is passed unchanged to the fragment factory.
        return AnalyzeDetailFragment.Companion.newInstance(year, month, bookIds, false);
    }

    @Override
    public void restoreState(Bundle state) {
        year = getIntent().getIntExtra("KEY_RECORD_YEAR", CalendarUtils.year());
        month = getIntent().getIntExtra("KEY_RECORD_MONTH", CalendarUtils.month());
        // Null when the intent has no book id list.
        bookIds = getIntent().getIntegerArrayListExtra("KEY_BOOK_ID");
        super.restoreState(state);
        initTitleView();
    }
}
