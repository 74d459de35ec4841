/*
 * Renders the 2x2 expense widget when an update broadcast arrives. It takes the background
 * drawable and alpha from settings and picks light or dark default colors. Non-blank user-set hex
 * colors override those defaults. The daily and monthly expense texts come from intent extras, or
 * else from the worker's 2x2 cache. The finished RemoteViews, with a tap action on the whole
 * layout, is pushed to every placed instance of this provider.
 */
package dalvivan.me.settings.ui.widget.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.widget.RemoteViews;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.widget.RecordWidgetWorker;
import dalvivan.me.lightbookkeeping.AppUtils;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.DrawableIds5;
import dalvivan.me.lightbookkeeping.LayoutRes2;
import kotlin.text.StringsKt;
import dalvivan.me.lightbookkeeping.ViewIds9;

public final class RecordInfoWidgetProvider2to2 extends BaseWidgetProvider {
    @Override
    public void updateWidget(Context context, Intent intent) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                LayoutRes2.record_info_widget_2to2_provider);
        int ivWidgetBackground = ViewIds9.ivWidgetBackground;
        // Alpha is read from settings on every update and applied through the background image's
        // setImageAlpha method.
        remoteViews.setInt(ivWidgetBackground, "setImageAlpha", AppSettings.getWidgetAlpha());
        // The corner setting picks the rounded or rectangular ripple background; the color filter
        // set below tints whichever one is chosen.
        remoteViews.setImageViewResource(ivWidgetBackground,
                AppSettings.isWidgetCorner() ? DrawableIds5.ripple_bg_record_widget_round
                        : DrawableIds5.ripple_bg_record_widget_rectangle);
        // Automatic dark mode forces theme 2 only while the system is in night mode; otherwise the
        // saved id is used. So with automatic mode on in daytime, a saved id of 2 still gives the
        // dark colors.
        int themeId;
        if (AppSettings.isDarkModeAuto()) {
            Resources resources = YiYuApp.getInstance().getResources();
            if ((resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES) {
                themeId = 2;
            } else {
                themeId = AppSettings.getThemeId2();
            }
        } else {
            themeId = AppSettings.getThemeId2();
        }
        // Theme id 2 is the dark theme
        boolean isDarkTheme = themeId == 2;
        // The dark theme starts from a #252A34 background with #FFFFFF primary text, and the light
        // theme from the reverse pair; secondary text gets its own shade per theme.
        String widgetBgColorStd = isDarkTheme ? "#252A34" : "#FFFFFF";
        String primaryTextColor = isDarkTheme ? "#FFFFFF" : "#252A34";
        String secondaryTextColor = isDarkTheme ? "#F5F5F5" : "#393E46";

        String bgColorHex = AppSettings.getWidgetBgColor2();
        // A null or blank saved background color falls back to the theme default. A non-blank
        // value that Color.parseColor cannot read throws IllegalArgumentException and ends the
        // update before any widget is touched.
        remoteViews.setInt(ivWidgetBackground, "setColorFilter",
                Color.parseColor(bgColorHex != null && !StringsKt.isBlank(bgColorHex) ? bgColorHex : widgetBgColorStd));

        String primaryTextColorHex = AppSettings.getWidgetPrimaryTextColor2();
        // Only a non-blank saved value replaces the default primary color, and that one color is
        // used for both expense figures.
        if (primaryTextColorHex != null && !StringsKt.isBlank(primaryTextColorHex)) {
            primaryTextColor = primaryTextColorHex;
        }
        int tvWidgetTodayExpense = ViewIds9.tvWidgetTodayExpense;
        remoteViews.setTextColor(tvWidgetTodayExpense, Color.parseColor(primaryTextColor));
        int tvWidgetMonthExpense = ViewIds9.tvWidgetMonthExpense;
        remoteViews.setTextColor(tvWidgetMonthExpense, Color.parseColor(primaryTextColor));

        String secondaryTextColorHex = AppSettings.getWidgetSecondaryTextColor2();
        // The same non-blank rule applies to the secondary color used by both caption texts.
        if (secondaryTextColorHex != null && !StringsKt.isBlank(secondaryTextColorHex)) {
            secondaryTextColor = secondaryTextColorHex;
        }
        remoteViews.setTextColor(ViewIds9.tvWidgetTodayExpenseTip, Color.parseColor(secondaryTextColor));
        remoteViews.setTextColor(ViewIds9.tvWidgetMonthExpenseTip, Color.parseColor(secondaryTextColor));

        // A missing extra shows the worker's cached figure, else "0.00". Present values are shown exactly as sent, with no
        // formatting here.
        // RecordWidgetWorker's update carries no extras: its figures wait in its cache.
        RecordWidgetWorker.Scheduler.Widget2x2Data cached =
                RecordWidgetWorker.Scheduler.getWidget2x2Cache().get(RecordWidgetWorker.KEY_DATA_2x2);
        // The cache is read once, before either extra, and a single cached entry supplies both
        // fallbacks: data1 for the daily text and data2 for the monthly text.
        String averageExpenseText = intent.getStringExtra("INFO_DAY_EXPENSE");
        if (averageExpenseText == null) {
            averageExpenseText = cached != null ? AppUtils.formatMoney(cached.getData1(), false) : "0.00";
        }
        String monthExpenseText = intent.getStringExtra("INFO_MONTH_EXPENSE");
        if (monthExpenseText == null) {
            monthExpenseText = cached != null ? AppUtils.formatMoney(cached.getData2(), false) : "0.00";
        }
        remoteViews.setTextViewText(tvWidgetTodayExpense, averageExpenseText);
        remoteViews.setTextViewText(tvWidgetMonthExpense, monthExpenseText);

        // The pending intent is attached to flWidgetLayout, so a tap anywhere on the widget fires
        // it.
        remoteViews.setOnClickPendingIntent(ViewIds9.flWidgetLayout, CommonUtils.newRecordPendingIntent(context));
        // Targets every instance of this provider class rather than only the ids carried by the
        // intent, so one broadcast refreshes all placed 2x2 widgets.
        updateAllWidgets(context, new ComponentName(context, RecordInfoWidgetProvider2to2.class), remoteViews);
    }
}
