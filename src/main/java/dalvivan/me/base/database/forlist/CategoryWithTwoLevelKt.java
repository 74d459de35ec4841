/*
 * Sorts a two-level category into expense or income by the type of its parent category, where type
 * 0 counts as expense and type 1 counts as income.
 */
package dalvivan.me.base.database.forlist;

import dalvivan.me.base.database.entities.RecordCategory;

public final class CategoryWithTwoLevelKt {
    /**
     * 实体绑定的类别是（二级类别标识）否是支、收类型
     *
     * 注意！不是（一级）父类，是直接绑定的类别实体！！
     * 根据 Parent 是否支出、收入 类型判断
     *
     */
    public static final boolean isExpenseType(CategoryWithTwoLevel $this$isExpenseType) {
        return CategoryWithTwoLevelKt.isTargetType($this$isExpenseType, 0);
    }

    public static final boolean isIncomeType(CategoryWithTwoLevel $this$isIncomeType) {
        return CategoryWithTwoLevelKt.isTargetType($this$isIncomeType, 1);
    }

    public static final boolean isTargetType(CategoryWithTwoLevel $this$isTargetType, int targetType) {
        RecordCategory parent;
        // With no parent every check returns false, so such an entity is neither expense nor
        // income.
        return (parent = $this$isTargetType.getParent()) != null && parent.type == targetType;
    }
}
