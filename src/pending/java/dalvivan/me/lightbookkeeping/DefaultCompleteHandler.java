package dalvivan.me.lightbookkeeping;

/**
 * No-op default for the completion callback; it only rejects a null user info.
 */
public final class DefaultCompleteHandler extends LambdaBase implements Function1 {
    public static final DefaultCompleteHandler INSTANCE = new DefaultCompleteHandler();

    public final void invoke(QqUserInfo it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object o) {
        this.invoke((QqUserInfo) o);
        return Unit.INSTANCE;
    }

    public DefaultCompleteHandler() {
        super(1);
    }
}
