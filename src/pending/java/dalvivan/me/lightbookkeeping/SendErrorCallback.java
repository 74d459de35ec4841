package dalvivan.me.lightbookkeeping;

/**
 * Wraps an error text in a Throwable so it reaches the stream's error path.
 */
public final class SendErrorCallback extends LambdaBase implements Function1 {
  public final ResultEmitter emitter;

  @Override
  public Object invoke(Object value) {
    invoke((String) value);
    return UnitValue.INSTANCE;
  }

  public final void invoke(String it) {
    NullChecks.checkParameter(it, "it");
    this.emitter.onError(new Throwable(it));
  }

  public SendErrorCallback(ResultEmitter emitter) {
    super(1);
    this.emitter = emitter;
  }
}
