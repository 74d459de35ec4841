/*
 * Tells RecyclerView's DiffUtil whether two list entries are the same entry and whether their
 * shown content matches, handling header entries and record entries separately. Headers match on
 * date and info in both checks, and a header never matches a record, so a header swapped for a
 * record is treated as a removal plus an insertion.
 */
package dalvivan.me.lightbookkeeping;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryItemDiffCallback extends DiffUtil.ItemCallback<CategoryItem> {
	@Override
	public boolean areItemsTheSame(CategoryItem oldItem, CategoryItem newItem) {
		CategoryItem oldItem1 = oldItem;
		CategoryItem newItem1 = newItem;
		Intrinsics.checkNotNullParameter(oldItem1, "oldItem");
		Intrinsics.checkNotNullParameter(newItem1, "newItem");
		boolean result;
		// Headers are identified by their date and info; Intrinsics.areEqual is null-safe, so two
		// null dates count as equal.
		if (oldItem1.isHeader() && newItem1.isHeader()) {
			result = Intrinsics.areEqual(oldItem1.getDate(), newItem1.getDate()) && Intrinsics.areEqual(
				oldItem1.getInfo(), newItem1.getInfo());
		} else if (!oldItem1.isHeader() && !newItem1.isHeader()) {
			// Records count as the same item when equals holds on the whole CategoryItem.
			result = Intrinsics.areEqual(oldItem1, newItem1);
		} else {
			result = false;
		}

		return result;
	}

	@Override
	public boolean areContentsTheSame(CategoryItem oldItem, CategoryItem newItem) {
		CategoryItem oldItem1 = oldItem;
		CategoryItem newItem1 = newItem;
		Intrinsics.checkNotNullParameter(oldItem1, "oldItem");
		Intrinsics.checkNotNullParameter(newItem1, "newItem");
		boolean result;
		if (oldItem1.isHeader() && newItem1.isHeader()) {
			result = Intrinsics.areEqual(oldItem1.getDate(), newItem1.getDate()) && Intrinsics.areEqual(
				oldItem1.getInfo(), newItem1.getInfo());
		} else if (!oldItem1.isHeader() && !newItem1.isHeader()) {
			// DiffUtil asks this only for pairs that areItemsTheSame accepted; for records it
			// returns true whenever the nested recordIds match, whatever the other fields hold.
			result = Intrinsics.areEqual(oldItem1.getRecord().getRecord().recordId,
				newItem1.getRecord().getRecord().recordId);
		} else {
			result = false;
		}
		return result;
	}
}
