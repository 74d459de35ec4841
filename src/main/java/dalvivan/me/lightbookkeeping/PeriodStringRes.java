/*
 * Named int constants, one per name, covering months, weeks, festivals, lunar terms, record
 * categories, installment and period options, and operation menus. The values are fixed literals
 * that rise in declaration order, and no code here computes or checks them. Each one must
 * therefore stay equal to the value the rest of the program expects for that name.
 */
package dalvivan.me.lightbookkeeping;

public final class PeriodStringRes {
	/**
	 * Some neighbouring names skip values; for example, asset_type_name is 2130903041 and
	 * bank_color is 2130903044. A new name should not take a skipped value just because this class
	 * does not list it.
	 */
	public static final int asset_hide_operation = 2130903040;
	public static final int asset_type_name = 2130903041;
	public static final int bank_color = 2130903044;
	public static final int bank_icon = 2130903045;
	public static final int bank_name = 2130903046;
	public static final int branch_integer_array = 2130903048;
	public static final int branch_string_array = 2130903049;
	public static final int copy_record_operate = 2130903050;
	public static final int debt_force_finish_operation = 2130903052;
	/**
	 * The fourteen diy_categories_* names take 2130903053 through 2130903066 without gaps, and
	 * diy_record_categories follows at 2130903067.
	 */
	public static final int diy_categories_diet = 2130903053;
	public static final int diy_categories_digital = 2130903054;
	public static final int diy_categories_emotion = 2130903055;
	public static final int diy_categories_entertainment = 2130903056;
	public static final int diy_categories_family = 2130903057;
	public static final int diy_categories_ir = 2130903058;
	public static final int diy_categories_life = 2130903059;
	public static final int diy_categories_mc = 2130903060;
	public static final int diy_categories_medical = 2130903061;
	public static final int diy_categories_office = 2130903062;
	public static final int diy_categories_other = 2130903063;
	public static final int diy_categories_revenue = 2130903064;
	public static final int diy_categories_shopping = 2130903065;
	public static final int diy_categories_traffic = 2130903066;
	public static final int diy_record_categories = 2130903067;
	public static final int edit_and_delete_operate = 2130903068;
	public static final int installment_calculate_way = 2130903069;
	public static final int installment_charge_way = 2130903070;
	public static final int installment_remainder_in = 2130903071;
	public static final int lunar_first_of_month = 2130903073;
	public static final int lunar_str = 2130903074;
	public static final int manage_category_operation = 2130903075;
	public static final int month_string_array = 2130903076;
	public static final int operate_edit_delete = 2130903077;
	public static final int operate_special_record = 2130903078;
	public static final int period_cycle_type_week = 2130903079;
	public static final int period_end_type = 2130903080;
	public static final int period_event_operation = 2130903081;
	public static final int period_type_option = 2130903082;
	/**
	 * The four record_category_* constants pair emotion and plain variants for expense and income,
	 * at 2130903083 through 2130903086.
	 */
	public static final int record_category_emotion_expense = 2130903083;
	public static final int record_category_emotion_income = 2130903084;
	public static final int record_category_expense = 2130903085;
	public static final int record_category_income = 2130903086;
	public static final int record_detail_category_stat = 2130903087;
	/**
	 * The festival and term names sit at 2130903090 through 2130903093; the lunar_* pair is
	 * separate, at 2130903073 and 2130903074.
	 */
	public static final int solar_festival = 2130903090;
	public static final int solar_term = 2130903091;
	public static final int special_festivals = 2130903092;
	public static final int tradition_festival = 2130903093;
	public static final int trunk_integer_array = 2130903094;
	public static final int trunk_string_array = 2130903095;
	public static final int week_string_array = 2130903096;
	public static final int year_view_week_string_array = 2130903099;
}
