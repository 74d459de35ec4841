/*
 * Declares int resource identifiers as public static final fields, one per name, in string order
 * of the names, with values rising in the same order. Dark and light variants of a name sit on
 * adjacent values, and runs of consecutive values are broken by gaps. Eight fields are blank
 * finals set in the static block instead of inline.
 */
package dalvivan.me.lightbookkeeping;

public final class ColorResources {
    /**
     * First value of the table; each inline value after it counts up by one within a run, so the
     * next field is 2131099649.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;

    public static final int abc_background_cache_hint_selector_material_light = 2131099649;

    public static final int abc_btn_colored_borderless_text_material = 2131099650;

    public static final int abc_btn_colored_text_material = 2131099651;

    public static final int abc_color_highlight_material = 2131099652;

    /**
     * Blank final assigned in the static block, so unlike the inline fields it is not a
     * compile-time constant: it cannot be a switch case label or annotation value, and readers
     * fetch it at run time instead of having it copied into their own code.
     */
    public static final int abc_decor_view_status_guard;

    public static final int abc_decor_view_status_guard_light;

    /**
     * Resumes the run at 2131099655 because 2131099653 and 2131099654 went to the two blank fields
     * above.
     */
    public static final int abc_hint_foreground_material_dark = 2131099655;

    public static final int abc_hint_foreground_material_light = 2131099656;

    public static final int abc_primary_text_disable_only_material_dark = 2131099657;

    public static final int abc_primary_text_disable_only_material_light = 2131099658;

    public static final int abc_primary_text_material_dark = 2131099659;

    public static final int abc_primary_text_material_light = 2131099660;

    public static final int abc_search_url_text = 2131099661;

    public static final int abc_search_url_text_normal = 2131099662;

    public static final int abc_search_url_text_pressed = 2131099663;

    public static final int abc_search_url_text_selected = 2131099664;

    public static final int abc_secondary_text_material_dark = 2131099665;

    public static final int abc_secondary_text_material_light = 2131099666;

    /**
     * Six blank finals in a row, filled in the static block with 2131099667 through 2131099672,
     * continuing after 2131099666 above.
     */
    public static final int abc_tint_btn_checkable;

    public static final int abc_tint_default;

    public static final int abc_tint_edittext;

    public static final int abc_tint_seek_thumb;

    public static final int abc_tint_spinner;

    public static final int abc_tint_switch_track;

    /**
     * Picks up at 2131099673, directly after the last value given to the blank fields.
     */
    public static final int accent_material_dark = 2131099673;

    public static final int accent_material_light = 2131099674;

    public static final int androidx_core_ripple_material_light = 2131099675;

    public static final int androidx_core_secondary_text_default_material_light = 2131099676;

    public static final int background_floating_material_dark = 2131099677;

    public static final int background_floating_material_light = 2131099678;

    public static final int background_material_dark = 2131099679;

    public static final int background_material_light = 2131099680;

    public static final int bright_foreground_disabled_material_dark = 2131099681;

    public static final int bright_foreground_disabled_material_light = 2131099682;

    public static final int bright_foreground_inverse_material_dark = 2131099683;

    public static final int bright_foreground_inverse_material_light = 2131099684;

    public static final int bright_foreground_material_dark = 2131099685;

    public static final int bright_foreground_material_light = 2131099686;

    public static final int button_material_dark = 2131099687;

    public static final int button_material_light = 2131099688;

    /**
     * Jump in the sequence: button_material_light ends the first run at 2131099688, and this run
     * starts at 2131099800.
     */
    public static final int dim_foreground_disabled_material_dark = 2131099800;

    public static final int dim_foreground_disabled_material_light = 2131099801;

    public static final int dim_foreground_material_dark = 2131099802;

    public static final int dim_foreground_material_light = 2131099803;

    public static final int error_color_material_dark = 2131099804;

    public static final int error_color_material_light = 2131099805;

    public static final int foreground_material_dark = 2131099806;

    public static final int foreground_material_light = 2131099807;

    public static final int highlighted_text_material_dark = 2131099808;

    public static final int highlighted_text_material_light = 2131099809;

    /**
     * highlighted_text_material_light is 2131099809 and this is 2131099811, so 2131099810 has no
     * name in this class.
     */
    public static final int material_blue_grey_800 = 2131099811;

    public static final int material_blue_grey_900 = 2131099812;

    public static final int material_blue_grey_950 = 2131099813;

    /**
     * 2131099814 is skipped between material_blue_grey_950 and this field.
     */
    public static final int material_deep_teal_200 = 2131099815;

    public static final int material_deep_teal_500 = 2131099816;

    public static final int material_grey_100 = 2131099817;

    public static final int material_grey_300 = 2131099818;

    /**
     * Order follows the string order of the names, so material_grey_50 gets 2131099819, one above
     * material_grey_300 at 2131099818.
     */
    public static final int material_grey_50 = 2131099819;

    public static final int material_grey_600 = 2131099820;

    public static final int material_grey_800 = 2131099821;

    public static final int material_grey_850 = 2131099822;

    public static final int material_grey_900 = 2131099823;

    /**
     * Another jump, from material_grey_900 at 2131099823 to 2131099903.
     */
    public static final int notification_action_color_filter = 2131099903;

    public static final int notification_icon_bg_color = 2131099904;

    /**
     * 2131099905 is skipped after notification_icon_bg_color.
     */
    public static final int primary_dark_material_dark = 2131099906;

    public static final int primary_dark_material_light = 2131099907;

    public static final int primary_material_dark = 2131099908;

    public static final int primary_material_light = 2131099909;

    public static final int primary_text_default_material_dark = 2131099910;

    public static final int primary_text_default_material_light = 2131099911;

    public static final int primary_text_disabled_material_dark = 2131099912;

    public static final int primary_text_disabled_material_light = 2131099913;

    public static final int ripple_material_dark = 2131099915;

    public static final int ripple_material_light = 2131099916;

    public static final int secondary_text_default_material_dark = 2131099917;

    public static final int secondary_text_default_material_light = 2131099918;

    public static final int secondary_text_disabled_material_dark = 2131099919;

    public static final int secondary_text_disabled_material_light = 2131099920;

    /**
     * Three values, 2131099921 to 2131099923, are skipped before the switch_thumb group.
     */
    public static final int switch_thumb_disabled_material_dark = 2131099924;

    public static final int switch_thumb_disabled_material_light = 2131099925;

    public static final int switch_thumb_material_dark = 2131099926;

    public static final int switch_thumb_material_light = 2131099927;

    public static final int switch_thumb_normal_material_dark = 2131099928;

    public static final int switch_thumb_normal_material_light = 2131099929;

    /**
     * Last run; 2131099930 and 2131099931 are skipped before it.
     */
    public static final int tooltip_background_dark = 2131099932;

    public static final int tooltip_background_light = 2131099933;

    static {
        // Runs once at class initialization. Every blank static final must be assigned exactly
        // once here, so dropping a line is a compile error; the order does not matter because none
        // reads another.
        abc_decor_view_status_guard = 2131099653;
        abc_decor_view_status_guard_light = 2131099654;
        abc_tint_btn_checkable = 2131099667;
        abc_tint_default = 2131099668;
        abc_tint_edittext = 2131099669;
        abc_tint_seek_thumb = 2131099670;
        abc_tint_spinner = 2131099671;
        abc_tint_switch_track = 2131099672;
    }
}
