/*
 * Base activity that applies a theme before the parent's onCreate and recreates itself on each
 * "THEME_CHANGED" event. It uses the dark theme when following the system while the system is in
 * night mode. Otherwise it maps the stored theme mode number to a style.
 */
package dalvivan.me.lightbookkeeping;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;

import dalvivan.me.base.core.YiYuApp;

public abstract class ThemedActivity extends BaseActivity {
    public void applyTheme() {
        Intrinsics.checkNotNullParameter(this, "activity");
        AppSettings settings = AppSettings.INSTANCE;
        int theme;
        // 跟随系统深色模式时优先使用深色主题
        if (AppSettings.isFollowSystemTheme()) {
            Resources resources = YiYuApp.getInstance().getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "YiYuApp.INSTANCE.resources");
            // If following the system but the device is not in night mode, control falls through
            // to the stored mode below rather than forcing the light theme.
            if ((resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                theme = ThemeStyles.AppTheme_YiYuApp_Dark;
                setTheme(theme);
                return;
            }
        }
        // Mode 1 and any unlisted value both give AppTheme_YiYuApp: for example, mode 0 or 9 falls
        // to the default.
        switch (AppSettings.getThemeMode()) {
            case 1:
                theme = ThemeStyles.AppTheme_YiYuApp;
                break;
            case 2:
                theme = ThemeStyles.AppTheme_YiYuApp_Dark;
                break;
            case 3:
                theme = ThemeStyles.YiYuTheme_DuckYellow;
                break;
            case 4:
                theme = ThemeStyles.YiYuTheme_FrogGreen;
                break;
            case 5:
                theme = ThemeStyles.YiYuTheme_StorkRed;
                break;
            case 6:
                theme = ThemeStyles.YiYuTheme_ElephantPink;
                break;
            case 7:
                theme = ThemeStyles.YiYuTheme_SwallowPurple;
                break;
            case 8:
                theme = ThemeStyles.YiYuTheme_WolfGray;
                break;
            default:
                theme = ThemeStyles.AppTheme_YiYuApp;
                break;
        }
        setTheme(theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate because Android applies setTheme only to views
        // created after it.
        applyTheme();
        super.onCreate(savedInstanceState);
        // The observer is bound to this activity's lifecycle. recreate reruns onCreate, so
        // applyTheme picks up the new settings.
        LiveEventBus.get("THEME_CHANGED").observe(this, it -> this.recreate());
    }
}
