/*
 * Keeps home-screen widgets showing today's expense and this month's expense and income, and opens
 * the new-record screen on tap. updateWidget, also reached from onUpdate, checks AppSession's
 * widget-enabled flag and enqueues RecordWidgetService. onReceive then turns an
 * ACTION_APPWIDGET_UPDATE intent into one RemoteViews, styled from the user's preferences, and
 * pushes it to every instance. onEnabled and onDisabled keep that flag in step with whether any
 * instance exists, so updateWidget does nothing once the last one is removed.
 */
package dalvivan.me.base.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.annotation.ColorInt
import androidx.core.app.JobIntentService
import dalvivan.me.base.common.AsyncHelper
import dalvivan.me.base.core.AppSession
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.lightbookkeeping.AppLog
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.ResUtils

class RecordWidget : AppWidgetProvider() {
    companion object {
        fun updateWidget(context: Context) {
            // Returns at once while no widget is placed; otherwise the enqueue runs through
            // AsyncHelper so the caller does not wait on it.
            if (!AppSession.instance.isWidgetEnabled()) return

            val applicationContext = context.applicationContext ?: YiYuApp.instance.applicationContext
            AsyncHelper.runAsync {
                // JobIntentService needs the same job id, here 1, on every enqueue for one
                // service; the Intent carries no extras.
                JobIntentService.enqueueWork(
                    applicationContext,
                    RecordWidgetService::class.java,
                    1,
                    Intent()
                )
            }
        }
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        AppLog.log("RecordWidget", "onAppWidgetOptionsChanged()")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        AppLog.log("RecordWidget", "onDeleted()")
    }

    override fun onDisabled(context: Context) {
        AppLog.log("RecordWidget", "onDisabled()")
        AppSession.instance.setWidgetEnabled(false)
    }

    override fun onEnabled(context: Context) {
        AppLog.log("RecordWidget", "onEnabled()")
        AppSession.instance.setWidgetEnabled(true)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The base class routes the standard widget actions to onUpdate, onEnabled, onDisabled and
        // the other callbacks before the handling below.
        super.onReceive(context, intent)
        AppLog.log("RecordWidget", "onReceive()")
        AppLog.log("RecordWidget", "onReceive(context): $context")
        AppLog.log("RecordWidget", "onReceive(intent): $intent")
        with(AppSession.instance) {

            if (context == null) return
            intent ?: return

            // Only update broadcasts redraw; a null context or intent above also ends handling
            // with nothing drawn.
            if (intent.action != AppWidgetManager.ACTION_APPWIDGET_UPDATE) return

            AppLog.log("RecordWidget", "开始更新小部件")
            // One RemoteViews is built once and applied to every instance, so all of them look
            // alike.
            val views = RemoteViews(context.packageName, R.layout.record_widget)

            // set view style by user preference
            R.id.ivWidgetBackground.also { ivId ->
                views.setInt(ivId, "setImageAlpha", getWidgetImageAlpha())
                // setImageAlpha above is invoked by name on the remote ImageView and takes 0
                // (transparent) to 255 (opaque).
                views.setImageViewResource(ivId, if (isRoundBackground()) R.drawable.ripple_round_all_12_white_to_dark_medium else R.drawable.ripple_rectangle_white_to_dark_medium)
                getWidgetIconTint().let {
                    // An empty preference means the theme colour resource is used. Any other value
                    // goes to Color.parseColor, which takes forms such as #RRGGBB or #AARRGGBB and
                    // throws IllegalArgumentException otherwise, aborting the update. The same
                    // rule covers the amount and label colours below.
                    if (it != "") views.setInt(ivId, "setColorFilter", Color.parseColor(it))
                    else views.setInt(ivId, "setColorFilter", ResUtils.getColor(context, R.color.colorWhiteToDarkMedium))
                }
            }
            getWidgetAmountColor().let {
                if (it != "") setExpenseColor(views, it)
                else setExpenseColor(views, ResUtils.getColor(context, R.color.colorDarkMediumToWhite))
            }
            getWidgetTipColor().let {
                if (it != "") setTipColor(views, it)
                else setTipColor(views, ResUtils.getColor(context, R.color.colorDarkMinToWhiteDim))
            }

            // show info
            val infoToday = intent.getStringExtra("INFO_DAY_EXPENSE") ?: "0.00"
            // A missing extra shows "0.00"; the strings are displayed as given.
            val infoMonthExpense = intent.getStringExtra("INFO_MONTH_EXPENSE") ?: "0.00"
            val infoMonthIncome = intent.getStringExtra("INFO_MONTH_INCOME") ?: "0.00"
            with(views) {
                setTextViewText(R.id.tvWidgetTodayExpense, infoToday)
                setTextViewText(R.id.tvWidgetMonthExpense, infoMonthExpense)
                setTextViewText(R.id.tvWidgetMonthIncome, infoMonthIncome)
            }

            // 把 pending intent 交给 views
            views.setOnClickPendingIntent(R.id.flWidgetLayout, createPendingIntent(context))

            AppWidgetManager.getInstance(context).run {
                // Uses all instance ids of this provider, not those in the intent, so one
                // broadcast redraws every instance; with none the loop does nothing.
                getAppWidgetIds(ComponentName(context, RecordWidget::class.java)).forEach {
                    updateAppWidget(it, views)
                }
            }
        }
    }


    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        AppLog.log("RecordWidget", "OnRestored()")
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        AppLog.log("RecordWidget", "onUpdate()")
        // Does not draw here; it only calls updateWidget, so nothing happens while the enabled
        // flag is false or the context is null.
        context?.let {
            updateWidget(it)
        }
    }

    private fun createPendingIntent(context: Context): PendingIntent {
        // The activity is looked up by name at run time, so a missing class throws
        // ClassNotFoundException here rather than failing the build.
        val intent = Intent(context, Class.forName("dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity"))
            .apply {
                putExtra("KEY_INDICATE_FROM_WIDGET", true)
            }
        // FLAG_IMMUTABLE exists only from API 23. With request code 0, each call returns the same
        // PendingIntent with its extras replaced.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getActivity(context, 0, intent, flag)
    }

    private fun setExpenseColor(views: RemoteViews, @ColorInt color: Int) {
        views.run {
            setTextColor(R.id.tvWidgetTodayExpense, color)
            setTextColor(R.id.tvWidgetMonthExpense, color)
            setTextColor(R.id.tvWidgetMonthIncome, color)
        }
    }

    private fun setTipColor(views: RemoteViews, @ColorInt color: Int) {
        views.run {
            setTextColor(R.id.tvWidgetTodayExpenseTip, color)
            setTextColor(R.id.tvWidgetMonthExpenseTip, color)
            setTextColor(R.id.tvWidgetMonthIncomeTip, color)
        }
    }

    private fun setExpenseColor(views: RemoteViews, color: String) {
        views.run {
            setTextColor(R.id.tvWidgetTodayExpense, Color.parseColor(color))
            setTextColor(R.id.tvWidgetMonthExpense, Color.parseColor(color))
            setTextColor(R.id.tvWidgetMonthIncome, Color.parseColor(color))
        }
    }

    private fun setTipColor(views: RemoteViews, color: String) {
        views.run {
            setTextColor(R.id.tvWidgetTodayExpenseTip, Color.parseColor(color))
            setTextColor(R.id.tvWidgetMonthExpenseTip, Color.parseColor(color))
            setTextColor(R.id.tvWidgetMonthIncomeTip, Color.parseColor(color))
        }
    }
}
