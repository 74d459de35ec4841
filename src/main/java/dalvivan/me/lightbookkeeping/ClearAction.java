/*
 * Adapts a one-argument dialog callback into a call on the held LaunchPasswordLockAction, using
 * the MaterialDialog only for its null check. The untyped invoke casts its argument and returns
 * Unit.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearAction extends Lambda implements Function1 {
   public final LaunchPasswordLockAction action;

   public final void invoke(MaterialDialog it) {
      NullChecks.checkNotNull(it, "it");
      action.invoke();
   }

   @Override
   public Object invoke(Object dialog) {
      this.invoke((MaterialDialog) dialog);
      return Unit.INSTANCE;
   }

   public ClearAction(LaunchPasswordLockAction action) {
      // Passing 1 to the Lambda base records that this function takes one argument.
      super(1);
      this.action = action;
   }
}
