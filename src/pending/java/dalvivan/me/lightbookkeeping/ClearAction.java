package dalvivan.me.lightbookkeeping;

public final class ClearAction extends LambdaBase implements UnaryFunction {
   public final LaunchPasswordLockAction action;

   /**
    * Only checks the dialog for null, then runs the password lock action.
    */
   public final void invoke(MaterialDialog it) {
      ParamChecks.checkNotNull(it, "it");
      action.invokeAction();
   }

   @Override
   public Object invoke(Object dialog) {
      this.invoke((MaterialDialog) dialog);
      return Unit.INSTANCE;
   }

   public ClearAction(LaunchPasswordLockAction action) {
      super(1);
      this.action = action;
   }
}
