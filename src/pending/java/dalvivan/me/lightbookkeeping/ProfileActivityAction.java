package dalvivan.me.lightbookkeeping;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

/**
 * Calls updateState on the held activity with false, then returns Unit as Function0 requires.
 */
public final class ProfileActivityAction extends LambdaBase implements Function0 {
   public final ProfileActivity activity;

   @Override
   public Object invoke() {
      this.invokeAction();
      return Unit.INSTANCE;
   }

   public final void invokeAction() {
      ActivityExtensions.updateState(this.activity, false, 0, 2, null);
   }

   public ProfileActivityAction(ProfileActivity activity) {
      super(0);
      this.activity = activity;
   }
}
