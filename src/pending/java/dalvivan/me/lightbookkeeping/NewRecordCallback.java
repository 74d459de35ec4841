/*
 * Two-argument callback that passes a timestamp on to NewRecordActivity.setSelectedDate.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;

public final class NewRecordCallback extends ArityLambda implements TwoArgFunction {
    @Override
    public Object invoke(Object first, Object second) {
        invoke((String) first, ((Number) second).longValue());
        return UnitValue.INSTANCE;
    }

    public final NewRecordActivity activity;

    public NewRecordCallback(NewRecordActivity newRecordActivity) {
        // The value 2 passed to the superclass is the callback's argument count.
        super(2);
        this.activity = newRecordActivity;
    }

    public final void invoke(String text, long timestamp) {
        // The text goes through NullChecks and is not used after that.
        NullChecks.assertParameterNotNull(text, "<anonymous parameter 0>");
        this.activity.setSelectedDate(timestamp);
    }

}
