package dalvivan.me.lightbookkeeping

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.chip.Chip
import java.util.Date

class ReminderEventAdapter :
    BaseItemAdapter<ReminderEvent>(LayoutIds.reminder_event_list_item, null) {

    override fun convert(holder: BaseViewHolder, item: ReminderEvent) {
        // Date reads remindTime as epoch milliseconds.
        holder.getView<Chip>(ViewIds.chipReminderTime).text = context.getString(
            StringIds.reminder_event_remind_time_display,
            DateFormats.instance().timeFormat.format(Date(item.remindTime))
        )
        // A null note becomes empty text, and a null or blank note also hides the tip view.
        with(ViewIds.tvReminderTip) {
            holder.setText(this, item.note.orEmpty())
                .setGone(this, item.note.isNullOrBlank())
        }
    }
}
