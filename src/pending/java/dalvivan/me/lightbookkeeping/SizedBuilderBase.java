/*
 * Mutable position and limit counters over a CalcBase; loading the class registers it with
 * StaticRegistry.
 */
package dalvivan.me.lightbookkeeping;

public final class SizedBuilderBase extends CalcBase {
    public int position;
    public int limit;

    static {
        StaticRegistry.register(SizedBuilderBase.class);
    }

    public SizedBuilderBase(ContinuationFrame continuationFrame) {
        super(continuationFrame);
    }
}
