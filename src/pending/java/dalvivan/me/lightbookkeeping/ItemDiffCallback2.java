package dalvivan.me.lightbookkeeping;

public final class ItemDiffCallback2 extends ListDiffer.Equalizer {
	/**
	 * Both arguments must be CategoryItem, or the casts throw.
	 */
	@Override
	public boolean areItemsTheSame(Object oldItem, Object newItem) {
		CategoryItem oldItem1 = (CategoryItem) oldItem;
		CategoryItem newItem1 = (CategoryItem) newItem;
		Checks.checkParameterIsNotNull(oldItem1, "oldItem");
		Checks.checkParameterIsNotNull(newItem1, "newItem");
		boolean result;
		// Headers match by key and value, non-headers by full equality. A header never matches a
		// non-header.
		if (oldItem1.isHeader && newItem1.isHeader) {
			result = Checks.areEqual(oldItem1.headerKey, newItem1.headerKey) && Checks.areEqual(
				oldItem1.headerValue, newItem1.headerValue);
		} else if (!oldItem1.isHeader && !newItem1.isHeader) {
			result = Checks.areEqual(oldItem1, newItem1);
		} else {
			result = false;
		}

		return result;
	}

	@Override
	public boolean areContentsTheSame(Object oldItem, Object newItem) {
		CategoryItem oldItem1 = (CategoryItem) oldItem;
		CategoryItem newItem1 = (CategoryItem) newItem;
		Checks.checkParameterIsNotNull(oldItem1, "oldItem");
		Checks.checkParameterIsNotNull(newItem1, "newItem");
		boolean result;
		if (oldItem1.isHeader && newItem1.isHeader) {
			result = Checks.areEqual(oldItem1.headerKey, newItem1.headerKey) && Checks.areEqual(
				oldItem1.headerValue, newItem1.headerValue);
		} else if (!oldItem1.isHeader && !newItem1.isHeader) {
			// Non-header contents count as the same when only their record keys match, even if
			// other fields differ.
			result = Checks.areEqual(oldItem1.entry.getRecord().key,
				newItem1.entry.getRecord().key);
		} else {
			result = false;
		}
		return result;
	}
}
