/*
 * Generic interface extending O00D0OD00D<T> with methods that take tokens, values with an
 * idempotent argument, throwable handlers and a dispatcher.
 */
package dalvivan.me.lightbookkeeping;

public interface DoDD0OO0<T> extends O00D0OD00D<T> {
    void D00O0Oo(Object token);

    Object DOD0Oo00(T value, Object idempotent);

    Object OOO(T value, Object idempotent, oOooo0oD<? super Throwable, O00DO0oOO> onCancellation);

    void oODD(oOooo0oD<? super Throwable, O00DO0oOO> handler);

    void oOoO0o(OoooDo0O dispatcher, T value);
}
