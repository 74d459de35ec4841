/*
 * Type for an eight-argument function returning R; it adds no methods.
 */
package dalvivan.me.lightbookkeeping;

public interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> extends BaseFunction<R> {
}
