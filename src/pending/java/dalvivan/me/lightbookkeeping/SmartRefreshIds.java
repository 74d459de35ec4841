/*
 * Holds two fixed integer resource identifiers as compile-time constants.
 */
package dalvivan.me.lightbookkeeping;

public final class SmartRefreshIds {
    public static final int srl_component_falsify = 2131756453;
    public static final int srl_content_empty = 2131756454;
}
