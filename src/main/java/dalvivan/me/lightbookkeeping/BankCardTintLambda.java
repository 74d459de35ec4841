/*
 * A one-argument callback that takes a MaterialDialog, clears the activity's stored dialog and
 * resets the bank-card colour field's start icon tint to the theme's primary colour.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import dalvivan.me.settings.ui.independent.bankcard.AddBankCardActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BankCardTintLambda extends Lambda implements Function1 {

      public final AddBankCardActivity activity;

      @Override
      public Object invoke(Object o) {
         // The untyped entry point casts its argument to MaterialDialog, so any other type throws
         // ClassCastException, then returns Unit.
         invoke((MaterialDialog) o);
         return Unit.INSTANCE;
      }

      public final void invoke(MaterialDialog it) {
         Intrinsics.checkNotNullParameter(it, "it");
         activity.dialog = null;
         AddBankCardActivity.getBinding(activity).tilBankCardColor.setStartIconTintList(CommonUtils.obtainColorStateListAttr(activity, AttrRes.colorThemePrimary));
      }

      public BankCardTintLambda(AddBankCardActivity activity) {
         super(1);
         this.activity = activity;
      }
}
