package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;

public final class DateTimeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        DateTimePicker picker = new DateTimePicker(owner.requireHostActivity());
        // The picker opens at the value in selected, so reopening shows the last pick.
        DateTimePicker.initDateTime(picker, selected.element, 0, 0, 0, 14);
        // The time part is hidden when time recording is off, so only the date is picked.
        if (!AppSettings.isRecordTime()) {
            picker.showTime = false;
        }

        // Rejects a time earlier than minTime by showing an error and disabling the positive button
        final class DateTimeCallback extends LambdaBase implements BinaryFunction {
            @Override
            public Object invoke(Object text, Object time) {
                invoke((String) text, ((Number) time).longValue());
                return VoidResult.INSTANCE;
            }

            /**
             * A value exactly equal to minTime is accepted; only an earlier one shows the error
             * and disables the positive button. The error clears and the button re-enables as soon
             * as a later value is picked.
             */
            public final void invoke(String dateTimeText, long dateTime) {
                if (dateTime < minTime) {
                    inputLayout.setErrorEnabled(true);
                    inputLayout.setError(owner.getString(ReimburseStrings.reimburse_time_less_than_real_error));
                    DialogUtils.setButtonEnabled(dialog, ButtonType.POSITIVE, false);
                } else {
                    inputLayout.setErrorEnabled(false);
                    DialogUtils.setButtonEnabled(dialog, ButtonType.POSITIVE, true);
                }

                // The text and the selected value are updated even when the value is rejected. The
                // invalid value stays visible and is used the next time the picker opens.
                editText.setText(dateTimeText);
                // selected is the holder passed in by the caller, so the caller can read the
                // latest pick from it.
                selected.element = dateTime;
            }

            DateTimeCallback() {
                super(2);
            }
        }

        picker.setOnDateTimeSelected(new DateTimeCallback());
        picker.show();
    }

    public DateTimeClickListener(AppDialog dialog, long minTime, TextInputLayout inputLayout,
            AppCompatEditText editText,
            ReimburseOrAiFragment owner, ObjectHolder objectHolder, CapturedValue capturedValue, LongHolder selected) {
        this.dialog = dialog;
        this.minTime = minTime;
        this.inputLayout = inputLayout;
        this.editText = editText;
        this.owner = owner;
        this.selected = selected;
    }

    public final AppDialog dialog;
    public final long minTime;
    public final TextInputLayout inputLayout;
    public final AppCompatEditText editText;
    public final ReimburseOrAiFragment owner;
    public final LongHolder selected;
}
