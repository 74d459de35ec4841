/*
 * Holds named integer id constants that code reads by name instead of repeating raw numbers. Every
 * field is public static final, and all but backup_file_limit get their value inline.
 */
package dalvivan.me.lightbookkeeping;

public final class ResourceIds3 {
    public static final int asset_type_name = 2130903041;
    /**
     * backup_file_limit is assigned in the static block rather than inline, so it is not a
     * compile-time constant: callers read the field at run time instead of having the number
     * copied into their code, and it cannot serve as a switch case label.
     */
    public static final int backup_file_limit;
    public static final int branch_integer_array = 2130903048;
    public static final int branch_string_array = 2130903049;
    public static final int lunar_first_of_month = 2130903073;
    public static final int lunar_str = 2130903074;
    public static final int month_string_array = 2130903076;
    public static final int operate_edit_delete = 2130903077;
    public static final int operate_special_record = 2130903078;
    public static final int record_category_emotion_expense = 2130903083;
    public static final int record_category_emotion_income = 2130903084;
    public static final int record_category_expense = 2130903085;
    public static final int record_category_income = 2130903086;
    public static final int solar_festival = 2130903090;
    public static final int solar_term = 2130903091;
    public static final int special_festivals = 2130903092;
    public static final int tradition_festival = 2130903093;
    public static final int trunk_integer_array = 2130903094;
    public static final int trunk_string_array = 2130903095;
    public static final int week_string_array = 2130903096;
    public static final int year_view_week_string_array = 2130903099;

    static {
        backup_file_limit = 2130903042;
    }
}
