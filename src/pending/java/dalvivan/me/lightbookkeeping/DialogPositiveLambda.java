/*
 * Callback that enables the held dialog's positive button when given true and disables it when
 * given false.
 */
package dalvivan.me.lightbookkeeping;

public final class DialogPositiveLambda extends LambdaBase implements UnaryFunction {
   public final AppDialog dialog;

   public final void invoke(boolean it) {
      DialogUtils.setActionEnabled(this.dialog, ButtonType.POSITIVE, it);
   }

   @Override
   public Object invoke(Object p1) {
      // The generic entry unboxes the argument to boolean and returns the unit value.
      this.invoke(((Boolean)p1).booleanValue());
      return UnitValue.INSTANCE;
   }

   public DialogPositiveLambda(AppDialog dialog) {
      super(1);
      this.dialog = dialog;
   }
}
