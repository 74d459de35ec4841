/*
 * One-argument dialog callback that only null-checks the MaterialDialog it receives, then runs the
 * stored no-argument action and returns Unit.
 */
package dalvivan.me.lightbookkeeping;

public final class PositiveDialogAction extends LambdaBase implements UnaryFunction {
  public final Function0 positive;

  public PositiveDialogAction(Function0 function0) {
    super(1);
    this.positive = function0;
  }

  @Override
  public Object invoke(Object obj) {
    invoke((MaterialDialog) obj);
    return Unit.INSTANCE;
  }

  public final void invoke(MaterialDialog materialDialog) {
    Intrinsics.checkNotNullParameter(materialDialog, "it");
    this.positive.invoke();
  }
}
