/*
 * Two provider kinds, Single and Factory, in declaration order.
 */
package dalvivan.me.lightbookkeeping;

public enum ProviderType {
    Single,
    Factory;
}
