/*
 * Shows period records in three swipeable tab pages and keeps the tab strip and the ViewPager2 in
 * step. Picking a tab moves the pager, and the page-change callback moves the tab indicator back.
 * dispatchTouchEvent turns off pager swiping while a drag is mostly vertical and turns it on again
 * when the gesture ends. createBinding stores the binding in viewBinding, and initView,
 * restoreState, onDestroy and the touch and page callbacks all cast and use that field, so it must
 * be set before any of them runs.
 */
package dalvivan.me.bookkeeping.ui.period;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.ColorRes;
import dalvivan.me.lightbookkeeping.CommonTabViewPagerBinding;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.DrawableResourceIds;
import dalvivan.me.lightbookkeeping.FragmentListAdapter;
import dalvivan.me.lightbookkeeping.PeriodListFragment;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.TabTitleItem;
import kotlin.Unit;

@Route(path = "/bkp/PRAct")
public final class PeriodRecordActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;

    @Override
    public ViewBinding createBinding() {
        // The layout is inflated straight into the title root view. The binding is kept in the
        // field so the other methods can reach the tab layout and pager.
        final CommonTabViewPagerBinding binding = CommonTabViewPagerBinding.inflate(
                getLayoutInflater(), getTitleRootView(), true
        );
        this.viewBinding = binding;
        return binding;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The action is boxed so that a null event becomes a null action, which every branch below
        // checks before reading it.
        final Integer action;
        if (ev != null) {
            action = Integer.valueOf(ev.getAction());
        } else {
            action = null;
        }
        // These are raw action codes: 0 is ACTION_DOWN, 2 is ACTION_MOVE, 1 is ACTION_UP and 3 is
        // ACTION_CANCEL. A null event or any other code is only passed on.
        if (action == null || action.intValue() != 0) {
            if (action == null || action.intValue() != 2) {
                if (action != null && (action.intValue() == 1 || action.intValue() == 3)) {
                    // The down point goes back to 0 between gestures, and the next ACTION_DOWN
                    // overwrites it.
                    this.downX = 0;
                    this.downY = 0;
                    // Swiping is turned back on only here, so a drag that turned it off stays
                    // locked until the finger lifts or the gesture is cancelled.
                    if (!((CommonTabViewPagerBinding) this.viewBinding).viewPager.isUserInputEnabled()) {
                        ((CommonTabViewPagerBinding) this.viewBinding).viewPager.setUserInputEnabled(true);
                    }
                }
            } else {
                // Stop paging while the finger moves mostly vertically
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                // For example, with a down point of (100,100) and a move to (110,140), 10 is less
                // than 40, so paging stops. A later, more horizontal move in the same gesture does
                // not turn it back on.
                if (Math.abs(x - this.downX) < Math.abs(y - this.downY) && ((CommonTabViewPagerBinding) this.viewBinding).viewPager.isUserInputEnabled()) {
                    ((CommonTabViewPagerBinding) this.viewBinding).viewPager.setUserInputEnabled(false);
                }
            }
        } else {
            // The event is known to be non-null here because its action is 0.
            this.downX = (int) ev.getX();
            this.downY = (int) ev.getY();
        }
        // The event is always handed on and is never consumed here, so child views still get every
        // touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initView() {
        final ArrayList<CustomTabEntity> collection = new ArrayList<>();
        // Tab titles are added in the same order as the fragments below, so tab i and page i show
        // the same list.
        String string = getString(StringRes.event_status_running);
        collection.add(new TabTitleItem(string));
        string = getString(StringRes.event_status_finished);
        collection.add(new TabTitleItem(string));
        string = getString(StringRes.event_status_stopped);
        collection.add(new TabTitleItem(string));
        ((CommonTabViewPagerBinding) this.viewBinding).tabLayout.setTabData(collection);
        final ArrayList<Fragment> list = new ArrayList<>();
        // The list order is the page order used by the adapter, matching the three tabs above.
        list.add(PeriodListFragment.newInstance(0));
        list.add(PeriodListFragment.newInstance(1));
        list.add(PeriodListFragment.newInstance(2));
        ((CommonTabViewPagerBinding) this.viewBinding).tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                // This handles the tab-to-pager direction; pageChangeCallback handles
                // pager-to-tab.
                final ViewPager2 viewPager2Common = ((CommonTabViewPagerBinding) PeriodRecordActivity.this.viewBinding).viewPager;
                viewPager2Common.setCurrentItem(position);
            }
        });
        final ViewPager2 viewPager = ((CommonTabViewPagerBinding) this.viewBinding).viewPager;
        viewPager.setAdapter(new FragmentListAdapter(this, list));
        viewPager.setUserInputEnabled(true);
        // The callback registered here is removed in onDestroy.
        viewPager.registerOnPageChangeCallback(this.pageChangeCallback);
    }

    /**
     * The callback is unregistered before super.onDestroy, so the pager drops its reference to
     * this inner callback and, through it, to the activity.
     */
    @Override
    public void onDestroy() {
        ((CommonTabViewPagerBinding) this.viewBinding).viewPager.unregisterOnPageChangeCallback(this.pageChangeCallback);
        super.onDestroy();
    }

    @Override
    public void restoreState(Bundle bundle) {
        setActivityTitle(StringRes.record_period);
        // The help action opens a web page route, passing the page title and URL as extras. It
        // returns Unit.INSTANCE because the listener is a Kotlin function type.
        addMenuAction(DrawableResourceIds.ic_question_help, it -> {
            final String string = this.getString(StringRes.record_period);
            final String url = "https://guide.app.example/vip/periodrecord";
            ARouter.getInstance().build("/base/NWAct").withString("KEY_WEB_TITLE", string).withString("KEY_WEB_URL", url).navigation();
            return Unit.INSTANCE;
        });
        ((CommonTabViewPagerBinding) this.viewBinding).tabLayout.setTextSelectColor(getColor(ColorRes.colorWhite));
        ((CommonTabViewPagerBinding) this.viewBinding).tabLayout.setTextUnselectColor(getColor(ColorRes.colorLightGray));
        ((CommonTabViewPagerBinding) this.viewBinding).tabLayout.setIndicatorColor(getColor(ColorRes.colorWhiteDim));
        // 12 dp is converted to pixels once and used for the left, right and bottom padding, with
        // the top left at 0.
        final int dpToPxInt = CommonUtils.dpToPxInt(12, this);
        ((CommonTabViewPagerBinding) this.viewBinding).flTabLayout.setPadding(dpToPxInt, 0, dpToPxInt, dpToPxInt);
        ((CommonTabViewPagerBinding) this.viewBinding).flTabLayout.setBackgroundResource(DrawableResourceIds.ripple_page_top_view_bg);
    }

    /** The page's binding as createBinding() made it. */
    public ViewBinding viewBinding;

    /**
     * This is the ACTION_DOWN point of the current gesture in pixels, truncated to int, and it is
     * 0 between gestures.
     */
    public int downX;
    public int downY;
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            ((CommonTabViewPagerBinding) PeriodRecordActivity.this.viewBinding).tabLayout.setCurrentTab(position);
        }
    };
}
