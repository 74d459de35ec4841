/*
 * Base binder for one element type whose kind is always KindConstants.KIND; subclasses supply
 * bind.
 */
package dalvivan.me.lightbookkeeping;

public abstract class KindBinder<E> extends BaseBinder implements Bindable<E> {
    @Override
    public Object getKind() {
        return KindConstants.KIND;
    }

    abstract public void bind(ItemHolder<?> holder);
}
