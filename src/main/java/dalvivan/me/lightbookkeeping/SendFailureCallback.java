/*
 * Error handler for the send subscription. It passes the Throwable's message, or fixed fallback
 * text when the message is null, to onFailed. It then calls onFinished, so the closing callback
 * runs after the failure report.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class SendFailureCallback extends Lambda implements Function1 {
  public final Function1 onFailed;
  public final Function0 onFinished;

  @Override
  public Object invoke(Object value) {
    invoke((Throwable) value);
    return Unit.INSTANCE;
  }

  public final void invoke(Throwable it) {
    NullChecks.checkParameter(it, "it");
    Function1 failedCallback = this.onFailed;
    String message = it.getMessage();
    failedCallback.invoke(message == null ? "An unknown error occurred" : message);
    this.onFinished.invoke();
  }

  public SendFailureCallback(Function1 onFailed, Function0 onFinished) {
    super(1);
    this.onFailed = onFailed;
    this.onFinished = onFinished;
  }
}
