/*
 * DiffUtil item callback for BankCard lists: two cards are the same item when their ids match, and
 * unchanged only when the objects compare equal.
 */
package dalvivan.me.lightbookkeeping;

import androidx.recyclerview.widget.DiffUtil;

import dalvivan.me.base.database.entities.BankCard;

public final class BankCardDiffCallback extends DiffUtil.ItemCallback<BankCard> {

    @Override
    public boolean areItemsTheSame(BankCard oldObject, BankCard newObject) {
        BankCard oldItem = oldObject;
        BankCard newItem = newObject;
        return oldItem.id == newItem.id;
    }

    @Override
    public boolean areContentsTheSame(BankCard oldObject, BankCard newObject) {
        BankCard oldItem = oldObject;
        BankCard newItem = newObject;
        // areEqual handles nulls and otherwise calls BankCard.equals.
        return kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem);
    }

}
