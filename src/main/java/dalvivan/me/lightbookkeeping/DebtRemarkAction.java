/*
 * A one-argument Kotlin function object that opens a modal dialog titled with the remark string
 * and showing the remark text of the record it captured. The generic invoke casts its argument to
 * a dialog, hands it to the typed invoke and returns Unit. The typed invoke checks the passed
 * dialog for null, then builds the new dialog from the stored activity.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.bookkeeping.ui.debt.detail.DebtDetailActivity;

public final class DebtRemarkAction extends Lambda implements Function1 {

  public final DebtDetailActivity activity;

  public final RecordWithProperty recordWithProperty;

  @Override
  public Object invoke(Object value) {
    invoke((MaterialDialog)value);
    return Unit.INSTANCE;
  }

  public final void invoke(MaterialDialog it) {
    Intrinsics.checkNotNullParameter(it, "it");
    DebtDetailActivity context = activity;
    MaterialDialog dialog = new MaterialDialog(context, ModalDialog.INSTANCE);
    dialog.title(R.string.remark, null);
    dialog.message(null, recordWithProperty.getRecord().remark, null);
    // Binding the dialog to the activity's lifecycle lets the dialog library dismiss it when the
    // activity is destroyed.
    LifecycleExtKt.lifecycleOwner(dialog, activity);
    dialog.show();
  }

  public DebtRemarkAction(DebtDetailActivity activity, RecordWithProperty recordWithProperty) {
    super(1);
    this.activity = activity;
    this.recordWithProperty = recordWithProperty;
  }
}
