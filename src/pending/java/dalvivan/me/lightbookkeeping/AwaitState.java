/*
 * Holds a context, a mutable index and two arrays of one given size, for deferreds and results.
 */
package dalvivan.me.lightbookkeeping;

public final class AwaitState {
    public int index;
    public final DD0DO0oD context;
    public final Object[] deferreds;
    public final oDoDOD<Object>[] results;

    public AwaitState(DD0DO0oD context, int size) {
        this.context = context;
        this.deferreds = new Object[size];
        this.results = new oDoDOD[size];
    }
}
