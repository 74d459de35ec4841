package dalvivan.me.lightbookkeeping;

public final class OpenBackupPageAction extends LambdaBase implements UnaryFunction {
  public OpenBackupPageAction() {
    super(1);
  }

  @Override
  public Object invoke(Object value) {
    invoke((MaterialDialog) value);
    return Unit.INSTANCE;
  }

  public final void invoke(MaterialDialog it) {
    RuntimeChecks.checkParameterIsNotNull(it, "it");
    // Navigates by route string; the dialog argument is only null-checked.
    Router.getInstance().build("/sb/BAct").navigation();
  }

  /**
   * Holds no state, so this single instance is shared by every dialog.
   */
  public static final OpenBackupPageAction INSTANCE = new OpenBackupPageAction();
}
