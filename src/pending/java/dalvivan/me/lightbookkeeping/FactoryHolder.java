/*
 * Holds one static, mutable FactoryHolder reference shared through the class; it is null until
 * something assigns it.
 */
package dalvivan.me.lightbookkeeping;

public abstract class FactoryHolder {
    public static FactoryHolder factory;
}
