package dalvivan.me.lightbookkeeping;

public final class PositiveEnabledSetter extends Lambda implements UnaryFunction {

  public final MaterialDialog dialog;

  @Override
  public Object invoke(Object value) {
    invoke(((Boolean)value).booleanValue());
    return Unit.INSTANCE;
  }

  public final void invoke(boolean enabled) {
    DialogUtils.setActionButtonEnabled(dialog, ButtonType.POSITIVE, enabled);
  }

  public PositiveEnabledSetter(MaterialDialog dialog) {
    // Arity 1: a single boolean argument.
    super(1);
    this.dialog = dialog;
  }
}
