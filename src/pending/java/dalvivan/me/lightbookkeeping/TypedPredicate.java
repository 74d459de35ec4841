/*
 * Marker interface that adds no members to Predicate.
 */
package dalvivan.me.lightbookkeeping;

public interface TypedPredicate extends Predicate {
}
