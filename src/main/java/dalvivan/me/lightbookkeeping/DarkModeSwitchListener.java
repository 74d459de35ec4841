/*
 * Handles the dark-mode toggle on the theme screen's popup. A new value is saved to both
 * AppSettings.darkModeAuto and the app preferences. Then, if the theme id is not 2 and the system
 * is in night mode, a THEME_CHANGED event is posted and the activity is recreated to apply it. The
 * popup is dismissed in every case.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;

import com.jeremyliao.liveeventbus.LiveEventBus;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.settings.ui.settings.theme.ThemeSkinActivity;

public final class DarkModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PopupHelper presenter;
    public final ThemeSkinActivity activity;

    public DarkModeSwitchListener(PopupHelper presenter, ThemeSkinActivity activity, View anchorView) {

        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ThemeSkinActivity skinActivity = this.activity;
        int defaultOffset = ThemeSkinActivity.defaultOffset;

        Activity activity = skinActivity.getSelf();
        AppSettings settings = AppSettings.INSTANCE;
        // Both stores are written only when the value differs, so re-checking the same state
        // writes nothing.
        if (!Boolean.valueOf(isChecked).equals(AppSettings.darkModeAuto)) {
            AppSettings.darkModeAuto = isChecked;
            YiYuApp.getInstance().getAppPreferences().setDarkModeAuto(isChecked);
        }
        if (AppSettings.getThemeId2() != 2) {
            Resources resources = YiYuApp.getInstance().getResources();
            // the system is currently in night mode
            if ((resources.getConfiguration().uiMode & 48) == 32) {
                LiveEventBus.get("THEME_CHANGED").post(null);
                activity.recreate();
            }
        }
        this.presenter.dismiss();
    }
}
