/*
 * Callback that takes a Boolean and rewrites the description line of the held settings activity's
 * reimburse item, choosing between two string resources of that activity.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.settings.ui.settings.RecordSettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AssetModeToggleListener extends Lambda implements Function1 {
    public final RecordSettingsActivity settingsActivity;

    @Override
    public Object invoke(Object v) {
        // Unboxes the argument, so a null or non-Boolean value throws before any view is touched;
        // the caller gets Unit back.
        this.invoke(((Boolean)v).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean isSimpleMode) {
        // true selects desc1 and false selects desc2; the binding comes through
        // requireNormalBinding, so it must be available when this runs.
        RecordSettingsActivity.requireNormalBinding(this.settingsActivity).itemReimburse.setTitleDescription(isSimpleMode  ? this.settingsActivity.getString(StringRes.settings_record_default_asset_mode_desc1)  : this.settingsActivity.getString(StringRes.settings_record_default_asset_mode_desc2));
    }

    public AssetModeToggleListener(RecordSettingsActivity activity) {
        super(1);
        this.settingsActivity = activity;
    }
}
