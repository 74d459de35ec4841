/*
 * Opens a date-time picker when the reminder time field is tapped, and writes the choice back into
 * that field. The picker starts at the time stored in the field's tag, or at the current time when
 * the tag is empty. The nested DateTimePickedAction is the picker callback. It sets the visible
 * text and stores the chosen instant in the tag, where the save listener reads it.
 */
package dalvivan.me.bookkeeping.ui.reminder;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Date;

import dalvivan.me.lightbookkeeping.DateTimePicker;
import dalvivan.me.lightbookkeeping.ReminderEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReminderEventActivity$TimeClickListener implements View.OnClickListener {
    public final AppCompatEditText $timeText;
    public final ReminderEventActivity this$0;

    public ReminderEventActivity$TimeClickListener(AppCompatEditText appCompatEditText, ReminderEventActivity reminderEventActivity, ReminderEvent reminderEvent) {
        this.$timeText = appCompatEditText;
        this.this$0 = reminderEventActivity;
    }

    @Override
    public final void onClick(View view) {
        DateTimePicker picker = new DateTimePicker(this.this$0);
        // Null until a time is picked or an edited reminder is loaded.
        Long tag = (Long) this.$timeText.getTag();
        DateTimePicker.setSelectedDate$default(picker, tag != null ? tag.longValue() : new Date().getTime(), 0, 0, 0, 14);
        picker.recordMode = true;
        picker.setOnDateTimeSelected(new DateTimePickedAction());
        picker.showDialog();
    }

    final class DateTimePickedAction extends Lambda implements Function2 {
        DateTimePickedAction() {
            super(2);
        }

        @Override
        public Object invoke(Object o, Object o1) {
            // Adapts the generic Function2 call to the typed overload; the second argument may be
            // any Number and is converted to long.
            invoke((String) o, ((Number) o1).longValue());
            return Unit.INSTANCE;
        }

        public final void invoke(String dateTimeText, long timeInMillis) {
            Intrinsics.checkNotNullParameter(dateTimeText, "dateTimeText");
            $timeText.setText(dateTimeText);
            // Drops seconds and milliseconds: 1,700,000,059,999 / 60000 = 28,333,334 (integer
            // division), and × 60000 = 1,700,000,040,000.
            $timeText.setTag(Long.valueOf(timeInMillis / 60000L * 60000L));
        }
    }
}
