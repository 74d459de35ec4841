/*
 * Integer resource ids for the refresh footer's text states, one constant per state. As
 * compile-time constants, their numbers are copied into the code that reads them.
 */
package dalvivan.me.lightbookkeeping;

public final class SmartRefreshFooterIds {
   public static final int srl_footer_failed = 2131756455;
   public static final int srl_footer_finish = 2131756456;
   public static final int srl_footer_loading = 2131756457;
   public static final int srl_footer_nothing = 2131756458;
   public static final int srl_footer_pulling = 2131756459;
   public static final int srl_footer_refreshing = 2131756460;
   public static final int srl_footer_release = 2131756461;
}
