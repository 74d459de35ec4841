/*
 * A releasable predicate that decides whether a given throwable matches.
 */
package dalvivan.me.lightbookkeeping;

public interface ThrowableFilter extends Releasable {
    boolean test(Throwable throwable);
}
