/*
 * No-argument Kotlin function object that, when invoked, calls showLoading on its ProfileActivity
 * with false and the default loading tip string id.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

public final class ProfileActivityAction extends Lambda implements Function0 {
   public final ProfileActivity activity;

   @Override
   public Object invoke() {
      // Returns Unit because Function0.invoke must return an object.
      this.invokeAction();
      return Unit.INSTANCE;
   }

   public final void invokeAction() {
      this.activity.showLoading(false, StringRes.loading_tip_default);
   }

   public ProfileActivityAction(ProfileActivity activity) {
      super(0);
      this.activity = activity;
   }
}
