/*
 * Wraps a dialog as a one-argument function that enables or disables its positive button according
 * to the Boolean argument, and returns Unit.
 */
package dalvivan.me.lightbookkeeping;

public final class PositiveButtonToggle extends LambdaBase implements UnaryFunction {
  public final MaterialDialog dialog;

  @Override
  public Object invoke(Object value) {
    // Unboxes the argument, so a null value or a non-Boolean one throws instead of toggling the
    // button.
    this.invoke(((Boolean)value).booleanValue());
    return Unit.INSTANCE;
  }

  public final void invoke(boolean isEnabled) {
    DialogUtils.setButtonEnabled(this.dialog, ButtonType.POSITIVE, isEnabled);
  }

  public PositiveButtonToggle(MaterialDialog dialog) {
    super(1);
    this.dialog = dialog;
  }
}
