/*
 * Zero-argument callback that keeps a fingerprint lock activity and, when invoked, passes it to
 * FingerprintLockActivity.navigateAfterAuth, returning Unit.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.settings.ui.lock.FingerprintLockActivity;

public final class FingerprintLockCallback extends Lambda implements Function0 {
   public final FingerprintLockActivity this$0;

   public FingerprintLockCallback(FingerprintLockActivity activity) {
      super(0);
      this.this$0 = activity;
   }

   @Override
   public Object invoke() {
      invoke_2();
      return Unit.INSTANCE;
   }

   public final void invoke_2() {
      FingerprintLockActivity.navigateAfterAuth(this.this$0);
   }
}
