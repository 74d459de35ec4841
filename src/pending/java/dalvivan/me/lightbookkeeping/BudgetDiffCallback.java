/*
 * Tells a list differ how to compare two BudgetWithProperty items. Two items count as the same
 * entry when their budget ids match. Their shown contents count as unchanged only when the budget,
 * the category and the used money all match.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.forlist.BudgetWithProperty;

public final class BudgetDiffCallback extends ListDiff.ItemCallback {
	@Override
	public boolean areItemsTheSame(Object first, Object second) {
		// The casts throw ClassCastException if the list holds any other type.
		BudgetWithProperty oldItem = (BudgetWithProperty) first;
		BudgetWithProperty newItem = (BudgetWithProperty) second;
		Intrinsics.checkNotNullParameter(oldItem, "oldItem");
		Intrinsics.checkNotNullParameter(newItem, "newItem");
		// Only the id decides identity, so an edited budget keeps its row, and areContentsTheSame
		// then decides whether that row redraws.
		return oldItem.getBudget().id == newItem.getBudget().id;
	}

	@Override
	public boolean areContentsTheSame(Object first, Object second) {
		BudgetWithProperty oldItem = (BudgetWithProperty) first;
		BudgetWithProperty newItem = (BudgetWithProperty) second;
		Intrinsics.checkNotNullParameter(oldItem, "oldItem");
		Intrinsics.checkNotNullParameter(newItem, "newItem");
		// areEqual is null-safe equals. Example: same budget and category, used money 50 vs 80,
		// gives false, so the row is rebound.
		return (Intrinsics.areEqual(oldItem.getBudget(), newItem.getBudget()) && Intrinsics.areEqual(oldItem.getCategory(), newItem.getCategory()) && oldItem.getUsedMoney() == newItem.getUsedMoney());
	}
}
