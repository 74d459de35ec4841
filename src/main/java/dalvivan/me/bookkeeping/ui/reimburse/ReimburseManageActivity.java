/*
 * Shows reimbursement records for one year, split into a not-reimbursed tab and a reimbursed tab,
 * under a top strip with the reimbursed amount and the total. inflateBinding builds that top strip
 * inside the center container, and createBinding builds the tab bar, pager and year switcher
 * inside the page container. restoreState links tabs and pager, creates the two list fragments and
 * hooks up the year switcher. initView seeds the year and keeps the strip's texts in step with the
 * summary. The lazily fetched ReimburseSummaryViewModel is the state shared between the year
 * switcher and the top strip.
 */
package dalvivan.me.bookkeeping.ui.reimburse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.database.forlist.ReimburseSummary;
import dalvivan.me.base.view.YearSwitchView;
import com.flyco.tablayout.CommonTabLayout;
import dalvivan.me.lightbookkeeping.CalendarUtils;
import dalvivan.me.lightbookkeeping.ReimburseManageActivityBinding;
import dalvivan.me.lightbookkeeping.ReimburseSummaryViewModel;
import dalvivan.me.lightbookkeeping.DateRangeHelper;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import dalvivan.me.lightbookkeeping.R;
import com.flyco.tablayout.listener.CustomTabEntity;
import org.koin.core.module.Module;
import kotlin.Unit;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.ReimburseModules;
import dalvivan.me.lightbookkeeping.ReimbursePageChangeCallback;
import dalvivan.me.lightbookkeeping.ReimburseOrAiFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import org.koin.java.KoinJavaComponent;
import com.flyco.tablayout.listener.OnTabSelectListener;
import dalvivan.me.lightbookkeeping.CoordinateMode;
import dalvivan.me.lightbookkeeping.FragmentListAdapter;
import dalvivan.me.lightbookkeeping.BaseTopViewActivity;
import dalvivan.me.lightbookkeeping.TabTitleItem;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import dalvivan.me.lightbookkeeping.ReimburseManageTopViewComponentBinding;

/**
 * Registers the screen with ARouter so other code can open it by this path string.
 */
@Route(path = "/bkp/RMAct")
public final class ReimburseManageActivity extends BaseTopViewActivity {
    public static final int DEFAULT_INDEX = 0;
    public final String ratio;
    public final CoordinateMode coordinateMode;
    public final List<Module> syncStates;
    /**
     * Resolved through Koin on the first getSummaryViewModel call; SYNCHRONIZED mode makes
     * concurrent first calls share one resolved instance.
     */
    public final Lazy viewModel$delegate;
    /**
     * Kept as one instance so the exact object registered on the pager in restoreState can be
     * removed again in onDestroy.
     */
    public final ReimbursePageChangeCallback pageChangeCallback;

    public ReimburseManageActivity() {
        super();
        this.ratio = "1:0.224";
        this.coordinateMode = CoordinateMode.COORDINATE_MANUAL;

        // Single-element list handed to the base class through getItems.
        this.syncStates = CoroutineUtils.listOf(ReimburseModules.SUMMARY);
        this.viewModel$delegate = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(ReimburseSummaryViewModel.class));
        this.pageChangeCallback = new ReimbursePageChangeCallback(this);
    }

    /**
     * Casts the base class's binding field, so it throws ClassCastException unless that field
     * holds a ReimburseManageActivityBinding.
     */
    public static final ReimburseManageActivityBinding getReimburseBinding(ReimburseManageActivity activity) {
        return (ReimburseManageActivityBinding) activity.binding;
    }

    @Override
    public String getTitleText() {
        return this.ratio;
    }

    @Override
    public ViewBinding inflateBinding() {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup container = getCenterContainer();
        // Inflated with attachToRoot false so the container supplies layout params, then attached
        // once by the explicit addView below.
        View itemView = inflater.inflate(R.layout.reimburse_manage_top_view_component, container, false);
        container.addView(itemView);

        // missingId always names the view about to be looked up, so a failed lookup reports that
        // view; e.g. if reimburseTotal is found but reimbursedAlready is not, the message names
        // reimbursedAlready.
        int missingId = R.id.reimburseTotal;
        TextView reimburseTotal = itemView.findViewById(R.id.reimburseTotal);
        if(reimburseTotal != null) {
            missingId = R.id.reimbursedAlready;
            TextView reimbursedAlready = itemView.findViewById(R.id.reimbursedAlready);
            if(reimbursedAlready != null) {
                missingId = R.id.tvReimburseTotal;
                TextView tvReimburseTotal = itemView.findViewById(R.id.tvReimburseTotal);
                if(tvReimburseTotal != null) {
                    missingId = R.id.tvReimbursedAlready;
                    TextView tvReimbursedAlready = itemView.findViewById(R.id.tvReimbursedAlready);
                    if(tvReimbursedAlready != null) {
                        // The cast requires the inflated layout's root to be a ConstraintLayout.
                        ReimburseManageTopViewComponentBinding binding2 = new ReimburseManageTopViewComponentBinding(
                            (ConstraintLayout) itemView, reimburseTotal, reimbursedAlready, tvReimburseTotal, tvReimbursedAlready);
                        return binding2;
                    }
                }
            }
        }

        // Turns the numeric ID into its resource name so the exception message is readable.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public CoordinateMode getCoordinateMode() {
        return coordinateMode;
    }

    @Override
    public List<Module> getItems() {
        return syncStates;
    }

    @Override
    public ViewBinding createBinding() {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup container = getPageContainer();
        View itemView = inflater.inflate(R.layout.reimburse_manage_activity, container, false);
        container.addView(itemView);

        int missingId = R.id.tabLayoutCommon;
        CommonTabLayout tabLayout = itemView.findViewById(R.id.tabLayoutCommon);
        if (tabLayout != null) {
            missingId = R.id.viewPager2Common;
            ViewPager2 pager = itemView.findViewById(R.id.viewPager2Common);
            if (pager != null) {
                missingId = R.id.yearSwitchView;
                YearSwitchView yearSwitchView = itemView.findViewById(R.id.yearSwitchView);
                if (yearSwitchView != null) {
                    ReimburseManageActivityBinding binding1 = new ReimburseManageActivityBinding(
                        (ConstraintLayout) itemView, (ConstraintLayout) itemView, tabLayout, pager, yearSwitchView);
                    return binding1;
                }
            }
        }
        String resName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public void initView() {
        // Seeds the shared year with the current calendar year; the year switcher listener
        // overwrites it on each switch.
        this.getSummaryViewModel().yearLiveData.setValue(CalendarUtils.year());
        // Observation is bound to this activity's lifecycle, so callbacks stop once it is
        // destroyed.
        this.getSummaryViewModel().summary.observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                ReimburseSummary s = (ReimburseSummary) t;
                ViewBinding binding1 = ReimburseManageActivity.this.topViewBinding;
                TextView textView = ((ReimburseManageTopViewComponentBinding) binding1).tvReimbursedAlready;
                // Reimbursed amount goes to tvReimbursedAlready and, below, the total goes to
                // tvReimburseTotal, both through the same money formatter with the same arguments.
                textView.setText(CoroutineUtils.formatMoney$default(s.getReimbursed(), null, false, 3));

                ViewBinding binding2 = ReimburseManageActivity.this.topViewBinding;
                ((ReimburseManageTopViewComponentBinding) binding2).tvReimburseTotal.setText(CoroutineUtils.formatMoney$default(s.getTotalReimburse(), null, false, 3));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, so the binding must still be readable at this point.
        getReimburseBinding(this).viewPager2Common.unregisterOnPageChangeCallback(this.pageChangeCallback);
    }

    @Override
    public void restoreState(Bundle bundle) {
        // Sets the title, the help icon, the tabs, the two fragments with their pager, and the
        // year switcher, in that order.
        setPageTitle(R.string.reimburse_manage);

        /* Set top right help. */
        final class HelpIconClickListener extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // Bridges the untyped Function1 call to the typed overload and returns Unit as the
                // Kotlin function type requires.
                this.invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                String title = ReimburseManageActivity.this.getString(R.string.reimburse_manage);
                // Opens the page routed at /base/NWAct, passing the screen title and a help URL as
                // string extras.
                ARouter.getInstance().build("/base/NWAct").withString("KEY_WEB_TITLE", title).withString("KEY_WEB_URL",
                        "https://guide.example/features/reimbursement").navigation();
            }

            public HelpIconClickListener() {
                // Arity 1, matching the single View argument.
                super(1);
            }
        }
        setTitleRightIcon(R.drawable.ic_question_help, new HelpIconClickListener());

        /* Set tab titles. */
        String firstTitle = getString(R.string.reimburse_not);
        String secondTitle = getString(R.string.reimbursed_already);
        ArrayList<CustomTabEntity> tabListForActivity = new ArrayList<>();
        // Tab order must match the fragment order below, because onTabSelect uses the tab position
        // directly as the pager index.
        tabListForActivity.add(new TabTitleItem(firstTitle));
        tabListForActivity.add(new TabTitleItem(secondTitle));

        getReimburseBinding(this).tabLayoutCommon.setTabData(tabListForActivity);
        getReimburseBinding(this).tabLayoutCommon.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ViewPager2 viewPager2 = ReimburseManageActivity.getReimburseBinding(ReimburseManageActivity.this).viewPager2Common;
                viewPager2.setCurrentItem(position);
            }

            // Reselecting the current tab does nothing.
            @Override
            public void onTabReselect(int position) {
            }
        });

        final ReimburseOrAiFragment notReimburseFragment = new ReimburseOrAiFragment();
        Bundle bundle1 = new Bundle();
        // Type 1 for the first, not-reimbursed tab; the second fragment gets type 0 for reimbursed
        // records.
        bundle1.putInt("KEY_TYPE_REIMBURSE", 1);
        notReimburseFragment.setArguments(bundle1);

        final ReimburseOrAiFragment reimbursedFragment = new ReimburseOrAiFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("KEY_TYPE_REIMBURSE", 0);
        reimbursedFragment.setArguments(bundle2);

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(notReimburseFragment);
        fragmentList.add(reimbursedFragment);

        ViewPager2 viewPager2 = getReimburseBinding(this).viewPager2Common;
        // The adapter serves the fragments at positions 0 and 1 in list order.
        viewPager2.setAdapter(new FragmentListAdapter(this, fragmentList));
        // Allows swiping between pages as well as tapping tabs.
        viewPager2.setUserInputEnabled(true);
        // Paired with the unregister call in onDestroy.
        viewPager2.registerOnPageChangeCallback(pageChangeCallback);

        final class YearSwitchedListener extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // The year arrives boxed as a Number and is unboxed to int before the typed
                // handler runs.
                this.invoke(((Number) o).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(int year) {
                // Updates the summary's year first, then pushes the year range to each fragment,
                // so the strip and both lists follow the same year.
                getSummaryViewModel().yearLiveData.setValue(year);
                // The two fragments read different LiveData fields: bookQueryTrigger for the first
                // and reimburseQueryTrigger for the second. Each fragment must be updated
                // through its own field.
                notReimburseFragment.getViewModel().getBookQueryTrigger().setValue(DateRangeHelper.INSTANCE.yearRange(year));
                reimbursedFragment.getViewModel().getReimburseQueryTrigger().setValue(DateRangeHelper.INSTANCE.yearRange(year));
                // Refreshes the switcher's displayed year after the new year has been pushed to
                // the summary and both fragments.
                ReimburseManageActivity.getReimburseBinding(ReimburseManageActivity.this).yearSwitchView.updateYearText();
            }

            /**
             * Arity 1, matching the single year argument.
             */
            public YearSwitchedListener() {
                super(1);
            }
        }
        // One listener serves both fragments because it captures both final fragment references
        // created above.
        getReimburseBinding(this).yearSwitchView.setOnYearSwitchedListener(new YearSwitchedListener());
    }

    public final ReimburseSummaryViewModel getSummaryViewModel() {
        // The first call triggers the Koin lookup; later calls return the same cached instance.
        return (ReimburseSummaryViewModel) viewModel$delegate.getValue();
    }
}
