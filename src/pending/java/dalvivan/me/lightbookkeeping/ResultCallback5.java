/*
 * Callback that receives an execution state with its send and receive values.
 */
package dalvivan.me.lightbookkeeping;

public interface ResultCallback5 {
    void onResult(ExecState execState, ExecValue send, ExecValue receive);
}
