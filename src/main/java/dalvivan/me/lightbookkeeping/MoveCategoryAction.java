/*
 * Handles the confirm action of the move-category dialog. It gathers the category being moved, the
 * target category, the book id and the dialog's checkbox state from the activity. It then starts
 * the move as a coroutine on the activity's view model, and failures go to
 * MoveCategoryErrorHandler.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.bookkeeping.ui.category.move.CategoryMoveActivity;

/**
 * 移动分类数据
 */
public final class MoveCategoryAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final MaterialDialog dialog;
    public final CategoryMoveActivity categoryMoveActivity;

    public MoveCategoryAction(MaterialDialog dialog, CategoryMoveActivity categoryMoveActivity) {
        super(1);
        this.dialog = dialog;
        this.categoryMoveActivity = categoryMoveActivity;
    }

    @Override
    public Unit invoke(MaterialDialog it) {
        // Runs the move and returns Unit, which is what the dialog's callback type expects.
        invokeMove(it);
        return Unit.INSTANCE;
    }

    public final void invokeMove(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");

        // 执行移动逻辑
        RecordViewModel viewModel = this.categoryMoveActivity.getViewModel();
        RecordCategory moved = CategoryMoveActivity.getMovedCategory(this.categoryMoveActivity);
        RecordCategory targetCategory = this.categoryMoveActivity.targetCategory;
        // A target category must already be chosen; if it is null, checkNotNull throws and no move
        // is started.
        Intrinsics.checkNotNull(targetCategory);
        // The checkbox is read from the dialog captured at construction, and its state decides
        // whether existing records are also updated to the target category.
        boolean updateRecord = DialogCheckboxExtKt.isCheckPromptChecked(this.dialog);
        int bookId = this.categoryMoveActivity.bookId;

        // Every value is read before launch, so the coroutine uses the state as it was at confirm
        // time even if the activity changes later.
        BaseViewModel.launchDefault(viewModel,
                cont -> MoveCategoryContinuationKt.moveCategory(viewModel, moved, bookId, targetCategory, updateRecord, cont),
                new MoveCategoryErrorHandler(viewModel),
                true, 0, null
        );
    }
}
