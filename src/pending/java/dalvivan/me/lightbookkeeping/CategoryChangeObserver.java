/*
 * Updates a CategoryListFragment's category tree when an observed RecordCategory changes, with
 * kind choosing one of five reactions. Kinds 0 to 3 ignore categories whose type differs from the
 * fragment's recordType. They add a top-level node, add a child under selectedNode, replace an
 * edited parent's category, or replace an edited child. Kinds 1 to 3 read selectedNode and then
 * clear it, so the fragment must set selectedNode before the change is delivered. Kind 4 passes
 * deletions to the fragment's static handler, and any other kind throws a NullPointerException.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;

import dalvivan.me.base.database.entities.RecordCategory;

public final class CategoryChangeObserver<T> implements Observer {

    /**
     * Selects the switch branch; only 0 to 4 are handled.
     */
    public final int kind;
    /**
     * Every branch casts this to CategoryListFragment, so a target of any other type fails with
     * ClassCastException on the first change.
     */
    public final Object target;

    public CategoryChangeObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.kind) {
            case 0:
                RecordCategory recordCategory = (RecordCategory) t;
                // Changes for the other record type are dropped without touching the adapter or
                // selectedNode.
                if (recordCategory.type == ((CategoryListFragment) this.target).recordType) {
                    StringBuilder sb = new StringBuilder("新添加的一级分类是");
                    sb.append(recordCategory);
                    AppUtils.logDebugWithDefaultTag(null, sb.toString(), 1);
                    CategoryAdapter recyclerAdapter = ((CategoryListFragment) this.target).categoryAdapter;
                    // With no adapter yet, the new category is not shown and nothing else changes.
                    if (recyclerAdapter != null) {
                        recyclerAdapter.addTopLevel(recordCategory);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                RecordCategory recordCategory2 = (RecordCategory) t;
                if (recordCategory2.type == ((CategoryListFragment) this.target).recordType) {
                    StringBuilder sb2 = new StringBuilder("添加到的一级分类是");
                    sb2.append(((CategoryListFragment) this.target).selectedNode);
                    AppUtils.logDebugWithDefaultTag(null, sb2.toString(), 1);
                    StringBuilder sb3 = new StringBuilder("新添加的二级分类是");
                    sb3.append(recordCategory2);
                    AppUtils.logDebugWithDefaultTag(null, sb3.toString(), 1);
                    CategoryAdapter recyclerAdapter2 = ((CategoryListFragment) this.target).categoryAdapter;
                    if (recyclerAdapter2 != null) {
                        CategoryNode categoryNode = ((CategoryListFragment) this.target).selectedNode;
                        recyclerAdapter2.addChild(categoryNode, recordCategory2);
                    }
                    ((CategoryListFragment) this.target).selectedNode = null;
                    return;
                }
                return;
            case 2:
                RecordCategory recordCategory3 = (RecordCategory) t;
                if (recordCategory3.type == ((CategoryListFragment) this.target).recordType) {
                    StringBuilder sb4 = new StringBuilder("编辑后的一级分类是");
                    sb4.append(recordCategory3);
                    AppUtils.logDebugWithDefaultTag(null, sb4.toString(), 1);
                    RecyclerAdapter recyclerAdapter3 = ((CategoryListFragment) this.target).categoryAdapter;
                    if (recyclerAdapter3 != null) {
                        CategoryNode parentNode = ((CategoryListFragment) this.target).selectedNode;
                        if (parentNode != null) {
                            // Replace the edited parent category in place
                            int indexOf = recyclerAdapter3.nodes.indexOf(parentNode);
                            // Only the node's category is swapped, so the node keeps its child
                            // list and expanded state; the row is then rebound at its index in the
                            // flat list.
                            parentNode.category = recordCategory3;
                            recyclerAdapter3.notifyItemChanged(indexOf);
                        }
                    }
                    ((CategoryListFragment) this.target).selectedNode = null;
                    return;
                }
                return;
            case 3:
                RecordCategory recordCategory4 = (RecordCategory) t;
                if (recordCategory4.type == ((CategoryListFragment) this.target).recordType) {
                    AppUtils.logDebugWithDefaultTag(null, "编辑的二级分类所在的一级分类是" + ((CategoryListFragment) this.target).selectedNode, 1);
                    AppUtils.logDebugWithDefaultTag(null, "编辑后的二级分类是" + recordCategory4, 1);
                    RecyclerAdapter recyclerAdapter4 = ((CategoryListFragment) this.target).categoryAdapter;
                    if (recyclerAdapter4 != null) {
                        CategoryNode categoryNode2 = ((CategoryListFragment) this.target).selectedNode;
                        if (categoryNode2 != null) {
                            // Linear search for the edited child by id; i ends as its index, or -1
                            // if no child matches. For example, with child ids [5, 8, 9] and an
                            // edited id of 8, i is 1.
                            Iterator<CategoryNode> iterator = categoryNode2.childNodes.iterator();
                            int i = 0;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    i = -1;
                                    break;
                                } else if (iterator.next().category.id == recordCategory4.id) {
                                    break;
                                } else {
                                    i++;
                                }
                            }
                            // The old child node is replaced by a new node rather than mutated.
                            CategoryNode categoryNode3 = new CategoryNode(recordCategory4, false, new ArrayList(), 1);
                            if (-1 != i) {
                                categoryNode2.childNodes.set(i, categoryNode3);
                            }
                            // Children sit right after their parent in the flat list only while it
                            // is expanded. For example, a parent at position 3 and i = 1 give
                            // position 5.
                            if (categoryNode2.expanded && -1 != i) {
                                int position = recyclerAdapter4.nodes.indexOf(categoryNode2) + 1 + i;
                                recyclerAdapter4.nodes.set(position, categoryNode3);
                                recyclerAdapter4.notifyItemChanged(position);
                            }
                        }
                    }
                    ((CategoryListFragment) this.target).selectedNode = null;
                    return;
                }
                return;
            case 4:
                RecordCategory recordCategory5 = (RecordCategory) t;
                CategoryListFragment categoryListFragment = (CategoryListFragment) this.target;
                // Deletion skips the recordType check done by the other branches; all handling is
                // left to the fragment.
                CategoryListFragment.onCategoryDeleted(categoryListFragment, recordCategory5);
                return;
            default:
                throw null;
        }
    }
}
