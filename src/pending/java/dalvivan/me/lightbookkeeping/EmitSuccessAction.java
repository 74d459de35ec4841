package dalvivan.me.lightbookkeeping;

public final class EmitSuccessAction extends LambdaBase implements Function0 {
  public final ResultEmitter emitter;

  @Override
  public Object invoke() {
    emit();
    return UnitValue.INSTANCE;
  }

  /**
   * Emits 1 as the single success signal; the number carries no meaning.
   */
  public final void emit() {
    this.emitter.onNext(1);
  }

  public EmitSuccessAction(ResultEmitter emitter) {
    super(0);
    this.emitter = emitter;
  }
}
