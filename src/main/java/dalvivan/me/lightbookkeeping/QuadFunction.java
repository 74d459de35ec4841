package dalvivan.me.lightbookkeeping;

import kotlin.jvm.functions.Function4;

/**
 * Function taking four arguments.
 *
 * @param <P1> input argument type
 * @param <P2> input argument type
 * @param <P3> input argument type
 * @param <P4> input argument type
 * @param <R>  output type
 */
public interface QuadFunction<P1, P2, P3, P4, R> extends Function4<P1, P2, P3, P4, R> {
    /**
     * Applies the function to all four arguments and returns its result.
     */
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4);
}
