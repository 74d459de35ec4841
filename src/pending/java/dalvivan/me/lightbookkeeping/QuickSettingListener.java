/*
 * Acts as a two-argument callback that writes a boolean to the RecordSettingsActivity preferences.
 * The first argument's Boolean value is saved. The second argument is cast to Boolean but its
 * value is ignored.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.settings.ui.settings.RecordSettingsActivity;

public final class QuickSettingListener implements Function2 {
    public final int settingId;
    public final RecordSettingsActivity activity;

    public QuickSettingListener(RecordSettingsActivity recordSettingsActivity, int i) {
        this.settingId = i;
        this.activity = recordSettingsActivity;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int i = this.settingId;
        RecordSettingsActivity recordSettingsActivity = this.activity;
        boolean booleanValue = ((Boolean) object).booleanValue();
        ((Boolean) object2).booleanValue();
        int i2 = RecordSettingsActivity.CLASS_INIT;
        switch (i) {
            case 0:
                recordSettingsActivity.getPreferences().setQuickRecord(booleanValue);
                return Unit.INSTANCE;
            // Setting id 0 sets quick record; any other id sets AI mode.
            default:
                recordSettingsActivity.getPreferences().setAIMode(booleanValue);
                return Unit.INSTANCE;
        }
    }
}
