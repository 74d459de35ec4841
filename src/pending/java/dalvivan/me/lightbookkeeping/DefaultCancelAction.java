package dalvivan.me.lightbookkeeping;

/**
 * No-op default for the cancel callback; it returns Unit.
 */
public final class DefaultCancelAction extends LambdaBase implements Function0 {
    public static final DefaultCancelAction INSTANCE = new DefaultCancelAction();

    @Override
    public Object invoke() {
        this.invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
    }

    public DefaultCancelAction() {
        super(0);
    }
}
