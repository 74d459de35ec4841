/*
 * Integer constants, one for each named array-style resource the app looks up, such as category
 * lists, calendar and festival strings, and settings options. Each name is used in place of a raw
 * number in resource calls.
 */
package dalvivan.me.lightbookkeeping;

public final class ResourceIds4 {
    /**
     * These are compile-time constants, so Java copies each value into the classes that use it;
     * changing a number here means those callers must be recompiled to see it.
     */
    public static final int asset_type_name = 2130903041;

    public static final int bank_card_type = 2130903043;

    public static final int branch_integer_array = 2130903048;

    public static final int branch_string_array = 2130903049;

    public static final int currency_symbol = 2130903051;

    public static final int language_list = 2130903072;

    public static final int lunar_first_of_month = 2130903073;

    public static final int lunar_str = 2130903074;

    public static final int month_string_array = 2130903076;

    public static final int operate_edit_delete = 2130903077;

    public static final int operate_special_record = 2130903078;

    public static final int record_category_emotion_expense = 2130903083;

    public static final int record_category_emotion_income = 2130903084;

    public static final int record_category_expense = 2130903085;

    public static final int record_category_income = 2130903086;

    public static final int settings_expense_income_color = 2130903088;

    public static final int settings_keyboard_layout = 2130903089;

    public static final int solar_festival = 2130903090;

    public static final int solar_term = 2130903091;

    public static final int special_festivals = 2130903092;

    public static final int tradition_festival = 2130903093;

    public static final int trunk_integer_array = 2130903094;

    public static final int trunk_string_array = 2130903095;

    public static final int week_string_array = 2130903096;

    public static final int wish_option_realized = 2130903097;

    public static final int wish_option_realizing = 2130903098;

    public static final int year_view_week_string_array = 2130903099;
}
