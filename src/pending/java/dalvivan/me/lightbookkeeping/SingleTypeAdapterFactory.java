/*
 * Offers one fixed ValueAdapter for exactly one class: it hands out that adapter when the
 * requested TypeKey's raw type is the class, and returns null otherwise.
 */
package dalvivan.me.lightbookkeeping;

public final class SingleTypeAdapterFactory implements ValueAdapterFactory {
    public final ValueAdapter adapter;
    public final Class type;

    public SingleTypeAdapterFactory(ValueAdapter adapter, Class type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final <T> ValueAdapter<T> create(AccountParser parser, TypeKey<T> typeKey) {
        // This is an identity comparison, so subclasses of the type do not match, and the parser
        // argument is never consulted.
        if (typeKey.rawType == this.type) {
            return this.adapter;
        }
        return null;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + this.type.getName() + ",adapter=" + this.adapter + "]";
    }
}
