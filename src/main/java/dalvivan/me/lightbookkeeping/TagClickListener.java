package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import dalvivan.me.settings.ui.settings.RecordSettingsActivity;

/** Click on the negative-amount item's row: flips its switch, whose listener stores the setting. */
public final class TagClickListener implements View.OnClickListener {
    public final RecordSettingsActivity activity;

    public TagClickListener(RecordSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SwitchCompat switchButton = RecordSettingsActivity.requireNormalBinding(activity).itemTag.getSwitchButton();
        if (switchButton != null) {
            switchButton.toggle();
        }
    }
}
