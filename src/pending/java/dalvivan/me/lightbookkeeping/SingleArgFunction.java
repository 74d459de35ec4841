/*
 * A one-argument function type: invoke takes a P1 and returns R.
 */
package dalvivan.me.lightbookkeeping;

public interface SingleArgFunction<P1, R> extends BaseFunction<R> {
    R invoke(P1 p1);
}
