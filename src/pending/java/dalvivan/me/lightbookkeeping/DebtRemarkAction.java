package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.bookkeeping.ui.debt.detail.DebtDetailActivity;

public final class DebtRemarkAction extends Lambda implements UnaryFunction {

  public final DebtDetailActivity activity;

  public final RecordWithProperty recordWithProperty;

  @Override
  public Object invoke(Object value) {
    invoke((MaterialDialog)value);
    return Unit.INSTANCE;
  }

  /**
   * The dialog argument is only null-checked. A fresh dialog is built that shows the record's
   * remark and is bound to the activity's dialog context.
   */
  public final void invoke(MaterialDialog it) {
    // Throws when it is null.
    Intrinsics.checkNotNullParameter(it, "it");
    DialogContext context = activity.getDialogContext();
    MaterialDialog dialog = new MaterialDialog(context, null, 2);
    MaterialDialog.title(dialog, AppStrings.remark, null, 2);
    MaterialDialog.message(dialog, null, recordWithProperty.getRecord().remark, null, 5);
    DialogUtils.bindLifecycle(dialog, activity.getDialogContext());
    dialog.show();
  }

  public DebtRemarkAction(DebtDetailActivity activity, RecordWithProperty recordWithProperty) {
    super(1);
    this.activity = activity;
    this.recordWithProperty = recordWithProperty;
  }
}
