/*
 * Binds each ReminderEvent to a list row: the formatted reminder time goes into a chip, and the
 * tip text shows only when present.
 */
package dalvivan.me.lightbookkeeping

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.chip.Chip
import java.util.Date

class ReminderEventAdapter :
    com.chad.library.adapter.base.BaseQuickAdapter<ReminderEvent, BaseViewHolder>(R.layout.reminder_event_list_item, null) {

    override fun convert(holder: BaseViewHolder, item: ReminderEvent) {
        holder.getView<Chip>(R.id.chipReminderTime).text = context.getString(
            R.string.reminder_event_remind_time_display,
            DateFormats.getInstance().timeFormat.format(Date(item.reminderTime))
        )
        with(R.id.tvReminderTip) {
            // The text is set even when the view is hidden, so a recycled row drops the tip of an
            // earlier item.
            holder.setText(this, item.reminderTip.orEmpty())
                .setGone(this, item.reminderTip.isNullOrBlank())
        }
    }
}
