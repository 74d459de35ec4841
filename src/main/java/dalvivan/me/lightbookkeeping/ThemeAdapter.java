package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.settings.ui.settings.theme.ThemeSkinActivity;

/**
 * Lists theme items. Tapping one applies that theme, after a VIP check unless the theme is free.
 */
public final class ThemeAdapter extends RecyclerAdapter<ThemeItem, BaseViewHolder> {

  public final ThemeSkinActivity activity;

  {
    // Registered in an instance initializer, so every adapter has the listener before its
    // constructor body runs.
    setOnItemClickListener(new ItemClickListener() {
      @Override
      public final void onItemClick(RecyclerAdapter<?, ?> recyclerAdapter, View view,
          int i) {
        RuntimeChecks.checkParameterNotNull(recyclerAdapter, "<anonymous parameter 0>");
        RuntimeChecks.checkParameterNotNull(view, "<anonymous parameter 1>");
        ThemeItem item = ThemeAdapter.this.data.get(i);
        Activity activity = ThemeAdapter.this.activity;
        int themeId = item.themeId;
        // Themes 1 and 2 are free; every other theme requires VIP
        boolean freeTheme = themeId == 1 || themeId == 2;
        if (!freeTheme) {
          // A VIP user has a permanent VIP, or a VIP type other than -1 that expires after the
          // current time in milliseconds. convert uses the same rule.
          boolean vipUser = false;
          if (UserSession.user != null && UserSession.signedIn && UserSession.user != null) {
            UserInfo user = UserSession.user;
            if (user != null) {
              vipUser = UserExtensions.isPermanentVip(user)
                  || (user.getVipType() != -1 && user.getVipExpireTime() > System.currentTimeMillis());
            }
          }
          // A non-VIP user goes to a charge screen instead: one route when signed in, another
          // otherwise. Both routes pass KEY_VIP_CHARGE as true.
          if (!vipUser) {
            if (UserSession.signedIn && UserSession.user != null) {
              Router.getInstance().build("/us/VCAct").withBoolean("KEY_VIP_CHARGE", true).navigation();
              return;
            }
            Router.getInstance().build("/us/AAct").withBoolean("KEY_VIP_CHARGE", true).navigation();
            return;
          }
          // A VIP user still gets a toast and no change when signed out, when the VIP type is -1,
          // or when hasVipRestriction holds.
          if (!(UserSession.signedIn && UserSession.user != null)) {
            Toaster.INSTANCE.show(Prompts.vip.text);
            return;
          }
          UserInfo user = UserSession.user;
          if (user == null || user.getVipType() == -1) {
            Toaster.INSTANCE.show(Prompts.vip.text);
            return;
          }
          UserInfo currentUser = UserSession.user;
          if (currentUser != null && UserExtensions.hasVipRestriction(currentUser)) {
            Toaster.INSTANCE.show(Prompts.vip.text);
            return;
          }
        }
        // When following the system night mode, theme 2 is in use while the system is dark
        int currentThemeId = 2;
        if (AppSettings.isDarkModeAuto()) {
          Resources resources = YiYuApp.getInstance().getResources();
          if ((resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
            currentThemeId = AppSettings.getThemeId();
          }
        } else {
          currentThemeId = AppSettings.getThemeId();
        }
        // The theme is saved only when it differs from the one in use. THEME_CHANGED is then
        // posted with no payload, and the activity is recreated. Tapping the theme already in use
        // does nothing.
        if (themeId != currentThemeId) {
          AppSettings.setThemeId(themeId);
          LiveEventBus.get("THEME_CHANGED").post(null);
          activity.recreate();
        }
      }
    });
  }

  public ThemeAdapter(ThemeSkinActivity themeSkinActivity,
      List<ThemeItem> list) {
    super(LayoutIds.theme_item, list);
    activity = themeSkinActivity;
  }

  @Override
  public void convert(BaseViewHolder baseViewHolder, ThemeItem themeItem) {
    RuntimeChecks.checkParameterNotNull(baseViewHolder, "holder");
    RuntimeChecks.checkParameterNotNull(themeItem, "item");
    boolean vipUser = false;
    if (UserSession.user != null && UserSession.signedIn && UserSession.user != null) {
      UserInfo user = UserSession.user;
      if (user != null) {
        vipUser = UserExtensions.isPermanentVip(user)
            || (user.getVipType() != -1 && user.getVipExpireTime() > System.currentTimeMillis());
      }
    }
    // The lock icon is hidden for VIP users and for themes 1 and 2. The in-use mark shows only on
    // the effective theme, which is 2 while the system is dark under auto mode.
    baseViewHolder.setText(ViewIds.tvThemePreview, themeItem.title).setGone(ViewIds.ivThemeLocked, vipUser || themeItem.themeId == 1 || themeItem.themeId == 2).setGone(ViewIds.ivThemeCurrentUse, themeItem.themeId != (AppSettings.isDarkModeAuto() && (YiYuApp.getInstance().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? 2 : AppSettings.getThemeId()));
    ((ImageView) baseViewHolder.getView(ViewIds.ivThemePreview))
        .setColorFilter(Colors.getColor(
            getContext(), themeItem.colorRes));
  }
}
