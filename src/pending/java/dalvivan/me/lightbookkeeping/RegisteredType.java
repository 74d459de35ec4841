/*
 * Wraps a raw record without reading any fields of its own, and registers the class with
 * ClassRegistry when it is loaded.
 */
package dalvivan.me.lightbookkeeping;

/**
 * 已注册的类型
 */
public final class RegisteredType extends ListDataBase {

    public RegisteredType(RawRecord header) {
        super(header);
    }

    static {
        ClassRegistry.register(RegisteredType.class);
    }
}
