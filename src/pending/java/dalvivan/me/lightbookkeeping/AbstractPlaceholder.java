/*
 * An abstract class with no members, so subclasses inherit no state or behaviour from it.
 */
package dalvivan.me.lightbookkeeping;

public abstract class AbstractPlaceholder {
}
