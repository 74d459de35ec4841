package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.base.core.AppPreferences;
import dalvivan.me.bookkeeping.ui.newrecord.settings.AddRecordPageFunctionDiyActivity;

/**
 * A click on a page's bar; mode picks the page. Mode 8: the record-page settings' eye icon turns
 * their preview of the new-record page off or on.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final Object receiver;
    public final int mode;

    public ToolbarClickListener(Object receiver, int mode) {
        this.receiver = receiver;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 8) {
            AddRecordPageFunctionDiyActivity activity = (AddRecordPageFunctionDiyActivity) receiver;
            AppPreferences settings = activity.getRecordSettings();
            settings.setCustomAddRecordFuncHidePreview(!settings.getCustomAddRecordFuncHidePreview());
            AddRecordPageFunctionDiyActivity.updatePreviewTint(activity);
        }
    }
}
