/*
 * Declares no methods; only its last type parameter, R, reaches BaseFunction.
 */
package dalvivan.me.lightbookkeeping;

public interface Callback5<P1, P2, P3, P4, P5, R> extends BaseFunction<R> {
}
