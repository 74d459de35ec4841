/*
 * Gathers resource ids of array resources under short constant names, each copied from the R.array
 * field of the same name. The constants are ids, not data: callers load the contents through
 * Resources.getStringArray or getIntArray with a Context. The arrays' lengths and order are set in
 * the resource files, not here.
 */
package dalvivan.me.lightbookkeeping;

public final class ArrayIds {
    public static final int asset_type_name                                     = R.array.asset_type_name;

    /**
     * Month and week name lists; the year-view week list is a separate resource, so editing one
     * leaves the other unchanged.
     */
    public static final int month_string_array                                  = R.array.month_string_array;
    public static final int week_string_array                                   = R.array.week_string_array;
    public static final int year_view_week_string_array                         = R.array.year_view_week_string_array;

    /**
     * 十天干
     */
    public static final int trunk_string_array                                  = R.array.trunk_string_array;
    /**
     * A separate resource from the string array above; keeping the two in step is up to the
     * resource files.
     */
    public static final int trunk_integer_array                                 = R.array.trunk_integer_array;
    /**
     * 十二地支
     */
    public static final int branch_string_array                                 = R.array.branch_string_array;
    public static final int branch_integer_array                                = R.array.branch_integer_array;

    /**
     * 农历
     */
    public static final int lunar_first_of_month                                = R.array.lunar_first_of_month;
    public static final int lunar_str                                           = R.array.lunar_str;
    public static final int solar_festival                                      = R.array.solar_festival;
    public static final int solar_term                                          = R.array.solar_term;
    public static final int tradition_festival                                  = R.array.tradition_festival;

    public static final int operate_edit_delete                                 = R.array.operate_edit_delete;
    public static final int operate_special_record                              = R.array.operate_special_record;
    /**
     * The income and expense category lists and their emotion variants are four independent
     * resources, and this class does not link them.
     */
    public static final int record_category_income                              = R.array.record_category_income;
    public static final int record_category_expense                             = R.array.record_category_expense;
    public static final int record_category_emotion_income                      = R.array.record_category_emotion_income;
    public static final int record_category_emotion_expense                     = R.array.record_category_emotion_expense;

    public static final int special_festivals                                   = R.array.special_festivals;
}
