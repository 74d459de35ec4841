/*
 * Declares an empty marker interface with no methods for types to implement.
 */
package dalvivan.me.lightbookkeeping;

public interface Tag {
}
