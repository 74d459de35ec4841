/*
 * Public integer constants that name array resources, so code can pass these identifiers where an
 * array resource ID is expected instead of repeating the literal numbers.
 */
package dalvivan.me.lightbookkeeping;

public final class ArrayResIds {

    @SuppressWarnings({"squid:S1192", "AlibabaConstantFieldShouldBeUpperCase"})
    public static final int branch_integer_array = 2130903048,
    lunar_first_of_month = 2130903073,
    lunar_str = 2130903074,
    month_string_array = 2130903076,
    solar_festival = 2130903090,
    solar_term = 2130903091,
    special_festivals = 2130903092,
    tradition_festival = 2130903093,
    trunk_integer_array = 2130903094,
    week_string_array = 2130903096,
    year_view_week_string_array = 2130903099,
    branch_string_array = 2130903049,
    trunk_string_array = 2130903095;
}
