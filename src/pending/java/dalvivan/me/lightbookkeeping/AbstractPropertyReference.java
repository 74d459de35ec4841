/*
 * Base for one-argument property references. Calling it as a function reads the property through
 * the subclass's get. getDelegate and getGetter forward to the KProperty1 returned by
 * getReflected.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;

public abstract class AbstractPropertyReference extends PropertyReference implements KProperty1 {

    public AbstractPropertyReference() {
    }

    public AbstractPropertyReference(Object receiver) {
        super(receiver);
    }

    public AbstractPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public KCallable computeReflected() {
        // Only checks that ReflectionUtil.factory is set, then returns this object itself as the
        // reflected property.
        Objects.requireNonNull(ReflectionUtil.factory);
        return this;
    }

    @Override
    public Object getDelegate(Object receiver) {
        return ((KProperty1) getReflected()).getDelegate(receiver);
    }

    @Override
    public KProperty1.Getter getGetter() {
        return ((KProperty1) getReflected()).getGetter();
    }

    @Override
    public Object invoke(Object receiver) {
        return get(receiver);
    }

    public abstract Object get(Object obj);
}
