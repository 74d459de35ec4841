/*
 * Kotlin-style two-argument callback for a MaterialDialog text input. It parses the entered text
 * into a money amount and asks the fragment to save the budget only when that amount differs from
 * the budget's current amount. The fragment and the budget are captured at construction.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import dalvivan.me.base.database.forlist.BudgetWithProperty;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BudgetTextInputHandler extends Lambda implements Function2 {
    public final BudgetFragment budgetFragment;
    public final BudgetWithProperty budgetWithProperty;

    @Override
    public Object invoke(Object dialog, Object content) {
        invoke((MaterialDialog) dialog, (CharSequence) content);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog dialog, CharSequence content) {
        Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(content, "content");
        String text = content.toString();
        // Intrinsics.areEqual is null-safe, so a null parse result or a null stored amount does
        // not throw here. Equal amounts skip the save.
        if (!Intrinsics.areEqual(BudgetPagePartsKt.calMoneyAmount(text), this.budgetWithProperty.getBudget().amount)) {
            BudgetFragment budgetSettleFragment = this.budgetFragment;
            BudgetWithProperty budgetWithProperty = this.budgetWithProperty;
            budgetSettleFragment.saveBudget(text, budgetWithProperty);
        }
    }

    public BudgetTextInputHandler(BudgetFragment budgetSettleFragment, BudgetWithProperty budgetWithProperty) {
        // Arity 2 tells the Kotlin Lambda base how many parameters invoke takes.
        super(2);
        this.budgetFragment = budgetSettleFragment;
        this.budgetWithProperty = budgetWithProperty;
    }
}
