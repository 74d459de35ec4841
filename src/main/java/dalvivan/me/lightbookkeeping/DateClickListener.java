/*
 * Handles taps on the dialog's date field by opening a date-time picker seeded with the current
 * choice. Each selection updates the field text and the shared timeRef that ConfirmClickAction
 * reads. It also keeps the confirm button enabled only while the picked time is not earlier than
 * the earliest selected record.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public final class DateClickListener implements View.OnClickListener {
    public final MaterialDialog $dialog;
    public final AppCompatEditText $dateEdit;
    /**
     * Fixed at construction from the selection at that time.
     */
    public final long $minDate;
    public final LongRef $timeRef;
    public final AdvanceIncomeDialogAction this$0;

    public DateClickListener(MaterialDialog dialog, long minDate, AppCompatEditText dateEdit, AdvanceIncomeDialogAction action, ObjectRef assetRef, LongRef timeRef) {
        this.$dialog = dialog;
        this.$minDate = minDate;
        this.$dateEdit = dateEdit;
        this.this$0 = action;
        this.$timeRef = timeRef;
    }

    @Override
    public final void onClick(View it) {
        DateTimePicker timePicker = new DateTimePicker(this.this$0.activity.getSelf());
        // Seeding from timeRef makes a reopened picker show the last pick rather than now.
        DateTimePicker.setSelectedDate$default(timePicker, this.$timeRef.element, 0, 0, 0, 14);
        // Without record time the picker hides its time part, matching the date-only text in the
        // field.
        if (!AppSettings.isRecordTime()) {
            timePicker.showTime = false;
        }
        final class DateTimeSelectedCallback extends Lambda implements Function2 {
            DateTimeSelectedCallback() {
                super(2);
            }

            @Override
            public Object invoke(Object dateTimeText, Object selectedTime) {
                invoke((String) dateTimeText, ((Number) selectedTime).longValue());
                return Unit.INSTANCE;
            }

            public final void invoke(String dateTimeText, long selectedTime) {
                // a date before the earliest selected record cannot be confirmed
                if (selectedTime < DateClickListener.this.$minDate) {
                    com.afollestad.materialdialogs.actions.DialogActionExtKt.setActionButtonEnabled(DateClickListener.this.$dialog, com.afollestad.materialdialogs.WhichButton.POSITIVE, false);
                } else {
                    // A later valid pick turns confirm back on: with minDate 1000, picking 900
                    // disables it and then picking 1200 enables it again.
                    com.afollestad.materialdialogs.actions.DialogActionExtKt.setActionButtonEnabled(DateClickListener.this.$dialog, com.afollestad.materialdialogs.WhichButton.POSITIVE, true);
                }
                DateClickListener.this.$dateEdit.setText(dateTimeText);
                // timeRef is updated even for a too-early pick; the disabled confirm button is
                // what stops it being submitted.
                DateClickListener.this.$timeRef.element = selectedTime;
            }
        }
        timePicker.setOnDateTimeSelected(new DateTimeSelectedCallback());
        timePicker.showDialog();
    }
}
