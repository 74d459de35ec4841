/*
 * Kotlin Function1 singleton that sets the reimbursement-enabled switch, keeping the in-memory
 * AppSettings value and the stored app preference in step.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReimburseEnableToggle extends Lambda implements Function1 {
   public static final ReimburseEnableToggle INSTANCE = new ReimburseEnableToggle();

   /**
    * Generic entry point: it unboxes the argument, so a non-Boolean throws ClassCastException,
    * then returns Unit.
    */
   @Override
   public Object invoke(Object enable) {
      this.invoke(((Boolean) enable).booleanValue());
      return Unit.INSTANCE;
   }

   public final void invoke(boolean enable) {
      // Writes happen only when the value changes, so repeated calls with the same value skip the
      // preference write.
      if (!Intrinsics.areEqual(enable, AppSettings.reimburseEnable)) {
         AppSettings.reimburseEnable = enable;
         YiYuApp.getInstance().getAppPreferences().setReimburseEnable(enable);
      }
   }

   public ReimburseEnableToggle() {
      // Arity 1 for the Kotlin Lambda base.
      super(1);
   }
}
