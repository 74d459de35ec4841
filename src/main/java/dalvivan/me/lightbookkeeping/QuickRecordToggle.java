/*
 * Shared, stateless callback that keeps the in-memory quickRecord flag in AppSettings and the
 * stored app preference in step when a boolean toggle changes.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QuickRecordToggle extends Lambda implements Function1 {
   public static final QuickRecordToggle INSTANCE = new QuickRecordToggle();

   @Override
   public Object invoke(Object o) {
      // Unboxes the argument; a null argument throws NullPointerException.
      this.invoke((boolean)(Boolean)o);
      return Unit.INSTANCE;
   }

   public final void invoke(boolean isChecked) {
      // Only persist when the value actually changes
      if(!Intrinsics.areEqual(isChecked, AppSettings.quickRecord)) {
         AppSettings.quickRecord = isChecked;
         // Runs after the field is set, so code reading AppSettings sees the new value before it
         // is saved to preferences.
         YiYuApp.getInstance().getAppPreferences().setQuickRecord(isChecked);
      }
   }

   public QuickRecordToggle() {
      super(1);
   }
}
