/*
 * A Kotlin no-argument function that pushes the value 1 into an RxJava emitter, and in this way
 * signals a successful send to the subscriber.
 */
package dalvivan.me.lightbookkeeping;

import io.reactivex.ObservableEmitter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmitSuccessAction extends Lambda implements Function0 {
  public final ObservableEmitter emitter;

  @Override
  public Object invoke() {
    emit();
    return Unit.INSTANCE;
  }

  public final void emit() {
    this.emitter.onNext(1);
  }

  public EmitSuccessAction(ObservableEmitter emitter) {
    super(0);
    this.emitter = emitter;
  }
}
