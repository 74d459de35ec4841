/*
 * A one-argument Kotlin function object that rewrites the first settings item's description from a
 * boolean: true picks one continuous-record description string, false the other. The boxed invoke
 * unboxes its argument, delegates to the typed overload, then returns Unit as Kotlin callers
 * expect.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.settings.ui.settings.RecordSettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Shows under the continuous-record item what the current setting does. */
public final class BudgetSwitchToggle extends Lambda implements Function1 {
    public final RecordSettingsActivity activity;

    public BudgetSwitchToggle(RecordSettingsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object enabled) {
        invoke(((Boolean) enabled).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean enabled) {
        ((CompositeItemsBinding) activity.topViewBinding).firstItem.setTitleDescription(activity.getString(enabled
                ? StringRes.settings_record_continues_record_desc1 : StringRes.settings_record_continues_record_desc2));
    }
}
