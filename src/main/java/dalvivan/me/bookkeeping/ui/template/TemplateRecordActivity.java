/*
 * Builds the template-record screen: a tab strip above a ViewPager2 that pages between
 * TemplateFragment instances created with 0, 1 and, when AppSettings.isAssetEnable2() is true, 2.
 * createBinding inflates the shared tab-and-pager layout into the host's root container.
 * restoreState then reads that binding back through viewBinding to set the title, a help action,
 * the tab margins, the tab labels and the pager adapter. Tab taps drive the pager through the
 * select listener. pageChangeCallback is registered on the pager at the end of restoreState and
 * unregistered in onDestroy.
 */
package dalvivan.me.bookkeeping.ui.template;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;

import dalvivan.me.lightbookkeeping.AppCompatActivityHost;
import dalvivan.me.lightbookkeeping.AppHelpers;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.ArgChecks;
import dalvivan.me.lightbookkeeping.CommonTabViewPagerBinding;
import com.flyco.tablayout.listener.CustomTabEntity;
import dalvivan.me.lightbookkeeping.DimenRes3;
import dalvivan.me.lightbookkeeping.DrawableResourceIds2;
import dalvivan.me.lightbookkeeping.FragmentListAdapter;
import com.flyco.tablayout.listener.OnTabSelectListener;
import dalvivan.me.lightbookkeeping.PageChangeCallback;
import dalvivan.me.lightbookkeeping.StringResIds;
import dalvivan.me.lightbookkeeping.TabTitleItem;
import dalvivan.me.lightbookkeeping.TemplateFragment;
import kotlin.Unit;
import dalvivan.me.lightbookkeeping.UiUtils;

@Route(path = "/bkp/RTAct")
public final class TemplateRecordActivity extends AppCompatActivityHost {
    public static final int DEFAULT_TAB_INDEX = 0;
    /**
     * The constructor fixes both resource ids at 0, and getContentResId and getContainerResId
     * return them unchanged.
     */
    public final int contentResId;
    public final int containerResId;

    public TemplateRecordActivity() {
        contentResId = 0;
        containerResId = 0;
    }

    /**
     * Built with this activity when the activity is constructed; it is registered on the pager at
     * the end of restoreState and unregistered in onDestroy, so those two calls stay paired.
     */
    public final PageChangeCallback pageChangeCallback = new PageChangeCallback(this);

    @Override
    public int getContainerResId() {
        return containerResId;
    }

    @Override
    public ViewBinding createBinding() {
        // attachToParent is true, so the layout joins the root container here; the returned
        // binding is what every other method later reads back from viewBinding.
        CommonTabViewPagerBinding binding = CommonTabViewPagerBinding.inflate(getLayoutInflater(), getRootContainer(), true);
        ArgChecks.checkValue(binding, "CommonTabAndViewpager2Ac\u2026           true\n        )");
        return binding;
    }

    @Override
    public int getContentResId() {
        return contentResId;
    }

    @Override
    public void onDestroy() {
        ViewBinding binding = viewBinding;
        ArgChecks.checkNotNull(binding);
        CommonTabViewPagerBinding selfPageVB = (CommonTabViewPagerBinding) binding;
        // Unregisters before super.onDestroy so the pager no longer holds the callback when
        // teardown continues; the cast relies on createBinding having produced this binding type.
        selfPageVB.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        super.onDestroy();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        setTitleRes(StringResIds.template_record);
        // The help icon opens the web route with the template_record title and a guide URL as
        // extras; returning Unit.INSTANCE satisfies the Kotlin function type the action expects.
        addRightIconAction(DrawableResourceIds2.ic_question_help, view -> {
            String transactionRecordWebTitle = getString(StringResIds.template_record);
            ArgChecks.checkValue(transactionRecordWebTitle, "getString(R.string.template_record)");
            AppHelpers.navigateWithExtras("/base/NWAct", "KEY_WEB_TITLE", transactionRecordWebTitle, "KEY_WEB_URL",
                    "https://guide.app-docs.example/features/template");
            return Unit.INSTANCE;
        });
        final int gap = UiUtils.getDimenIntPixels(this, DimenRes3.yi_yu_global_item_gap);
        ViewBinding binding = viewBinding;
        ArgChecks.checkNotNull(binding);
        CommonTabViewPagerBinding selfPageVB = (CommonTabViewPagerBinding) binding;
        View tabLayoutCommon = selfPageVB.tabLayout;
        ArgChecks.checkValue(tabLayoutCommon, "selfPageVB.tabLayoutCommon");
        ViewGroup.LayoutParams flp = tabLayoutCommon.getLayoutParams();
        // Margins are set only when the tab layout's params are FrameLayout params; any other type
        // leaves it untouched. Example: a gap of 12 px gives left and top margins of 12 px and
        // zero right and bottom margins.
        FrameLayout.LayoutParams flpNew = flp instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) flp : null;
        if (flpNew != null) flpNew.setMargins(gap, gap, 0, 0);
        // Labels and fragments are appended in matching order, so tab i pages to fragment i;
        // adding one without the other would shift every later pairing.
        ArrayList<CustomTabEntity> tLogEntityList = new ArrayList<>();
        tLogEntityList.add(new TabTitleItem(getString(StringResIds.type_expense)));
        tLogEntityList.add(new TabTitleItem(getString(StringResIds.type_income)));

        ArrayList<Fragment> fragList = new ArrayList<>();
        fragList.add(TemplateFragment.newInstance(0));
        fragList.add(TemplateFragment.newInstance(1));

        boolean complexAsset = AppSettings.isAssetEnable2();
        // The third label and its fragment are added together, giving two or three pages depending
        // on this setting.
        if (complexAsset) {
            tLogEntityList.add(new TabTitleItem(getString(StringResIds.type_transfer)));
            fragList.add(TemplateFragment.newInstance(2));
        }

        ViewBinding binding1 = viewBinding;
        ArgChecks.checkNotNull(binding1);
        ((CommonTabViewPagerBinding) binding1).tabLayout.setTabData(tLogEntityList);
        ViewBinding binding2 = viewBinding;
        ArgChecks.checkNotNull(binding2);
        ((CommonTabViewPagerBinding) binding2).tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ViewBinding pageBinding = viewBinding;
                ArgChecks.checkNotNull(pageBinding);
                CommonTabViewPagerBinding selfPageVB = (CommonTabViewPagerBinding) pageBinding;
                ViewPager2 viewPager2Common = selfPageVB.viewPager;
                ArgChecks.checkValue(viewPager2Common, "selfPageVB.viewPager2Common");
                // A tab tap moves the pager to the same index, which stays in range because both
                // lists have the same length.
                viewPager2Common.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {}
        });

        ViewBinding binding3 = viewBinding;
        ArgChecks.checkNotNull(binding3);
        ViewPager2 viewPager2 = ((CommonTabViewPagerBinding) binding3).viewPager;
        // The adapter pages through fragList in the order built above; enabling user input lets a
        // swipe change pages as well as a tab tap.
        FragmentListAdapter listAdapter = new FragmentListAdapter(obtainFragmentManager(), fragList);
        viewPager2.setAdapter(listAdapter);
        viewPager2.setUserInputEnabled(true);
        viewPager2.registerOnPageChangeCallback(pageChangeCallback);
    }
}
