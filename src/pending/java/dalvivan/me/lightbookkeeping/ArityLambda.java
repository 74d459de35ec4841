/*
 * A lambda base that keeps a fixed arity and picks its string form according to whether a
 * completion continuation is present.
 */
package dalvivan.me.lightbookkeeping;

/**
 * Base class for lambdas with a fixed arity.
 */
public abstract class ArityLambda extends SuspendingContinuation implements ArityFunction<Object> {
    private final int arity;

    public ArityLambda(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        String s;
        // With no completion, the lambda is rendered by the reflection factory. Otherwise the
        // continuation's own string form is used.
        if (getCompletion() == null) {
            s = ReflectionUtil.factory.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(s, "Reflection.renderLambdaToString(this)");
        } else {
            s = super.toString();
        }
        return s;
    }

    /**
     * Passes a null completion, so toString takes the reflection-rendering path.
     */
    public ArityLambda(int arity) {
        this(arity, null);
    }
}
