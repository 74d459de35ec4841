/*
 * Builds the wish-list screen: a toolbar titled with the wish string, then two tabs backed by
 * separate WishListFragment instances that differ only in their boolean "KWT" argument (false for
 * the first, true for the second).
 */
package dalvivan.me.settings.ui.tinyfunc.wish;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import dalvivan.me.lightbookkeeping.DimensionUtils;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.WishListFragment;
import dalvivan.me.lightbookkeeping.TitleTabEntity;
import dalvivan.me.lightbookkeeping.TabEntity;

public final class WishListActivity extends BaseActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        BaseActivity.initToolbar(this, StringRes.settings_tiny_func_wish, null, 2, null);
        // Tab titles and fragments are paired by position, so this order (realizing, then
        // realized) must match the fragment list below.
        ArrayList tabs = DimensionUtils.<TabEntity>arrayListOf(new TitleTabEntity(getString(StringRes.wish_realizing)), new TitleTabEntity(getString(StringRes.wish_realized)));
        // "KWT" tells the fragment whether to list realized wishes
        Fragment realizingFragment = new WishListFragment();
        Bundle realizingArgs = new Bundle();
        realizingArgs.putBoolean("KWT", false);
        realizingFragment.setArguments(realizingArgs);
        Fragment realizedFragment = new WishListFragment();
        Bundle realizedArgs = new Bundle();
        realizedArgs.putBoolean("KWT", true);
        realizedFragment.setArguments(realizedArgs);
        // Index 0 pairs the realizing title with the false-flag fragment, and index 1 pairs the
        // realized title with the true-flag one.
        setupTabs(tabs,
                DimensionUtils.<Fragment>arrayListOf(realizingFragment, realizedFragment));
    }

}
