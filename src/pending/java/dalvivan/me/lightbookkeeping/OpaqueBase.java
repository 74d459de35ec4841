/*
 * Abstract base type with no members of its own.
 */
package dalvivan.me.lightbookkeeping;

public abstract class OpaqueBase {
}
