/*
 * Predicate variant whose test takes a primitive boolean.
 */
package dalvivan.me.lightbookkeeping;

public interface BooleanPredicate extends Predicate {

    boolean test(boolean item);
}
