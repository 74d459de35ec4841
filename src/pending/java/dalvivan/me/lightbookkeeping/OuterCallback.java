package dalvivan.me.lightbookkeeping;

/**
 * Zero-argument callback that passes the host's pendingValue to its applyValue and returns Unit.
 */
public final class OuterCallback extends LambdaBase implements Function0 {
    public final ActionHost outer;

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        ActionHost host = outer;
        // pendingValue is read when the callback runs, not when it is created.
        host.applyValue(host.pendingValue);
    }

    public OuterCallback(ActionHost host) {
        super(0);
        this.outer = host;
    }
}
