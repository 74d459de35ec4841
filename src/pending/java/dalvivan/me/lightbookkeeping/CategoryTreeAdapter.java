/*
 * Drives a tree-shaped category list that is held as a flat list of CategoryNode rows. Expanding a
 * node splices its children into that list right after it, and selection is tracked as a set of
 * nodes rather than positions. Each row is bound either as a list row (view type 0) or as a grid
 * cell (view type 1). List rows turn a parent indicator to match the node's expanded flag; the
 * turn is animated only when the refresh carries payload 110, which expandItem sends and
 * bindItemWithPayloads handles.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import dalvivan.me.base.core.AmountFormatter;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.extrainfo.CategoryExtraInfo;
import dalvivan.me.base.database.forlist.extrainfo.CategoryExtraInfoKt;

public final class CategoryTreeAdapter extends MultiTypeListAdapter {
    /**
     * Only compared with -1: a value of -1 drops the horizontal padding from list rows, and any
     * other value gives 12dp on each side.
     */
    public final int depth;
    /**
     * When false, list rows hide both the parent indicator and the menu button.
     */
    public final boolean showParentIndicator;
    /**
     * Keeps selected nodes in insertion order, so getSelectedCategories returns categories in the
     * order they were picked; membership relies on CategoryNode equality.
     */
    public final LinkedHashSet selectedNodes;

    public CategoryTreeAdapter(int depth, ArrayList list, boolean showParentIndicator) {
        super(list);
        this.depth = depth;
        this.showParentIndicator = showParentIndicator;
        // View type 0 uses the list-row layout and type 1 the grid layout; bindItem switches on
        // these same numbers.
        addItemType(0, LayoutIds.manage_category_item);
        addItemType(1, LayoutIds.category_grid_item);
        // Taps on the menu area are reported as child clicks, separately from taps on the whole
        // row.
        addChildClickViewIds(ViewIds.flRecordCategoryMenu);
        this.selectedNodes = new LinkedHashSet();
    }

    public final void expandNode(CategoryNode categoryNode) {
        NullChecks.checkNotNullParameter(categoryNode, "categoryNode");
        // Matches by category id rather than by node identity and takes the first row with that
        // id; if no row matches, nothing happens. For example, rows with ids [5, 8, 9] and a node
        // with id 8 expand position 1.
        List list = this.dataList;
        Iterator iterator = list.iterator();
        int i = 0;
        while (true) {
            if (!iterator.hasNext()) {
                i = -1;
                break;
            } else if (((CategoryNode) iterator.next()).category.getId() == categoryNode.category.getId()) {
                break;
            } else {
                i++;
            }
        }
        if (i != -1) {
            expandItem(i);
        }
    }

    public final void expandItem(int i) {
        // The flag is set before the refresh, so rotateIndicator turns the arrow to 90 degrees
        // even for a node with no children.
        CategoryNode categoryNode = (CategoryNode) this.dataList.get(i);
        categoryNode.expanded = true;
        // payload 110 makes the bound row animate its expand indicator
        if (categoryNode.children.isEmpty()) {
            refreshItemWithPayload(i, Integer.valueOf(110));
            return;
        }
        int size = categoryNode.children.size();
        // Children go directly after the parent: a node at position 3 with two children puts them
        // at 4 and 5 and moves the old row 4 to 6. The insert notification must cover exactly that
        // range to keep the RecyclerView in step with dataList.
        this.dataList.addAll(i + 1, (Collection) categoryNode.children);
        // The parent is refreshed with the payload instead of being fully rebound, so only its
        // indicator animates.
        refreshItemWithPayload(i, Integer.valueOf(110));
        this.adapterObservable.notifyItemRangeInserted(i + 1, size);
    }

    public final void toggleSelection(int i) {
        // An index with no row yields null, and the call then does nothing.
        CategoryNode categoryNode = (CategoryNode) ListUtils.getOrNull(i, this.dataList);
        if (categoryNode == null) {
            return;
        }
        Set<CategoryNode> set = this.selectedNodes;
        if (set.contains(categoryNode)) {
            set.remove(categoryNode);
        } else {
            set.add(categoryNode);
        }
        refreshItem(i);
    }

    public final ArrayList getSelectedCategories() {
        LinkedHashSet linkedHashSet = this.selectedNodes;
        // Copies each selected node's category into a new list and leaves the selection itself
        // untouched.
        ArrayList arrayList = new ArrayList(CollectionMapper.collectionSizeOrDefault(linkedHashSet, 10));
        Iterator it = linkedHashSet.iterator();
        while (it.hasNext()) {
            arrayList.add(((CategoryNode) it.next()).category);
        }
        return arrayList;
    }

    @Override
    public final void bindItemWithPayloads(BaseViewHolder baseViewHolder, Object obj, List list) {
        CategoryNode categoryNode = (CategoryNode) obj;
        NullChecks.checkNotNullParameter(categoryNode, "item");
        NullChecks.checkNotNullParameter(list, "payloads");
        // Payloads other than 110 are ignored, and no other part of the row is rebound here.
        for (Object obj2 : list) {
            if ((obj2 instanceof Integer) && obj2.equals(Integer.valueOf(110))) {
                rotateIndicator(baseViewHolder, categoryNode, true);
            }
        }
    }

    /**
     * Sets the indicator to 90 degrees when the node is expanded and to 0 when it is collapsed.
     * With z true it animates over 200 ms with deceleration; otherwise it jumps straight there, as
     * full binds do, so recycled rows don't replay the animation.
     */
    public static void rotateIndicator(BaseViewHolder baseViewHolder, CategoryNode categoryNode, boolean z) {
        ImageView imageView = (ImageView) baseViewHolder.getView(ViewIds.ivCategoryParentIndicator);
        if (categoryNode.expanded) {
            if (z) {
                imageView.animate().setDuration(200L).setInterpolator(new DecelerateInterpolator()).rotation(90.0f).start();
                return;
            } else {
                imageView.setRotation(90.0f);
                return;
            }
        }
        if (z) {
            imageView.animate().setDuration(200L).setInterpolator(new DecelerateInterpolator()).rotation(0.0f).start();
        } else {
            imageView.setRotation(0.0f);
        }
    }

    @Override
    public final void bindItem(BaseViewHolder baseViewHolder, Object obj) {
        CategoryNode categoryNode = (CategoryNode) obj;
        NullChecks.checkNotNullParameter(categoryNode, "item");
        RecordCategory category = categoryNode.category;
        int viewHolderViewType = baseViewHolder.getItemViewType();
        Set<CategoryNode> set = this.selectedNodes;
        ViewGroup.MarginLayoutParams params = null;
        switch (viewHolderViewType) {
            case 0:
                int verticalPadding = DimensionUtils.dpToPx(getContext(), 4);
                if (this.depth != -1) {
                    int horizontalPadding = DimensionUtils.dpToPx(getContext(), 12);
                    baseViewHolder.itemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                } else {
                    baseViewHolder.itemView.setPadding(0, verticalPadding, 0, verticalPadding);
                }
                // The badge shows this count, with 100 or more shown as an ellipsis: 7 shows "7",
                // 150 shows "…", and 0 hides the badge.
                int size = ((Collection) MoneyFormatter.flattenChildren(categoryNode)).size();
                ((ImageView) baseViewHolder.getView(ViewIds.ivRecordCategory)).clearColorFilter();
                // Selected rows show the check mark instead of the category icon; the colour
                // filter was cleared just above, so a tint is applied again only for disabled
                // categories.
                if (set.contains(categoryNode)) {
                    ImageView imageView2 = (ImageView) baseViewHolder.getView(ViewIds.ivRecordCategory);
                    int i = DrawableIds.ic_checked_record_list_item;
                    imageView2.setImageResource(i);
                } else {
                    ImageView imageView3 = (ImageView) baseViewHolder.getView(ViewIds.ivRecordCategory);
                    Context context = getContext();
                    AmountFormatter.setCategoryIcon(imageView3, context, category);
                }
                BaseViewHolder text = baseViewHolder.setText(ViewIds.tvRecordCategoryName, category.getName()).setText(ViewIds.tvChildCount, size >= 100 ? "…" : String.valueOf(size));
                int i2 = ViewIds.tvChildCount;
                // The name colour is reset to the normal label colour on every bind, so a recycled
                // row loses any disabled grey before the check below.
                text.setGone(i2, size <= 0).setTextColor(ViewIds.tvRecordCategoryName, ColorResolver.resolveColor(getContext(), ColorRes3.colorLabel));
                rotateIndicator(baseViewHolder, categoryNode, false);
                // Disabled categories get a grey icon and name, whether or not they are selected.
                if (category.isDisabled()) {
                    ImageView imageView4 = (ImageView) baseViewHolder.getView(ViewIds.ivRecordCategory);
                    imageView4.setColorFilter(ColorResolver.resolveColor(getContext(), ColorRes3.colorSecondaryLabel1));
                    baseViewHolder.setTextColor(ViewIds.tvRecordCategoryName, ColorResolver.resolveColor(getContext(), ColorRes3.colorSecondaryLabel1));
                }
                int i3 = ViewIds.ivNotInclude;
                CategoryExtraInfo extraInfo = CategoryExtraInfoKt.getExtraInfo(category);
                // The not-included marker shows only when extra info exists and
                // getNotIncludeInBudget is true; missing extra info counts as false.
                baseViewHolder.setGone(i3, !(extraInfo != null ? extraInfo.getNotIncludeInBudget() : false));
                if (!this.showParentIndicator) {
                    baseViewHolder.setGone(ViewIds.ivCategoryParentIndicator, true).setGone(ViewIds.flRecordCategoryMenu, true);
                    return;
                }
                return;
            case 1:
                View view4 = baseViewHolder.itemView;
                NullChecks.checkNotNullExpressionValue(view4, "itemView");
                view4.setPadding(0, 0, 0, 0);
                BaseViewHolder text2 = baseViewHolder.setText(ViewIds.tvName, category.getName());
                int i4 = ColorRes3.colorLabel;
                text2.setTextColor(ViewIds.tvName, ColorResolver.resolveColor(getContext(), i4));
                ImageView imageView5 = (ImageView) baseViewHolder.getView(ViewIds.ivIcon);
                imageView5.clearColorFilter();
                ViewGroup.LayoutParams layoutParams2 = imageView5.getLayoutParams();
                // The icon is resized to 36dp with a fixed inner padding only when its layout
                // params are ConstraintLayout params; otherwise its size stays as the layout set
                // it.
                if (layoutParams2 instanceof ConstraintLayout.LayoutParams) {
                    params = (ViewGroup.MarginLayoutParams) layoutParams2;
                }
                if (params != null) {
                    int iconSize = DimensionUtils.dpToPx(getContext(), 36);
                    params.height = iconSize;
                    params.width = iconSize;
                    int iconPadding = ColorResolver.getDimenPx(getContext(), DimenIds.record_res_icon_bg_padding_36_size);
                    imageView5.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                }
                // the category with id -119 has its own icon and no selection state
                if (category.getId() == -119) {
                    // This branch returns before the selection and disabled checks, and it tags
                    // the view 0 instead of -1.
                    AmountFormatter.setReservedCategoryIcon(imageView5, getContext(), category);
                    baseViewHolder.itemView.setTag(0);
                    return;
                }
                if (set.contains(categoryNode)) {
                    imageView5.setImageResource(DrawableIds.ic_checked_record_list_item);
                } else {
                    AmountFormatter.setCategoryIcon(imageView5, getContext(), category);
                }
                // Ordinary categories are tagged -1, which tells them apart from the id -119 case.
                baseViewHolder.itemView.setTag(-1);
                if (category.isDisabled()) {
                    imageView5.setColorFilter(ColorResolver.resolveColor(getContext(), ColorRes3.colorSecondaryLabel1));
                    baseViewHolder.setTextColor(ViewIds.tvName, ColorResolver.resolveColor(getContext(), ColorRes3.colorSecondaryLabel1));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
