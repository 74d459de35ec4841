/*
 * Handles each change to a dialog's text input. Unless empty text is allowed, it enables the
 * positive button only for non-empty text. It runs the max-length check when a limit is set, and
 * passes each change straight to the callback unless the callback waits for the positive button.
 */
package dalvivan.me.lightbookkeeping;

public final class InputValidationLambda extends Lambda implements UnaryFunction {
  public final boolean allowEmpty;
  public final MaterialDialog input;
  public final Integer maxLength;
  public final boolean waitForPositiveButton;
  public final Function2 callback;

  public InputValidationLambda(MaterialDialog input, boolean allowEmpty, Integer maxLength, boolean waitForPositiveButton, Function2 callback) {
    super(1);
    this.input = input;
    this.allowEmpty = allowEmpty;
    this.maxLength = maxLength;
    this.waitForPositiveButton = waitForPositiveButton;
    this.callback = callback;
  }

  public final void invoke(CharSequence it) {
    if (!allowEmpty) {
      DialogUtils.setActionEnabled(input, ButtonType.POSITIVE, it.length() > 0);
    }

    if (maxLength != null) {
      maxLength.intValue();
      // The limit value itself is not passed on; MaxLengthChecker receives only the dialog and the
      // allowEmpty flag.
      MaxLengthChecker.check(input, allowEmpty);
    }

    if (!waitForPositiveButton) {
      Function2 callbackFn = callback;
      if (callbackFn != null) {
        callbackFn.invoke(input, it);
      }
    }
  }

  @Override
  public Object invoke(Object o) {
    invoke((CharSequence) o);
    return Unit.INSTANCE;
  }
}
