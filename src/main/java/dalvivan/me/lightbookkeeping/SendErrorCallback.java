/*
 * Turns a non-null message string into a Throwable and passes it to the emitter's onError, which
 * ends the stream; the generic invoke casts its argument to String.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import io.reactivex.ObservableEmitter;

public final class SendErrorCallback extends Lambda implements Function1 {
  public final ObservableEmitter emitter;

  @Override
  public Object invoke(Object value) {
    invoke((String) value);
    return Unit.INSTANCE;
  }

  public final void invoke(String it) {
    NullChecks.checkParameter(it, "it");
    this.emitter.onError(new Throwable(it));
  }

  public SendErrorCallback(ObservableEmitter emitter) {
    super(1);
    this.emitter = emitter;
  }
}
