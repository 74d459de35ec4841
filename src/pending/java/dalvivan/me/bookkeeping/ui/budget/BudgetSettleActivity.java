/*
 * Hosts BudgetSettleFragment for one year and month, with status and navigation bars tinted from
 * the page background attribute. restoreState fills recordYear and recordMonth from the intent,
 * defaulting to the current year and month. It does so before calling super.restoreState.
 * createFragment forwards both values as fragment arguments.
 */
package dalvivan.me.bookkeeping.ui.budget;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;

import dalvivan.me.lightbookkeeping.AppUtils;
import dalvivan.me.lightbookkeeping.BaseContainerActivity;
import dalvivan.me.lightbookkeeping.BudgetSettleFragment;
import dalvivan.me.lightbookkeeping.CalendarUtils;
import dalvivan.me.lightbookkeeping.ColorRes4;
import dalvivan.me.lightbookkeeping.RecordYearConfig;

@Route(path = "/bkp/BSAct")
public final class BudgetSettleActivity extends BaseContainerActivity {

    /**
     * Both fields stay -1 until restoreState assigns them, so a fragment built earlier would
     * receive -1.
     */
    public int recordYear = -1;
    public int recordMonth = -1;

    @Override
    public void initImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        int colorPageRootBgPrimary = ColorRes4.colorPageRootBgPrimary;
        // Both bars use the same theme attribute color, and autoDarkModeEnable lets the library
        // pick light or dark bar icons.
        bar.statusBarColorInt(AppUtils.obtainAttrColor(this, colorPageRootBgPrimary, 0, 2));
        bar.navigationBarColorInt(AppUtils.obtainAttrColor(this, colorPageRootBgPrimary, 0, 2));
        bar.autoDarkModeEnable(true);
        bar.init();
    }

    @Override
    public Fragment createFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_RECORD_YEAR", recordYear);
        bundle.putInt("KEY_RECORD_MONTH", recordMonth);
        Fragment fragment = new BudgetSettleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Falls back to the current year and month when the intent carries none
        RecordYearConfig initialRecordYearConfig = CalendarUtils.currentYearMonth();
        // Each extra falls back separately, so an intent carrying only the year still gets the
        // current month.
        int recordYear = getIntent().getIntExtra("KEY_RECORD_YEAR", initialRecordYearConfig.year);
        this.recordYear = recordYear;

        this.recordMonth = getIntent().getIntExtra("KEY_RECORD_MONTH", initialRecordYearConfig.month);

        // Values are set first so they are ready if the base class builds the fragment during this
        // call.
        super.restoreState(savedInstanceState);

        initTitleView();
    }

}
