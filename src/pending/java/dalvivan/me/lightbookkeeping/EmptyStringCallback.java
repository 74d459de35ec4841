package dalvivan.me.lightbookkeeping;

public final class EmptyStringCallback extends LambdaBase implements Function1 {

    public static final EmptyStringCallback INSTANCE = new EmptyStringCallback();

    public EmptyStringCallback()
    {
        super(1);
    }

    public final void invoke(String it) {
        // Does nothing beyond rejecting a null string.
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object text)
    {
        this.invoke((String)text);
        return Unit.INSTANCE;
    }
}
