/*
 * Declares an empty abstract base type with no fields or methods.
 */
package dalvivan.me.lightbookkeeping;

public abstract class AbstractBaseRecord {
}
