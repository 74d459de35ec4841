package dalvivan.me.lightbookkeeping;

/**
 * Abstract base with a class-name@hash toString; subclasses supply perform.
 */
public abstract class ToStringBase {

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + CoroutineUtils.hashHex(this);
    }

    public abstract Object perform(Object target);
}
