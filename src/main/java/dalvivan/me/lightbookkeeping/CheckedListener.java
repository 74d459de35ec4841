/*
 * Handles a check change by setting a paired checkbox to the opposite state, storing the mode as
 * the default stat page when the box became checked, and then dismissing a popup.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object checkBox, reloader;

    public CheckedListener(int mode, Object checkBox, Object reloader) {
        this.mode = mode;
        this.checkBox = checkBox;
        this.reloader = reloader;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final int DEFAULT_STAT_PAGE_CUSTOM = 0;
        final int DEFAULT_STAT_PAGE_TYPE = 1;
        // Both known modes run the same steps except for the value stored, 0 or 1, and the popup
        // is dismissed on uncheck as well as on check.
        switch (mode) {
            case DEFAULT_STAT_PAGE_CUSTOM:
                ((AppCompatCheckBox) this.checkBox).setChecked(!isChecked);
                if (isChecked) {
                    AppSettings.setStatDefaultPage2(DEFAULT_STAT_PAGE_CUSTOM);
                }
                ((PopupHelper) this.reloader).dismiss();
                break;
            case DEFAULT_STAT_PAGE_TYPE:
                ((AppCompatCheckBox) this.checkBox).setChecked(!isChecked);
                if (isChecked) {
                    AppSettings.setStatDefaultPage2(DEFAULT_STAT_PAGE_TYPE);
                }
                ((PopupHelper) this.reloader).dismiss();
                break;
            // Any other mode throws a NullPointerException, because throw null raises one.
            default:
                throw null;
        }
    }
}
