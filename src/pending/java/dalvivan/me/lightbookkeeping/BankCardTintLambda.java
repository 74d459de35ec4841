package dalvivan.me.lightbookkeeping;

import dalvivan.me.settings.ui.independent.bankcard.AddBankCardActivity;

/**
 * Takes the AppDialog it is given, clears the activity's dialog reference, then tints the bank
 * card input's start icon with the theme's colorThemePrimary.
 */
public final class BankCardTintLambda extends LambdaBase implements UnaryFunction {

      public final AddBankCardActivity activity;

      @Override
      public Object invoke(Object o) {
         // A non-AppDialog argument fails this cast with ClassCastException.
         invoke((AppDialog) o);
         return UnitValue.INSTANCE;
      }

      public final void invoke(AppDialog it) {
         // A null dialog throws here, before the activity is touched.
         ParameterChecks.checkNotNullParameter(it, "it");
         activity.dialog = null;
         AddBankCardActivity.getBinding(activity).textInputLayout.setStartIconTintList(Utils.obtainColorStateListAttr(activity, AppAttrs.colorThemePrimary));
      }

      public BankCardTintLambda(AddBankCardActivity activity) {
         super(1);
         this.activity = activity;
      }
}
