/*
 * Shows an analysis screen whose fragment is built from a year, month and book id list taken from
 * the launching intent, with the global state filling in a missing year or month.
 */
package dalvivan.me.analyze.ui.stat.analyze;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;

import dalvivan.me.lightbookkeeping.AppGlobals;
import dalvivan.me.lightbookkeeping.AnalyzeFragmentFactory;
import dalvivan.me.lightbookkeeping.BaseActivity;

@Route(path = "/anz/ADAct")
public final class AnalyzeDetailActivity extends BaseActivity {

    public int year;
    public int month;
    public ArrayList<String> bookIds;

    public AnalyzeDetailActivity() {
        year = AppGlobals.stateHolder.getState().getYear();
        month = AppGlobals.stateHolder.getState().getMonth();
    }

    @Override public void init(Bundle savedInstanceState) {
        // -1 marks an absent extra, so an explicit -1 also falls back to the global state.
        year = getIntent().getIntExtra("KEY_RECORD_YEAR", -1);
        if (year == -1) year = AppGlobals.stateHolder.getState().getYear();
        month = getIntent().getIntExtra("KEY_RECORD_MONTH", -1);
        if (month == -1) month = AppGlobals.stateHolder.getState().getMonth();
        // Null when the intent lacks this extra, and passed to the factory unchanged.
        bookIds = getIntent().getStringArrayListExtra("KEY_BOOK_ID");
        // The fields are filled before this call because createFragment reads them.
        super.init(savedInstanceState);
        setupContent();
    }

    @Override public Fragment createFragment() {
        return AnalyzeFragmentFactory.Companion.newInstance(
                year, month, bookIds, false);
    }
}
