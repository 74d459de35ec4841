/*
 * Hosts AssetManageFragment as a routed container activity and passes it two flags. restoreState
 * copies the intent's show-dialog extra into a field, which createFragment then puts into the
 * fragment's arguments.
 */
package dalvivan.me.bookkeeping.ui.assets.manage;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import dalvivan.me.lightbookkeeping.AssetManageFragment;
import dalvivan.me.lightbookkeeping.BaseContainerActivity;

@Route(path = "/bkp/AMAct")
public final class AssetManageActivity extends BaseContainerActivity {
    @Override
    public Fragment createFragment() {
        Fragment fragment = new AssetManageFragment();
        Bundle bundle = new Bundle();
        // Marks the fragment as not opened from the home screen.
        bundle.putBoolean("KEY_FROM_HOME", false);
        bundle.putBoolean("KEY_SHOW_ADD_ASSET_DIRECT", this.showAddAssetDirect);
        fragment.setArguments(bundle);
        return fragment;
    }

    public boolean showAddAssetDirect;

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Read before super.restoreState, so the flag is already set if the fragment is created
        // there; a missing extra means false.
        showAddAssetDirect = getIntent().getBooleanExtra("KEY_SHOW_ADD_ASSET_DIALOG_DIRECT", false);

        super.restoreState(savedInstanceState);

        initTitleView();
    }

}
