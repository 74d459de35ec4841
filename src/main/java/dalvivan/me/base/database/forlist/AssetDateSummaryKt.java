/*
 * Reports whether a dated asset summary moved any money: true when either the inflow or the
 * outflow is not exactly zero.
 */
package dalvivan.me.base.database.forlist;

public final class AssetDateSummaryKt {
    /**
     * 是否有流入或流出
     * @return 有流入或流出返回true
     */
    public static final boolean hasFlow(AssetDateSummary $this$hasFlow) {
        return $this$hasFlow.getInFlow() != 0.0 || $this$hasFlow.getOutFlow() != 0.0;
    }
}
