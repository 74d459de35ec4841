/*
 * Keeps the backup dialog's negative button enabled only while its checkbox prompt is checked. The
 * generic invoke unboxes the Boolean, passes it to the typed overload and returns Unit.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BackupCheckListener extends Lambda implements Function1 {
  public final MaterialDialog dialog;

  @Override
  public Object invoke(Object value) {
    invoke(((Boolean) value).booleanValue());
    return Unit.INSTANCE;
  }

  public final void invoke(boolean checked) {
    DialogActionExtKt.setActionButtonEnabled(dialog, WhichButton.NEGATIVE, checked);
  }

  public BackupCheckListener(MaterialDialog dialog) {
    // Arity 1 matches the single Boolean argument the checkbox callback receives.
    super(1);
    this.dialog = dialog;
  }
}
