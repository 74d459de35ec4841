/*
 * Gathers string resource ids as int constants in one class, so code can name them through
 * StringIds instead of R.string. Most fields copy an R.string value, while one block holds int
 * literals. Each value is an id to look up text with, not the text itself.
 */
package dalvivan.me.lightbookkeeping;

public final class StringIds {
   // DataOverdoseException's message.
   public static final int error_data_overdose = R.string.error_data_overdose;
   // The auto-bill page's title.
   public static final int auto_bill_title = R.string.auto_bill_title;
   // The annual review's category cells.
   public static final int type_debt_interest = R.string.type_debt_interest;
   /**
    * Any id here that is passed to Context.getString and has no matching resource makes that call
    * throw Resources.NotFoundException rather than return null.
    */
   public static final int expense_total = R.string.expense_total;
   public static final int income_total = R.string.income_total;
   public static final int money_all = R.string.money_all;
   public static final int template = R.string.template;
   public static final int installment_event_edit_shopping = R.string.installment_event_edit_shopping;
   public static final int web_dav_use_jianguoyun = R.string.web_dav_use_jianguoyun;
   public static final int confirm = R.string.confirm;
   // The forget-password page's strings.
   public static final int user_auth_password_forget = R.string.user_auth_password_forget;
   // The invite page's strings.
   public static final int settings_app_invite = R.string.settings_app_invite;
   public static final int invite_auth_first = R.string.invite_auth_first;
   public static final int invite_auth_wechat_first = R.string.invite_auth_wechat_first;
   public static final int invite_input_code = R.string.invite_input_code;
   public static final int user_forget_password_reset = R.string.user_forget_password_reset;
   public static final int reset = R.string.reset;
   public static final int user_email_input_empty = R.string.user_email_input_empty;
   public static final int user_email_input_invalid = R.string.user_email_input_invalid;
   /**
    * Sunday through Saturday in declaration order. Being separate fields rather than an array,
    * nothing here turns a day number into an id, so that mapping is up to the caller.
    */
   public static final int week_sunday = R.string.week_sunday;
   public static final int week_monday = R.string.week_monday;
   public static final int week_tuesday = R.string.week_tuesday;
   public static final int week_wednesday = R.string.week_wednesday;
   public static final int week_thursday = R.string.week_thursday;
   public static final int week_friday = R.string.week_friday;
   public static final int week_saturday = R.string.week_saturday;
   /**
    * From here through abc_toolbar_collapse_description the ids are int literals, not R.string
    * references. Java copies such constant values into each class that reads them, so a class
    * compiled against an older value keeps using it until it is recompiled.
    */
   public static final int abc_action_bar_home_description = 2131755008;
   public static final int abc_action_bar_up_description = 2131755009;
   public static final int abc_action_menu_overflow_description = 2131755010;
   public static final int abc_action_mode_done = 2131755011;
   public static final int abc_activity_chooser_view_see_all = 2131755012;
   public static final int abc_activitychooserview_choose_application = 2131755013;
   public static final int abc_capital_off = 2131755014;
   public static final int abc_capital_on = 2131755015;
   public static final int abc_menu_alt_shortcut_label = 2131755016;
   public static final int abc_menu_ctrl_shortcut_label = 2131755017;
   public static final int abc_menu_delete_shortcut_label = 2131755018;
   public static final int abc_menu_enter_shortcut_label = 2131755019;
   public static final int abc_menu_function_shortcut_label = 2131755020;
   public static final int abc_menu_meta_shortcut_label = 2131755021;
   public static final int abc_menu_shift_shortcut_label = 2131755022;
   public static final int abc_menu_space_shortcut_label = 2131755023;
   public static final int abc_menu_sym_shortcut_label = 2131755024;
   public static final int abc_prepend_shortcut_label = 2131755025;
   public static final int abc_search_hint = 2131755026;
   public static final int abc_searchview_description_clear = 2131755027;
   public static final int abc_searchview_description_query = 2131755028;
   public static final int abc_searchview_description_search = 2131755029;
   public static final int abc_searchview_description_submit = 2131755030;
   public static final int abc_searchview_description_voice = 2131755031;
   public static final int abc_shareactionprovider_share_with = 2131755032;
   public static final int abc_shareactionprovider_share_with_application = 2131755033;
   public static final int abc_toolbar_collapse_description = 2131755034;
   /**
    * Two more literal ids outside the abc_ run; the same copying into reading classes applies.
    */
   public static final int search_menu_title = 2131756290;
   public static final int status_bar_notification_info_overflow = 2131756471;
   // The auto-bill auto-map page's search action.
   public static final int search = R.string.search;
}
