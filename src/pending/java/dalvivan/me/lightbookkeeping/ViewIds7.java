/*
 * Holds int id constants, one per name, that other code reads as ViewIds7 fields.
 */
package dalvivan.me.lightbookkeeping;

public final class ViewIds7 {
    public static final int action_container = 2131296329;
    public static final int action_divider = 2131296331;
    public static final int action_image = 2131296332;
    public static final int action_text = 2131296338;
    public static final int actions = 2131296339;
    public static final int async = 2131296418;
    public static final int blocking = 2131296436;
    public static final int bottom = 2131296441;
    public static final int chronometer = 2131296556;
    public static final int end = 2131296664;
    public static final int forever = 2131296750;
    /**
     * Declared without a value and set in the static block, so unlike the other fields it is not a
     * compile-time constant. Other classes read it at run time instead of copying the number in,
     * and it cannot serve as a switch case label.
     */
    public static final int glide_custom_view_target_tag;
    public static final int icon = 2131296794;
    public static final int icon_group = 2131296795;
    public static final int info = 2131296804;
    public static final int italic = 2131296808;
    public static final int left = 2131297020;
    public static final int line1 = 2131297024;
    public static final int line3 = 2131297025;
    public static final int none = 2131297193;
    public static final int normal = 2131297194;
    public static final int notification_background = 2131297195;
    public static final int notification_main_column = 2131297196;
    public static final int notification_main_column_container = 2131297197;
    public static final int right = 2131297284;
    public static final int right_icon = 2131297286;
    public static final int right_side = 2131297287;
    public static final int start = 2131297366;
    public static final int tag_transition_group = 2131297408;
    public static final int tag_unhandled_key_event_manager = 2131297409;
    public static final int tag_unhandled_key_listeners = 2131297410;
    public static final int text = 2131297416;
    public static final int text2 = 2131297417;
    public static final int time = 2131297496;
    public static final int title = 2131297498;
    public static final int top = 2131297507;

    static {
        // Runs once when ViewIds7 is initialised; any outside read of glide_custom_view_target_tag
        // triggers that initialisation first, so such callers see the assigned value rather than
        // 0.
        glide_custom_view_target_tag = 2131296755;
    }
}
