package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.bookkeeping.ui.category.move.CategoryMoveActivity;

/**
 * 移动分类数据
 */
public final class MoveCategoryAction extends LambdaBase implements Lambda1 {
    public final AppDialog dialog;
    public final CategoryMoveActivity categoryMoveActivity;

    public MoveCategoryAction(AppDialog dialog, CategoryMoveActivity categoryMoveActivity) {
        super(1);
        this.dialog = dialog;
        this.categoryMoveActivity = categoryMoveActivity;
    }

    @Override
    public Object invoke(Object it) {
        invoke((AppDialog) it);
        return UnitValue.INSTANCE;
    }

    /**
     * The dialog passed in is only null-checked. The checkbox is read from the dialog captured at
     * construction.
     */
    public final void invoke(AppDialog it) {
        RuntimeChecks.checkNotNullParameter(it, "it");

        // 执行移动逻辑
        CategoryMoveActivity activity = this.categoryMoveActivity;
        int kind = CategoryMoveActivity.DEFAULT_FLAG;
        RecordViewModel viewModel = activity.getViewModel();
        RecordCategory moved = CategoryMoveActivity.getMovedCategory(this.categoryMoveActivity);
        RecordCategory targetCategory = this.categoryMoveActivity.targetCategory;
        // targetCategory must already be chosen. If it is null, the move fails here before any
        // work starts.
        RuntimeChecks.checkNotNull(targetCategory);
        // The checkbox state becomes the updateRecord flag for the move.
        boolean updateRecord = DialogStyler.isCheckboxChecked(this.dialog);
        int bookId = this.categoryMoveActivity.bookId;

        viewModel.executeWithErrorHandler(
                new MoveCategoryContinuation(viewModel, moved, bookId, targetCategory, updateRecord, null),
                new MoveCategoryErrorHandler(viewModel, null),
                true
        );
    }
}
