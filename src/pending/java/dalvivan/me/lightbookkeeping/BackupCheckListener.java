package dalvivan.me.lightbookkeeping;

public final class BackupCheckListener extends LambdaBase implements UnaryFunction {
  public final MaterialDialog dialog;

  @Override
  public Object invoke(Object value) {
    invoke(((Boolean) value).booleanValue());
    return Unit.INSTANCE;
  }

  /**
   * Only the negative button follows the checkbox; the positive button is never changed here.
   */
  public final void invoke(boolean checked) {
    DialogUtils.setActionButtonEnabled(dialog, ButtonType.NEGATIVE, checked);
  }

  public BackupCheckListener(MaterialDialog dialog) {
    super(1);
    this.dialog = dialog;
  }
}
