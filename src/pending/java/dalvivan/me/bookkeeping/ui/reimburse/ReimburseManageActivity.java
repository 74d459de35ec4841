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
import dalvivan.me.base.view.tablayout.CommonTabLayout;
import dalvivan.me.lightbookkeeping.CalendarUtils;
import dalvivan.me.lightbookkeeping.DialogContext;
import dalvivan.me.lightbookkeeping.ReimburseManageActivityBinding;
import dalvivan.me.lightbookkeeping.ReimburseSummaryViewModel;
import dalvivan.me.lightbookkeeping.DateRangeUtils;
import dalvivan.me.lightbookkeeping.LazyValue;
import dalvivan.me.lightbookkeeping.ThreadSafetyMode;
import dalvivan.me.lightbookkeeping.DrawableResourceIds2;
import dalvivan.me.lightbookkeeping.CustomTabEntity;
import dalvivan.me.lightbookkeeping.SyncState;
import dalvivan.me.lightbookkeeping.Unit;
import dalvivan.me.lightbookkeeping.StringResources;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.DatabaseHolder2;
import dalvivan.me.lightbookkeeping.ReimbursePageChangeCallback;
import dalvivan.me.lightbookkeeping.LayoutRes3;
import dalvivan.me.lightbookkeeping.ViewIdResources;
import dalvivan.me.lightbookkeeping.ReimburseOrAiFragment;
import dalvivan.me.lightbookkeeping.AppHelpers;
import dalvivan.me.lightbookkeeping.KoinInjectLambda;
import dalvivan.me.lightbookkeeping.OnTabSelectListener;
import dalvivan.me.lightbookkeeping.CoordinateMode;
import dalvivan.me.lightbookkeeping.FragmentListAdapter;
import dalvivan.me.lightbookkeeping.BaseTopViewActivity;
import dalvivan.me.lightbookkeeping.TabTitleItem;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.Function1;
import dalvivan.me.lightbookkeeping.ReimburseManageTopViewComponentBinding;

@Route(path = "/bkp/RMAct")
public final class ReimburseManageActivity extends BaseTopViewActivity {
    public static final int DEFAULT_INDEX = 0;
    public final String ratio;
    public final CoordinateMode coordinateMode;
    public final List<SyncState> syncStates;
    public final LazyValue viewModel$delegate;
    public final ReimbursePageChangeCallback pageChangeCallback;

    public ReimburseManageActivity() {
        super();
        this.ratio = "1:0.224";
        this.coordinateMode = CoordinateMode.COORDINATE_MANUAL;

        this.syncStates = CoroutineUtils.listOf(DatabaseHolder2.databaseModule);
        this.viewModel$delegate = CoroutineUtils.lazy(ThreadSafetyMode.SYNCHRONIZED, new KoinInjectLambda(this, null, null));
        this.pageChangeCallback = new ReimbursePageChangeCallback(this);
    }

    public static final ReimburseManageActivityBinding getReimburseBinding(ReimburseManageActivity activity) {
        return (ReimburseManageActivityBinding) activity.viewBinding;
    }

    @Override
    public String getRatio() {
        return this.ratio;
    }

    @Override
    public ViewBinding inflateBinding() {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup container = getTopViewRoot();
        // The header component is attached to the top-view root by hand, so attachToRoot stays
        // false to avoid adding it twice.
        View itemView = inflater.inflate(LayoutRes3.reimburse_manage_top_view_component, container, false);
        container.addView(itemView);

        // missingId always holds the ID being looked up, so the exception names the first view
        // that is absent. Keep each assignment just before its lookup.
        int missingId = ViewIdResources.reimburseTotal;
        TextView reimburseTotal = itemView.findViewById(ViewIdResources.reimburseTotal);
        if(reimburseTotal != null) {
            missingId = ViewIdResources.reimbursedAlready;
            TextView reimbursedAlready = itemView.findViewById(ViewIdResources.reimbursedAlready);
            if(reimbursedAlready != null) {
                missingId = ViewIdResources.tvReimburseTotal;
                TextView tvReimburseTotal = itemView.findViewById(ViewIdResources.tvReimburseTotal);
                if(tvReimburseTotal != null) {
                    missingId = ViewIdResources.tvReimbursedAlready;
                    TextView tvReimbursedAlready = itemView.findViewById(ViewIdResources.tvReimbursedAlready);
                    if(tvReimbursedAlready != null) {
                        // The cast requires the component layout's root to be a ConstraintLayout.
                        ReimburseManageTopViewComponentBinding binding2 = new ReimburseManageTopViewComponentBinding(
                            (ConstraintLayout) itemView, reimburseTotal, reimbursedAlready, tvReimburseTotal, tvReimbursedAlready);
                        return binding2;
                    }
                }
            }
        }

        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public CoordinateMode getCoordinateMode() {
        return coordinateMode;
    }

    @Override
    public List<SyncState> getSyncStates() {
        return syncStates;
    }

    @Override
    public ViewBinding createBinding() {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup container = getPageContainer();
        // This is inflated into the page container, not the top-view root that inflateBinding
        // uses.
        View itemView = inflater.inflate(LayoutRes3.reimburse_manage_activity, container, false);
        container.addView(itemView);

        // This uses the same first-missing-ID reporting as inflateBinding.
        int missingId = ViewIdResources.tabLayoutCommon;
        CommonTabLayout tabLayout = itemView.findViewById(ViewIdResources.tabLayoutCommon);
        if (tabLayout != null) {
            missingId = ViewIdResources.viewPager2Common;
            ViewPager2 pager = itemView.findViewById(ViewIdResources.viewPager2Common);
            if (pager != null) {
                missingId = ViewIdResources.yearSwitchView;
                YearSwitchView yearSwitchView = itemView.findViewById(ViewIdResources.yearSwitchView);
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
        // The year is seeded with the current year before observing, so the first summary covers
        // this year.
        this.getSummaryViewModel().yearLiveData.setValue(CalendarUtils.currentYearMonth().year);
        this.getSummaryViewModel().summary.observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                ReimburseSummary s = (ReimburseSummary) t;
                ViewBinding binding1 = ReimburseManageActivity.this.binding;
                TextView textView = ((ReimburseManageTopViewComponentBinding) binding1).tvReimbursedAlready;
                // Both amounts are re-rendered on every summary emission. Observing with this
                // activity as owner stops updates once it is destroyed.
                textView.setText(CoroutineUtils.formatMoney$default(s.getReimbursed(), null, false, 3));

                ViewBinding binding2 = ReimburseManageActivity.this.binding;
                TextView textView2 = ((ReimburseManageTopViewComponentBinding) binding2).tvReimburseTotal;
                textView2.setText(CoroutineUtils.formatMoney$default(s.getTotalReimburse(), null, false, 3));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in restoreState so the callback does not outlive the
        // activity.
        getReimburseBinding(this).viewPager2Common.unregisterOnPageChangeCallback(this.pageChangeCallback);
    }

    @Override
    public void restoreState(Bundle bundle) {
        setTopTitle(StringResources.reimburse_manage);

        /* Set top right help. */
        final class HelpIconClickListener extends LambdaBase implements Function1 {
            @Override
            public Object invoke(Object o) {
                this.invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                String title = ReimburseManageActivity.this.getString(StringResources.reimburse_manage);
                AppHelpers.navigate("/base/NWAct", "KEY_WEB_TITLE", title, "KEY_WEB_URL",
                        "https://guide.example/features/reimbursement");
            }

            public HelpIconClickListener() {
                super(1);
            }
        }
        setTitleRightIcon(DrawableResourceIds2.ic_question_help, new HelpIconClickListener());

        /* Set tab titles. */
        String firstTitle = getString(StringResources.reimburse_not);
        String secondTitle = getString(StringResources.reimbursed_already);
        ArrayList<CustomTabEntity> tabListForActivity = new ArrayList<>();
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

        // The first tab's fragment gets KEY_TYPE_REIMBURSE 1 and the second gets 0. Swapping
        // either the values or the list order changes which list appears under which title.
        final ReimburseOrAiFragment notReimburseFragment = new ReimburseOrAiFragment();
        Bundle bundle1 = new Bundle();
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
        DialogContext context = getDialogContext();
        viewPager2.setAdapter(new FragmentListAdapter(context, fragmentList));
        viewPager2.setUserInputEnabled(true);
        // Registered here and removed in onDestroy.
        viewPager2.registerOnPageChangeCallback(pageChangeCallback);

        // On a year switch, this listener pushes the new year into the summary and into both
        // fragments. The summary and tab lists then stay on the same year.
        final class YearSwitchedListener extends LambdaBase implements Function1 {
            @Override
            public Object invoke(Object o) {
                this.invoke(((Number) o).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(int year) {
                getSummaryViewModel().yearLiveData.setValue(year);
                // The two fragments read different LiveData fields: rangeLiveData for the first
                // and reimbursedRangeLiveData for the second. Each fragment must be updated
                // through its own field.
                notReimburseFragment.getViewModel().rangeLiveData.setValue(DateRangeUtils.yearRange$default(DateRangeUtils.INSTANCE, year, null, 2));
                reimbursedFragment.getViewModel().reimbursedRangeLiveData.setValue(DateRangeUtils.yearRange$default(DateRangeUtils.INSTANCE, year, null, 2));
                // The switch view's label is refreshed after the data changes.
                ReimburseManageActivity.getReimburseBinding(ReimburseManageActivity.this).yearSwitchView.updateYearText();
            }

            public YearSwitchedListener() {
                super(1);
            }
        }
        getReimburseBinding(this).yearSwitchView.setOnYearSwitchedListener(new YearSwitchedListener());
    }

    /**
     * The view model is created lazily on the first call, with synchronized initialization, so
     * every call returns the same instance.
     */
    public final ReimburseSummaryViewModel getSummaryViewModel() {
        return (ReimburseSummaryViewModel) viewModel$delegate.getValue();
    }
}
