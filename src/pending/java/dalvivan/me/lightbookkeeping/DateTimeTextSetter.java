/*
 * Callback taking a date-time string and a timestamp: it shows the string in the edit text and
 * stores the timestamp in the shared holder, so the visible text and the kept value stay in step.
 */
package dalvivan.me.lightbookkeeping;

import androidx.appcompat.widget.AppCompatEditText;

public final class DateTimeTextSetter implements Function2 {
    public final AppCompatEditText editText;
    public final LongRef timestampHolder;

    public DateTimeTextSetter(AppCompatEditText editText, LongRef timestampHolder) {
        this.editText = editText;
        this.timestampHolder = timestampHolder;
    }

    @Override // dalvivan.me.lightbookkeeping.Function2
    public final Object invoke(Object text, Object timestamp) {
        String dateTimeText = (String) text;
        // A null second argument throws on unboxing.
        long longValue = (Long) timestamp;
        NullChecks.checkParameter(dateTimeText, "dateTimeText");
        this.editText.setText(dateTimeText);
        this.timestampHolder.element = longValue;
        return Unit.INSTANCE;
    }
}
