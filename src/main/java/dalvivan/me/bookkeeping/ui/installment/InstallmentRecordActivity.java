/*
 * Shows an asset's installment records in two tabs, running and finished, each backed by an
 * InstallmentRecordFragment inside a ViewPager2. The fragments receive the asset from the intent
 * and a status of 0 or 1, matching the tab order. Tab bar and pager are kept in step both ways: a
 * tab click moves the pager, and pageChangeListener moves the tab. That callback is registered in
 * initView and removed in onDestroy. dispatchTouchEvent turns pager swiping off while a gesture
 * runs more vertically than horizontally and back on when it ends. restoreState sets the title, a
 * help action and the tab bar colours.
 */
package dalvivan.me.bookkeeping.ui.installment;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.lightbookkeeping.AppHelpers;
import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.ColorRes;
import dalvivan.me.lightbookkeeping.CommonTabViewPagerBinding;
import dalvivan.me.lightbookkeeping.DrawableRes;
import dalvivan.me.lightbookkeeping.FragmentListAdapter;
import dalvivan.me.lightbookkeeping.InstallmentRecordFragment;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.TabTitleItem;
import kotlin.Unit;
import dalvivan.me.lightbookkeeping.CommonUtils;

/**
 * 分期记录
 */
@Route(path = "/bkp/IRAct")
public final class InstallmentRecordActivity extends BaseActivity {
    public static final int touchSlop;
    /**
     * Coordinates of the current gesture's ACTION_DOWN, compared against each ACTION_MOVE and
     * reset to 0 when the gesture ends.
     */
    public int startY;
    public int startX;
    /**
     * Read from the intent in initView; null if the extra is absent, and passed to both fragments
     * either way.
     */
    public Asset asset;
    /** The page's binding as createBinding() made it. */
    public ViewBinding selfPageVB;
    /**
     * Mirrors swipes and programmatic page changes onto the tab bar.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            ((CommonTabViewPagerBinding) InstallmentRecordActivity.this.selfPageVB).tabLayout.setCurrentTab(position);
        }
    };

    static {
        touchSlop = 0;
    }

    @Override
    public ViewBinding createBinding() {
        // Inflated into and attached to the base activity's content container; the field keeps the
        // generic type, so every user casts it to CommonTabViewPagerBinding.
        return selfPageVB = CommonTabViewPagerBinding.inflate(getLayoutInflater(), getContentContainer(), true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A null event skips gesture tracking but still goes to super below.
        if (event != null) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getX();
                startY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int moveX = (int) event.getX();
                int moveY = (int) event.getY();
                // Distances are measured from the down point: down at (100,100) and move to
                // (110,160) gives 10 < 60, so the gesture counts as vertical and paging is
                // disabled; equal distances keep paging on.
                if (Math.abs(moveX - startX) < Math.abs(moveY - startY)) {
                    // STEP2：判断是左右滑动还是竖直滑动
                    // 竖直滑动，手动拦截
                    ViewPager2 pager2 = ((CommonTabViewPagerBinding) selfPageVB).viewPager;
                    // The check avoids calling the setter again on every later move event of the
                    // same gesture.
                    if (pager2.isUserInputEnabled()) {
                        pager2.setUserInputEnabled(false);
                    }
                }
                break;
            }
            // Paging is turned back on on ACTION_UP or ACTION_CANCEL, and the start point is reset to 0.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                startX = 0;
                startY = 0;
                // STEP3：恢复滑动事件
                ViewPager2 pager2 = ((CommonTabViewPagerBinding) selfPageVB).viewPager;
                if (!pager2.isUserInputEnabled()) {
                    pager2.setUserInputEnabled(true);
                }
                break;
            }
            }
        }
        // The event is always forwarded and never consumed here, so child views still receive it;
        // this method only toggles pager input.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void initView() {
        CommonTabViewPagerBinding selfPageVB = (CommonTabViewPagerBinding) this.selfPageVB;

        asset = (Asset) getIntent().getParcelableExtra("KEY_ASSET");

        // tabLayout
        ArrayList<CustomTabEntity> entityList = new ArrayList<>();
        // Tab order must match the fragment list below: position 0 is running (status 0) and
        // position 1 is finished (status 1).
        entityList.add(new TabTitleItem(getString(StringRes.event_status_running)));
        entityList.add(new TabTitleItem(getString(StringRes.event_status_finished)));
        selfPageVB.tabLayout.setTabData(entityList);

        // viewPager
        ArrayList<Fragment> fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_INSTALLMENT_STATUS", 0);
        bundle.putParcelable("KEY_VIEW_ASSET", asset);
        Fragment fragment = new InstallmentRecordFragment();
        fragment.setArguments(bundle);
        fragments.add(fragment);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("KEY_INSTALLMENT_STATUS", 1);
        bundle1.putParcelable("KEY_VIEW_ASSET", asset);
        Fragment fragment1 = new InstallmentRecordFragment();
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);
        // Each fragment gets its own Bundle, since the two differ only in KEY_INSTALLMENT_STATUS.
        FragmentListAdapter adapter = new FragmentListAdapter(this, fragments);
        ViewPager2 pager2 = selfPageVB.viewPager;
        pager2.setAdapter(adapter);
        // Swiping starts enabled and is only turned off by a vertical gesture in
        // dispatchTouchEvent.
        pager2.setUserInputEnabled(true);

        // listeners
        selfPageVB.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int pos) {
                ((CommonTabViewPagerBinding) InstallmentRecordActivity.this.selfPageVB).viewPager.setCurrentItem(pos);
            }

            @Override
            public void onTabReselect(int position) {}
        });
        pager2.registerOnPageChangeCallback(pageChangeListener);
    }

    @Override
    public void onDestroy() {
        ViewPager2 pager2 = ((CommonTabViewPagerBinding) selfPageVB).viewPager;
        // Removed before super.onDestroy so the pager no longer holds the callback that references
        // this activity.
        pager2.unregisterOnPageChangeCallback(pageChangeListener);
        super.onDestroy();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        setActivityTitle(StringRes.installment_event);
        // 右侧帮助按钮
        addMenuAction(DrawableRes.ic_question_help, v -> {
            String title = getString(StringRes.installment_event);
            AppHelpers.navigateWithExtras("/base/NWAct", "KEY_WEB_TITLE", title, "KEY_WEB_URL", "https://guide.example/vip/installment");
            return Unit.INSTANCE;
        });
        CommonTabViewPagerBinding selfPageVB = (CommonTabViewPagerBinding) this.selfPageVB;

        // 自定义TabLayout样式
        selfPageVB.tabLayout.setTextSelectColor(getColor(ColorRes.colorWhite));
        selfPageVB.tabLayout.setTextUnselectColor(getColor(ColorRes.colorLightGray));
        selfPageVB.tabLayout.setIndicatorColor(getColor(ColorRes.colorWhiteDim));
        // The 12dp value is converted to pixels for this context and applied left, right and
        // bottom, with no top padding.
        int p12 = CommonUtils.dpToPxInt(12, this);
        selfPageVB.flTabLayout.setPadding(p12, 0, p12, p12);
        selfPageVB.flTabLayout.setBackgroundResource(DrawableRes.ripple_page_top_view_bg);
    }
}
