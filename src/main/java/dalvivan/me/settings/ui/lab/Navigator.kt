package dalvivan.me.settings.ui.lab

import android.content.Context
import android.content.Intent
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import dalvivan.me.base.ui.NormalLogAct
import dalvivan.me.home.ui.calendar.CalendarActivity
import dalvivan.me.lightbookkeeping.LogType
import dalvivan.me.lightbookkeeping.R

/** Opens the screen that a URL scheme of the URL Schemes page leads to, or its tip and log. */
object Navigator {
    enum class ScreenIds { Home, NewRecord, Stats, Calendar, UrlSchemeLog, UrlSchemeTip }

    fun reach(context: Context, screen: ScreenIds) {
        when (screen) {
            ScreenIds.Home -> ARouter.getInstance().build("/app/HAct").navigation(context)
            ScreenIds.NewRecord -> ARouter.getInstance().build("/bkp/NRAct").navigation(context)
            ScreenIds.Stats -> ARouter.getInstance().build("/anz/YRAct").navigation(context)
            ScreenIds.Calendar -> context.startActivity(Intent(context, CalendarActivity::class.java))
            // The URL schemes' log is the auto-bill log (ErrorLogger) that the log viewer shows.
            ScreenIds.UrlSchemeLog -> context.startActivity(
                Intent(context, NormalLogAct::class.java).putExtra("KEY_LOG_TYPE", LogType.AUTO_BILL)
            )
            ScreenIds.UrlSchemeTip -> MaterialDialog(context).show {
                title(R.string.url_scheme_tip)
                message(R.string.url_scheme_tip_content)
                positiveButton(R.string.confirm)
            }
        }
    }
}
