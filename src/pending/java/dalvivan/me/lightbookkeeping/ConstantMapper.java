/*
 * Mapper that ignores its Animator2 argument apart from a null check and always returns the
 * ValueStream it was constructed with.
 */
package dalvivan.me.lightbookkeeping;

public final class ConstantMapper implements ValueStream.Mapper {
    public final ValueStream result;

    public ConstantMapper(ValueStream valueStream) {
        this.result = valueStream;
    }

    @Override
    public final ValueStream apply(Animator2 animator2) {
        NullChecks.checkParameter(animator2, "it");
        return this.result;
    }
}
