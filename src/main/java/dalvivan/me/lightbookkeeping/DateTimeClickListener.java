/*
 * Opens a date-time picker when the view is clicked, starting at the time held in the shared
 * selected reference, and checks each pick against minTime. A pick updates the edit text and
 * writes the new time back into selected, so the next click reopens at that time. A time earlier
 * than minTime shows an error on the input layout and disables the enclosing dialog's positive
 * button, and a later valid pick enables it again.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class DateTimeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        DateTimePicker picker = new DateTimePicker(owner.requireContext());
        DateTimePicker.setSelectedDate$default(picker, selected.element, 0, 0, 0, 14);
        // When the app setting says times are not recorded, only the date part of the picker is
        // shown.
        if (!AppSettings.isRecordTime()) {
            picker.showTime = false;
        }

        // Rejects a time earlier than minTime by showing an error and disabling the positive button
        final class DateTimeCallback extends Lambda implements Function2 {
            @Override
            public Object invoke(Object text, Object time) {
                invoke((String) text, ((Number) time).longValue());
                return Unit.INSTANCE;
            }

            public final void invoke(String dateTimeText, long dateTime) {
                // The comparison is strict, so a time equal to minTime is accepted.
                if (dateTime < minTime) {
                    inputLayout.setErrorEnabled(true);
                    inputLayout.setError(owner.getString(R.string.reimburse_time_less_than_real_error));
                    DialogActionExtKt.setActionButtonEnabled(dialog, WhichButton.POSITIVE, false);
                } else {
                    inputLayout.setErrorEnabled(false);
                    DialogActionExtKt.setActionButtonEnabled(dialog, WhichButton.POSITIVE, true);
                }

                // The text and the shared value are written even when the time was rejected, so
                // the field shows the invalid time while the positive button stays disabled.
                editText.setText(dateTimeText);
                selected.element = dateTime;
            }

            DateTimeCallback() {
                super(2);
            }
        }

        // The callback runs on each confirmed pick, and every pick checks minTime again.
        picker.setOnDateTimeSelected(new DateTimeCallback());
        picker.showDialog();
    }

    public DateTimeClickListener(MaterialDialog dialog, long minTime, TextInputLayout inputLayout,
            AppCompatEditText editText,
            ReimburseOrAiFragment owner, Ref.ObjectRef objectHolder, Ref.DoubleRef capturedValue, Ref.LongRef selected) {
        this.dialog = dialog;
        this.minTime = minTime;
        this.inputLayout = inputLayout;
        this.editText = editText;
        this.owner = owner;
        // selected is shared with the creator, so writes made by the callback are visible to the
        // code that built this listener.
        this.selected = selected;
    }

    public final MaterialDialog dialog;
    public final long minTime;
    public final TextInputLayout inputLayout;
    public final AppCompatEditText editText;
    public final ReimburseOrAiFragment owner;
    public final Ref.LongRef selected;
}
