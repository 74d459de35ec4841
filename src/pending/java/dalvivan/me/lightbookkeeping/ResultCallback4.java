/*
 * Single-method callback that receives one result value of type S.
 */
package dalvivan.me.lightbookkeeping;

public interface ResultCallback4<S> {
    void onResult(S data);
}
