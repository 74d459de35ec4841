/*
 * Renders the 4x1 widget the same way the 2x2 provider does, and adds a third figure, monthly
 * income. Background alpha and drawable come from settings, and light or dark defaults are chosen
 * from the theme. Non-blank user-set hex colors replace those defaults. Daily expense, monthly
 * expense and monthly income come from intent extras or, when an extra is missing, from the
 * worker's 4x1 cache. The built RemoteViews, with a tap action on the whole layout, goes to every
 * placed 4x1 widget.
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

public final class RecordInfoWidgetProvider4to1 extends BaseWidgetProvider {
    @Override
    public void updateWidget(Context context, Intent intent) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                LayoutRes2.record_info_widget_4to1_provider);
        int ivWidgetBackground = ViewIds9.ivWidgetBackground;
        // Alpha is taken from the same settings value the 2x2 widget uses, so both widget sizes
        // change together.
        remoteViews.setInt(ivWidgetBackground, "setImageAlpha", AppSettings.getWidgetAlpha());
        // The corner setting chooses the rounded or rectangular ripple background, which the color
        // filter below then tints.
        remoteViews.setImageViewResource(ivWidgetBackground,
                AppSettings.isWidgetCorner() ? DrawableIds5.ripple_bg_record_widget_round
                        : DrawableIds5.ripple_bg_record_widget_rectangle);
        // Night mode forces theme 2 only when automatic dark mode is on; for example, with
        // automatic mode off the saved theme id decides even if the system is dark.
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
        // Theme defaults: the dark theme has a #252A34 background with #FFFFFF primary text, the
        // light theme the reverse, and each has its own secondary shade.
        String widgetBgColorStd = isDarkTheme ? "#252A34" : "#FFFFFF";
        String primaryTextColor = isDarkTheme ? "#FFFFFF" : "#252A34";
        String secondaryTextColor = isDarkTheme ? "#F5F5F5" : "#393E46";

        String bgColorHex = AppSettings.getWidgetBgColor2();
        // Null or blank saved background falls back to the theme default; an unreadable non-blank
        // hex makes Color.parseColor throw IllegalArgumentException and stops the update.
        remoteViews.setInt(ivWidgetBackground, "setColorFilter",
                Color.parseColor(bgColorHex != null && !StringsKt.isBlank(bgColorHex) ? bgColorHex : widgetBgColorStd));

        String primaryTextColorHex = AppSettings.getWidgetPrimaryTextColor2();
        // A non-blank saved primary color replaces the default for all three figures at once.
        if (primaryTextColorHex != null && !StringsKt.isBlank(primaryTextColorHex)) {
            primaryTextColor = primaryTextColorHex;
        }
        int tvWidgetTodayExpense = ViewIds9.tvWidgetTodayExpense;
        remoteViews.setTextColor(tvWidgetTodayExpense, Color.parseColor(primaryTextColor));
        int tvWidgetMonthExpense = ViewIds9.tvWidgetMonthExpense;
        remoteViews.setTextColor(tvWidgetMonthExpense, Color.parseColor(primaryTextColor));
        int tvWidgetMonthIncome = ViewIds9.tvWidgetMonthIncome;
        // The income figure shares the primary text color with the two expense figures.
        remoteViews.setTextColor(tvWidgetMonthIncome, Color.parseColor(primaryTextColor));

        String secondaryTextColorHex = AppSettings.getWidgetSecondaryTextColor2();
        // A non-blank saved secondary color likewise replaces the default for all three captions.
        if (secondaryTextColorHex != null && !StringsKt.isBlank(secondaryTextColorHex)) {
            secondaryTextColor = secondaryTextColorHex;
        }
        remoteViews.setTextColor(ViewIds9.tvWidgetTodayExpenseTip, Color.parseColor(secondaryTextColor));
        remoteViews.setTextColor(ViewIds9.tvWidgetMonthExpenseTip, Color.parseColor(secondaryTextColor));
        remoteViews.setTextColor(ViewIds9.tvWidgetMonthIncomeTip, Color.parseColor(secondaryTextColor));

        // Each missing extra shows the worker's cached figure, else "0.00". Sent values are displayed as given.
        // RecordWidgetWorker's update carries no extras: its figures wait in its cache.
        RecordWidgetWorker.Scheduler.Widget4x1Data cached =
                RecordWidgetWorker.Scheduler.getWidget4x1Cache().get(RecordWidgetWorker.KEY_DATA_4x1);
        // One cache read feeds every fallback: data1 for the daily expense, data2 for the monthly
        // expense and data3 for the monthly income. The 4x1 entry is read under its own key,
        // separate from the 2x2 entry.
        String averageExpenseText = intent.getStringExtra("INFO_DAY_EXPENSE");
        if (averageExpenseText == null) {
            averageExpenseText = cached != null ? AppUtils.formatMoney(cached.getData1(), false) : "0.00";
        }
        String monthExpenseText = intent.getStringExtra("INFO_MONTH_EXPENSE");
        if (monthExpenseText == null) {
            monthExpenseText = cached != null ? AppUtils.formatMoney(cached.getData2(), false) : "0.00";
        }
        // The income extra is checked on its own, so an intent may carry some figures and leave
        // the rest to the cache.
        String monthIncomeText = intent.getStringExtra("INFO_MONTH_INCOME");
        if (monthIncomeText == null) {
            monthIncomeText = cached != null ? AppUtils.formatMoney(cached.getData3(), false) : "0.00";
        }
        remoteViews.setTextViewText(tvWidgetTodayExpense, averageExpenseText);
        remoteViews.setTextViewText(tvWidgetMonthExpense, monthExpenseText);
        remoteViews.setTextViewText(tvWidgetMonthIncome, monthIncomeText);

        // The pending intent covers flWidgetLayout, so a tap on any part of the widget fires it.
        remoteViews.setOnClickPendingIntent(ViewIds9.flWidgetLayout, CommonUtils.newRecordPendingIntent(context));
        // Sends the views to every instance of this provider class, not just ids named in the
        // intent, so all placed 4x1 widgets update together.
        updateAllWidgets(context, new ComponentName(context, RecordInfoWidgetProvider4to1.class), remoteViews);
    }
}
