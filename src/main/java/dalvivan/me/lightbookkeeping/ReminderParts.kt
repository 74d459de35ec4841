package dalvivan.me.lightbookkeeping

import java.util.Calendar

/** The reminders' helpers that the scheduler and its worker call. */
object NearestReminderFinder {
    /** The reminder earliest in the day (reminders repeat daily at their hour and minute). */
    @JvmStatic
    fun findNearest(reminders: List<ReminderEvent>): ReminderEvent? = reminders.minByOrNull {
        val calendar = Calendar.getInstance().apply { timeInMillis = it.reminderTime }
        calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
    }
}

fun logDebug(tag: String, msg: String) {
    android.util.Log.d(tag, msg)
}

/** Saves a reminder (old null: a new one) and reschedules; the outcome reaches saveResult. */
fun ReminderViewModel.saveReminder(time: Long, old: ReminderEvent?, all: List<ReminderEvent>, tip: String) {
    go({ SaveReminderEventCoroutine(this, time, old, all, tip)() }, SaveReminderErrorCollector(this), true)
}

/** Deletes a reminder; the outcome reaches openEvent. */
fun ReminderViewModel.deleteReminder(event: ReminderEvent) {
    go({ deleteReminderEvent(event) }, { ReminderDeleteErrorCoroutine(this, it) }, true)
}

/** The list's header: a tip line (the reminder screen's "not reminded?" help). */
fun createTipView(list: androidx.recyclerview.widget.RecyclerView, textRes: Int): android.view.View =
    android.widget.TextView(list.context).apply {
        setText(textRes)
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

/** The reminder screen's Koin definitions: its view model on the reminder DAO. */
object DatabaseModule7 {
    @JvmField
    val databaseModule = org.koin.dsl.module {
        factory { ReminderViewModel(get<dalvivan.me.base.database.YiYuDatabase>().getReminderEventDao()) }
    }
}

/** Space under each row of a list. */
class ItemSpacingDecoration : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: android.graphics.Rect, view: android.view.View,
                                parent: androidx.recyclerview.widget.RecyclerView,
                                state: androidx.recyclerview.widget.RecyclerView.State) {
        outRect.bottom = (8 * view.resources.displayMetrics.density).toInt()
    }
}

/** Opens the app's notification settings, for the permission the reminders need. */
class OpenPermissionSettingsAction(private val activity: android.app.Activity) :
        (com.afollestad.materialdialogs.MaterialDialog) -> Unit {
    override fun invoke(dialog: com.afollestad.materialdialogs.MaterialDialog) {
        activity.startActivity(android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.packageName))
    }
}
