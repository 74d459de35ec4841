/*
 * Binds each theme item to a row showing its title, a tinted preview, a lock icon and an in-use
 * marker, and switches the app theme when a row is tapped. Themes with ids 1 and 2 are free; any
 * other theme needs a VIP user, and a tap from a non-VIP user opens a charge screen through
 * ARouter instead. Both convert and the click listener read the shared static UserSession and
 * AppSettings, and they work out VIP status and the current theme id in the same way. A tap on a
 * theme other than the current one stores the new id, posts THEME_CHANGED and recreates the
 * activity.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import kotlin.jvm.internal.Intrinsics;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.settings.ui.settings.theme.ThemeSkinActivity;

public final class ThemeAdapter extends BaseQuickAdapter<ThemeItem, BaseViewHolder> {

  public final ThemeSkinActivity activity;

  {
    // The instance initializer runs before the constructor assigns activity, which is safe because
    // the listener reads the activity field only when a click happens.
    setOnItemClickListener(new OnItemClickListener() {
      @Override
      public final void onItemClick(BaseQuickAdapter<?, ?> recyclerAdapter, View view,
          int i) {
        Intrinsics.checkNotNullParameter(recyclerAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // The click position indexes straight into the adapter's data list.
        ThemeItem item = ThemeAdapter.this.getData().get(i);
        Activity activity = ThemeAdapter.this.activity;
        int themeId = item.themeId;
        // Themes 1 and 2 are free; every other theme requires VIP
        boolean freeTheme = themeId == 1 || themeId == 2;
        if (!freeTheme) {
          boolean vipUser = false;
          // VIP means hasVipFlag() is true, or vipType is not -1 and the expiry is still in the
          // future; for example, a vipType of 1 with an expiry one day ahead counts as VIP. The
          // same test appears in convert, so change both together.
          if (UserSession.currentUser != null && UserSession.loggedIn && UserSession.currentUser != null) {
            UserInfo user = UserSession.currentUser;
            if (user != null) {
              vipUser = user.hasVipFlag()
                  || (user.getVipType() != -1 && user.getVipExpireDate() > System.currentTimeMillis());
            }
          }
          if (!vipUser) {
            // A logged-in user goes to /us/VCAct and anyone else to /us/AAct, both with
            // KEY_VIP_CHARGE set; the return leaves the theme unchanged.
            if (UserSession.loggedIn && UserSession.currentUser != null) {
              ARouter.getInstance().build("/us/VCAct").withBoolean("KEY_VIP_CHARGE", true).navigation();
              return;
            }
            ARouter.getInstance().build("/us/AAct").withBoolean("KEY_VIP_CHARGE", true).navigation();
            return;
          }
          // A VIP user still goes on only when logged in, with a vipType other than -1 and with
          // isUserActive() returning false; otherwise the vip_charge_tip toast is shown.
          if (!(UserSession.loggedIn && UserSession.currentUser != null)) {
            ToastUtil.show(activity, activity.getString(StringRes.vip_charge_tip));
            return;
          }
          UserInfo user = UserSession.currentUser;
          if (user == null || user.getVipType() == -1) {
            ToastUtil.show(activity, activity.getString(StringRes.vip_charge_tip));
            return;
          }
          UserInfo currentUser = UserSession.currentUser;
          if (currentUser != null && currentUser.isUserActive()) {
            ToastUtil.show(activity, activity.getString(StringRes.vip_charge_tip));
            return;
          }
        }
        // When following the system night mode, theme 2 is in use while the system is dark
        int currentThemeId = 2;
        // For example, with auto dark mode on and the system in night mode, the current id stays 2
        // whatever is stored; in every other case it is the stored theme id.
        if (AppSettings.isDarkModeAuto()) {
          Resources resources = YiYuApp.getInstance().getResources();
          if ((resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
            currentThemeId = AppSettings.getThemeId2();
          }
        } else {
          currentThemeId = AppSettings.getThemeId2();
        }
        // Tapping the theme already in use does nothing, so the activity is not recreated
        // needlessly.
        if (themeId != currentThemeId) {
          // The id is stored before the event is posted and the activity is recreated, so
          // observers and the new activity read the new theme.
          AppSettings.setThemeId2(themeId);
          LiveEventBus.get("THEME_CHANGED").post(null);
          activity.recreate();
        }
      }
    });
  }

  public ThemeAdapter(ThemeSkinActivity themeSkinActivity,
      List<ThemeItem> list) {
    super(LayoutRes.theme_item, list);
    activity = themeSkinActivity;
  }

  @Override
  public void convert(BaseViewHolder baseViewHolder, ThemeItem themeItem) {
    Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
    Intrinsics.checkNotNullParameter(themeItem, "item");
    boolean vipUser = false;
    if (UserSession.currentUser != null && UserSession.loggedIn && UserSession.currentUser != null) {
      UserInfo user = UserSession.currentUser;
      if (user != null) {
        vipUser = user.hasVipFlag()
            || (user.getVipType() != -1 && user.getVipExpireDate() > System.currentTimeMillis());
      }
    }
    // Free themes and VIP users hide the lock icon. The in-use marker is hidden unless the item's
    // id matches the current id, so with auto dark mode in night mode only theme 2 shows it.
    baseViewHolder.setText(ViewIds9.tvThemePreview, themeItem.title).setGone(ViewIds9.ivThemeLocked, vipUser || themeItem.themeId == 1 || themeItem.themeId == 2).setGone(ViewIds9.ivThemeCurrentUse, themeItem.themeId != (AppSettings.isDarkModeAuto() && (YiYuApp.getInstance().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? 2 : AppSettings.getThemeId2()));
    ((ImageView) baseViewHolder.getView(ViewIds9.ivThemePreview))
        .setColorFilter(CommonUtils.getColor(
            getContext(), themeItem.colorRes));
  }
}
