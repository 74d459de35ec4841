/*
 * A RecyclerView DiffUtil item callback for CategoryWithTwoLevel rows. areItemsTheSame treats two
 * rows as one item when their parents match by id and name. Whenever a check says "same", it
 * copies the old row's expanded flag onto the new row, so expansion state survives a list refresh.
 */
package dalvivan.me.lightbookkeeping;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.CategoryWithTwoLevel;

public final class CategoryDiffCallback
  extends DiffUtil.ItemCallback<Object>
{
  @Override
  public boolean areItemsTheSame(Object oldObject, Object newObject)
  {
    CategoryWithTwoLevel oldItem = (CategoryWithTwoLevel) oldObject;
    CategoryWithTwoLevel newItem = (CategoryWithTwoLevel) newObject;
    RecordCategory oldParent = oldItem.getParent();
    Integer oldParentId = oldParent != null ? Integer.valueOf(oldParent.id) : null;
    RecordCategory newParent = newItem.getParent();
    boolean same;
    // Intrinsics.areEqual accepts nulls, so two rows that both lack a parent count as the same
    // item, while a row with a parent never matches one without.
    if (Intrinsics.areEqual(oldParentId, newParent != null ? Integer.valueOf(newParent.id) : null))
    {
      RecordCategory oldParentForName = oldItem.getParent();
      String oldName = oldParentForName != null ? oldParentForName.name : null;
      RecordCategory newParentForName = newItem.getParent();
      if (Intrinsics.areEqual(oldName, newParentForName != null ? newParentForName.name : null))
      {
        same = true;
      }
      else
      {
        same = false;
      }
    }
    else
    {
      same = false;
    }
    if (same)
    {
      // Copying the flag only for matched items lets a group keep its open or closed state after
      // new data arrives.
      newItem.setExpanded(oldItem.isExpanded());
    }
    return same;
  }

  @Override
  public boolean areContentsTheSame(Object oldObject, Object newObject)
  {
    CategoryWithTwoLevel oldItem = (CategoryWithTwoLevel) oldObject;
    CategoryWithTwoLevel newItem = (CategoryWithTwoLevel) newObject;
    // Child rows are compared through String.valueOf, so equality rests on the child's toString,
    // and a null child compares as the text "null".
    boolean bool = (Intrinsics.areEqual(oldItem.getParent(), newItem.getParent())) && (oldItem.isExpanded() == newItem.isExpanded()) && (oldItem.getItemType() == newItem.getItemType()) && (Intrinsics.areEqual(String.valueOf(oldItem.getChild()), String.valueOf(newItem.getChild())));
    // The flag is copied after the comparison, so the new item's own expanded value still took
    // part in the check above.
    newItem.setExpanded(oldItem.isExpanded());
    return bool;
  }
}
