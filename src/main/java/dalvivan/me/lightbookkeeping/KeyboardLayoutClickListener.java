package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.base.core.AppPreferences;
import dalvivan.me.bookkeeping.ui.newrecord.settings.AddRecordPageFunctionDiyActivity;
import dalvivan.me.bookkeeping.view.RecordKeyboard;

/**
 * A click on a keypad layout item; mode picks the page. Mode 12: the record-page settings' item
 * switches the keypad between the computer layout (0, 7 8 9 on top) and the phone layout (1,
 * 1 2 3 on top), stores it, and shows it on the item and on the preview's keypad.
 */
public final class KeyboardLayoutClickListener implements View.OnClickListener {
    public final Object receiver;
    public final int mode;

    public KeyboardLayoutClickListener(Object receiver, int mode) {
        this.receiver = receiver;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 12) {
            AddRecordPageFunctionDiyActivity activity = (AddRecordPageFunctionDiyActivity) receiver;
            AppPreferences settings = activity.getRecordSettings();
            int layout = settings.getKeyboardLayout() == 0 ? 1 : 0;
            settings.setKeyboardLayout(layout);
            // The new-record page reads the layout through AppSettings' copy.
            AppSettings.keyboardLayout = layout;
            AddRecordPageFunctionDiyBinding binding = (AddRecordPageFunctionDiyBinding) activity.viewBinding;
            binding.itemKeyboardMode.setDescription(activity.getString(layout == 0
                    ? StringRes.record_func_keyboard_layout_computer : StringRes.record_func_keyboard_layout_phone));
            RecordKeyboard keyboard = binding.keyboardRecord;
            if (layout == 1) {
                new KeyboardReferenceSetter(keyboard).invoke_2();
            } else {
                new KeyboardLayoutSetter(keyboard).invokeAction();
            }
        }
    }
}
