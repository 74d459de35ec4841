/*
 * Item handler for the send subscription. It ignores the emitted Integer and calls onSuccess and
 * then onFinished in that order; the generic invoke casts its argument to Integer.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class SendSuccessCallback extends Lambda implements Function1 {
  public final Function0 onSuccess;
  public final Function0 onFinished;

  @Override
  public Object invoke(Object value) {
    invoke((Integer) value);
    return Unit.INSTANCE;
  }

  public final void invoke(Integer result) {
    this.onSuccess.invoke();
    this.onFinished.invoke();
  }

  public SendSuccessCallback(Function0 onSuccess, Function0 onFinished) {
    super(1);
    this.onSuccess = onSuccess;
    this.onFinished = onFinished;
  }
}
