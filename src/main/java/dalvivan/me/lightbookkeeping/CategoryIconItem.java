/*
 * Holds one category entry for a multi-type list adapter: an income flag plus classify, icon and
 * name strings, which the constructor can blank from a bit mask before storing.
 */
package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class CategoryIconItem implements MultiItemEntity {

    public final boolean income;
    public final String classify;
    public final String categoryIcon;
    public final String categoryName;

    // Bits 2, 4 and 8 of defaults replace classify, categoryIcon and categoryName with "".
    public CategoryIconItem(boolean income, String classify, String categoryIcon,
                         String categoryName, int defaults) {
        // Example: defaults 6 (2 and 4) blanks classify and categoryIcon but keeps categoryName.
        if ((defaults & 2) != 0) {
            classify = "";
        }
        if ((defaults & 4) != 0) {
            categoryIcon = "";
        }
        if ((defaults & 8) != 0) {
            categoryName = "";
        }
        this.income = income;
        this.classify = classify;
        this.categoryIcon = categoryIcon;
        this.categoryName = categoryName;
    }

    public boolean isIncome() {
        return income;
    }

    @Override
    public int getItemType() {
        // Income entries report view type -99 and the rest -100, so the adapter can choose a
        // layout for each kind.
        return isIncome() ? -99 : -100;
    }
}
