package dalvivan.me.lightbookkeeping;

import dalvivan.me.settings.ui.settings.RecordSettingsActivity;

public final class KeyboardLayoutAction extends LambdaBase implements UnaryFunction {
   public final RecordSettingsActivity activity;

   @Override
   public Object invoke(Object o) {
      // Unboxes the Number argument; null or a non-Number throws.
      this.invoke(((Number)o).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(int it) {
      // 0 shows the computer layout text; any other value, including negatives, shows the phone
      // text.
      RecordSettingsActivity.getBinding(this.activity).recordKeyboardLayout
              .setDescription(it == 0 ? this.activity.getString(AppStrings.settings_record_keyboard_layout_computer)
              : this.activity.getString(AppStrings.settings_record_keyboard_layout_phone));
   }

   public KeyboardLayoutAction(RecordSettingsActivity activity) {
      super(1);
      this.activity = activity;
   }
}
