/*
 * Screen that ARouter can open at /ms/MSAct. It shows a MoneySaveFragment and paints the status
 * and navigation bars with the theme's primary color. The bar library picks dark or light bar
 * icons on its own.
 */
package dalvivan.me.moneysave;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;

import dalvivan.me.lightbookkeeping.Checks;
import dalvivan.me.lightbookkeeping.MoneySaveFragment;
import dalvivan.me.lightbookkeeping.ThemeColors;
import dalvivan.me.lightbookkeeping.ThemeRes;
import dalvivan.me.lightbookkeeping.BaseActivity;

@Route(path="/ms/MSAct")
public final class MoneySaveActivity extends BaseActivity {
    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        // Runs after the base class has done its own creation work.
        this.initFragment();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this, false);
        Checks.checkNotNullExpressionValue(immersionBar, "this");
        immersionBar.statusBarColorInt(ThemeColors.themeColorDefault(this, ThemeRes.colorThemePrimary, 0, 2));
        immersionBar.navigationBarColorInt(ThemeColors.themeColorDefault(this, ThemeRes.colorThemePrimary, 0, 2));
        immersionBar.autoDarkModeEnable(true);
        // Applies all the settings made above, so it must come after them.
        immersionBar.init();
    }

    @Override
    public Fragment createFragment() {
        return new MoneySaveFragment();
    }
}
