/*
 * Dialog callback that launches a CategoryActionTask on the fragment's CategoryViewModel for the
 * selected category, with CategoryActionErrorTask as its error task.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.entities.RecordCategory;

public final class RecordCategoryAction extends LambdaBase implements UnaryFunction {
  public final RecordCategoryFragment.ActionCallback this$0;

  public RecordCategoryAction(RecordCategoryFragment.ActionCallback callback) {
    super(1);
    this.this$0 = callback;
  }

  @Override
  public Object invoke(Object obj) {
    invoke((MaterialDialog) obj);
    return Unit.INSTANCE;
  }

  public final void invoke(MaterialDialog materialDialog) {
    Intrinsics.checkNotNullParameter(materialDialog, "it");
    // The category is read when the dialog fires, not when the action is built, so it reflects the
    // selection at that moment.
    RecordCategory recordCategory = this.this$0.fragment.selectedCategory;
    // With no selected category, nothing happens.
    if (recordCategory != null) {
      CategoryViewModel viewModel = this.this$0.fragment.getViewModel();
      ViewModelExt.launch(viewModel, new CategoryActionTask(viewModel, recordCategory, null), new CategoryActionErrorTask(viewModel, null), false, 4, null);
    }
  }
}
