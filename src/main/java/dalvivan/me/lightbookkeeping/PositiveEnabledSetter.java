/*
 * A one-argument Kotlin function that turns the positive action button of its captured dialog on
 * or off. The generic invoke unboxes a Boolean, applies it through the typed invoke and returns
 * Unit.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PositiveEnabledSetter extends Lambda implements Function1 {

  public final MaterialDialog dialog;

  @Override
  public Object invoke(Object value) {
    // The cast throws if the argument is not a Boolean, and unboxing a null argument throws as
    // well.
    invoke(((Boolean)value).booleanValue());
    return Unit.INSTANCE;
  }

  public final void invoke(boolean enabled) {
    DialogActionExtKt.setActionButtonEnabled(dialog, WhichButton.POSITIVE, enabled);
  }

  public PositiveEnabledSetter(MaterialDialog dialog) {
    super(1);
    this.dialog = dialog;
  }
}
