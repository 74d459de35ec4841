/*
 * Shows a two-column grid of eight theme choices, plus a toolbar icon that opens a popup with one
 * checkbox for letting dark mode follow the system. restoreState sets the page title, attaches the
 * menu action, sets up the grid and fills a ThemeAdapter with ThemeItem entries, each holding an
 * id, a localized name and a color resource. The menu action builds a PopupHelper anchored to the
 * tapped view. It loads the checkbox state from AppSettings.isDarkModeAuto() and passes later
 * changes to DarkModeSwitchListener, together with the popup, the activity and the anchor.
 */
package dalvivan.me.settings.ui.settings.theme;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Objects;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.BaseBindingActivity;
import dalvivan.me.lightbookkeeping.CommonRecyclerBinding;
import dalvivan.me.lightbookkeeping.DarkModeSwitchListener;
import dalvivan.me.lightbookkeeping.DrawableIds5;
import dalvivan.me.lightbookkeeping.LayoutRes;
import dalvivan.me.lightbookkeeping.PopupHelper;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.ThemeAdapter;
import dalvivan.me.lightbookkeeping.ColorRes;
import dalvivan.me.lightbookkeeping.ThemeItem;
import dalvivan.me.lightbookkeeping.ViewIds9;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThemeSkinActivity extends BaseBindingActivity {
    public static final int defaultOffset = 0;
    /**
     * Both ids are fixed at 0 by the constructor, so the getters below return 0; the visible title
     * comes from setPageTitle in restoreState.
     */
    public final int titleResId;
    public final int menuResId;

    public ThemeSkinActivity() {
        titleResId = 0;
        menuResId = 0;
    }

    public int getMenuResId() {
        return menuResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    @Override
    public ViewBinding createBinding() {
        // Passing true attaches the inflated root straight into the page container.
        return CommonRecyclerBinding.inflate(this.getLayoutInflater(), this.getPageContainer(), true);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        this.setPageTitle(StringRes.settings_app_theme_style);
        // The action's invoke casts its argument to View, so the icon must hand it the tapped
        // view, which becomes the popup anchor.
        this.setRightIcon(DrawableIds5.menu_vertical_dot, new ThemeSkinActivity.DarkAutoMenuAction());
        ViewBinding binding = this.viewBinding;
        RecyclerView recyclerViewCommon = ((CommonRecyclerBinding) binding).recyclerViewCommon;
        // Span count 2 lays the eight items out as four rows of two.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerViewCommon.setLayoutManager(layoutManager);
        binding = this.viewBinding;
        RecyclerView themeListRecyclerView = ((CommonRecyclerBinding) binding).recyclerViewCommon;
        ArrayList<ThemeItem> themeList = new ArrayList<>();
        // Ids run 1 to 8 in display order, and names are resolved through the application instance
        // rather than this activity.
        themeList.add(new ThemeItem(1, YiYuApp.getInstance().getString(StringRes.theme_default), ColorRes.colorThemeDefault));
        themeList.add(new ThemeItem(2, YiYuApp.getInstance().getString(StringRes.theme_default_dark), ColorRes.colorDarkMax));
        themeList.add(new ThemeItem(3, YiYuApp.getInstance().getString(StringRes.theme_duck_yellow), ColorRes.colorThemeDuck));
        themeList.add(new ThemeItem(4, YiYuApp.getInstance().getString(StringRes.theme_frog_green), ColorRes.colorThemeFrog));
        themeList.add(new ThemeItem(5, YiYuApp.getInstance().getString(StringRes.theme_stork_red), ColorRes.colorThemeStork));
        themeList.add(new ThemeItem(6, YiYuApp.getInstance().getString(StringRes.theme_elephant_pink), ColorRes.colorThemeElephant));
        themeList.add(new ThemeItem(7, YiYuApp.getInstance().getString(StringRes.theme_swallow_purple), ColorRes.colorThemeSwallow));
        themeList.add(new ThemeItem(8, YiYuApp.getInstance().getString(StringRes.theme_wolf_gray), ColorRes.colorThemeWolf));
        ThemeAdapter adapter = new ThemeAdapter(this, themeList);
        themeListRecyclerView.setAdapter(adapter);
    }

    /** Menu action that opens a popup with the "dark mode follows system" checkbox. */
    final class DarkAutoMenuAction extends Lambda implements Function1 {
        public final void invoke(View it) {
            final ThemeSkinActivity thiz = ThemeSkinActivity.this;
            Objects.requireNonNull(thiz);
            final PopupHelper pop = new PopupHelper(thiz);
            pop.inflateContentView(LayoutRes.popup_window_common_one_option);
            pop.setAnchor(it);
            View view = pop.getContentView();
            // If the popup has no content view, the checkbox setup is skipped but the popup is
            // still shown.
            if (view != null) {
                View found = view.findViewById(ViewIds9.checkBox);
                // The cast requires the layout's checkBox view to be an AppCompatCheckBox; any
                // other type throws ClassCastException.
                AppCompatCheckBox checkBox = (AppCompatCheckBox) found;
                checkBox.setText(thiz.getString(StringRes.settings_app_theme_style_dark_auto));
                // The checked state is set before the listener is attached, so loading the stored
                // value does not trigger a dark-mode change.
                checkBox.setChecked(AppSettings.isDarkModeAuto());
                checkBox.setOnCheckedChangeListener(new DarkModeSwitchListener(pop, thiz, it));
            }
            pop.show();
        }

        @Override
        public Object invoke(Object p1) {
            invoke((View) p1);
            return Unit.INSTANCE;
        }

        DarkAutoMenuAction() {
            // 1 is the lambda's arity, matching Function1's single parameter.
            super(1);
        }
    }
}
