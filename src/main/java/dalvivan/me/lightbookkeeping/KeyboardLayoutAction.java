/*
 * Int-taking Kotlin function object that sets the description of the amount item in a
 * RecordSettingsActivity to one of two keyboard-layout strings.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.settings.ui.settings.RecordSettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class KeyboardLayoutAction extends Lambda implements Function1 {
   public final RecordSettingsActivity activity;

   @Override
   public Object invoke(Object o) {
      // Casts the argument to Number, so any other type throws ClassCastException; Unit is
      // returned because Function1 must return an object.
      this.invoke(((Number)o).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(int it) {
      // Only 0 selects the computer-layout string; every other value, negatives included, selects
      // the phone one.
      RecordSettingsActivity.requireNormalBinding(this.activity).itemAmount
              .setDescription(it == 0 ? this.activity.getString(StringRes.settings_record_keyboard_layout_computer)
              : this.activity.getString(StringRes.settings_record_keyboard_layout_phone));
   }

   public KeyboardLayoutAction(RecordSettingsActivity activity) {
      super(1);
      this.activity = activity;
   }
}
