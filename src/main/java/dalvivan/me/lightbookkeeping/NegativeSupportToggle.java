/*
 * A one-argument Kotlin function for the record settings page: given a Boolean, it sets the payee
 * item's description to the first or the second record-time string and returns Unit.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.settings.ui.settings.RecordSettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Shows under the record-time item what the current setting does. */
public final class NegativeSupportToggle extends Lambda implements Function1 {
    public final RecordSettingsActivity activity;

    public NegativeSupportToggle(RecordSettingsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object enabled) {
        // Unboxing means a null argument throws NullPointerException and a non-Boolean argument
        // throws ClassCastException.
        invoke(((Boolean) enabled).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean enabled) {
        RecordSettingsActivity.requireNormalBinding(activity).itemPayee.setTitleDescription(activity.getString(enabled
                ? StringRes.settings_record_record_time_desc1 : StringRes.settings_record_record_time_desc2));
    }
}
