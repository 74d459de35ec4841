/*
 * Holds int drawable resource identifiers under fixed names, so code can refer to them by field
 * instead of by literal. Most fields are compile-time constants set inline, while a few get their
 * value in static initializer blocks, which changes how the compiler treats them.
 */
package dalvivan.me.lightbookkeeping;

public final class DrawableResources3 {
    /**
     * Each value must match the identifier the packaged resource actually carries; editing a
     * number here alone makes lookups through this field resolve to a different drawable or fail.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230733;
    public static final int abc_action_bar_item_background_material = 2131230734;
    public static final int abc_btn_borderless_material = 2131230735;
    public static final int abc_btn_check_material = 2131230736;
    public static final int abc_btn_check_material_anim = 2131230737;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_colored_material = 2131230740;
    public static final int abc_btn_default_mtrl_shape = 2131230741;
    public static final int abc_btn_radio_material = 2131230742;
    public static final int abc_btn_radio_material_anim = 2131230743;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230744;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230745;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230746;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230747;
    public static final int abc_cab_background_internal_bg = 2131230748;
    public static final int abc_cab_background_top_material = 2131230749;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230750;
    public static final int abc_control_background_material = 2131230751;
    public static final int abc_dialog_material_background = 2131230752;
    public static final int abc_edit_text_material = 2131230753;
    public static final int abc_ic_ab_back_material = 2131230754;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230755;
    public static final int abc_ic_clear_material = 2131230756;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230757;
    public static final int abc_ic_go_search_api_material = 2131230758;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230759;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230760;
    public static final int abc_ic_menu_overflow_material = 2131230761;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230762;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230763;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230764;
    public static final int abc_ic_search_api_material = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    /**
     * Values rise in declaration order but not always by one: the value after 2131230795 is
     * 2131230798, so no field should be derived by adding an offset to a neighbour.
     */
    public static final int abc_switch_thumb_material = 2131230798;
    public static final int abc_switch_track_mtrl_alpha = 2131230799;
    public static final int abc_tab_indicator_material = 2131230800;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230801;
    public static final int abc_text_cursor_material = 2131230802;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230806;
    public static final int abc_textfield_default_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_material = 2131230810;
    public static final int abc_vector_test = 2131230811;
    public static final int avd_hide_password = 2131230861;
    public static final int avd_show_password = 2131230862;
    public static final int btn_checkbox_checked_mtrl = 2131230972;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230973;
    public static final int btn_checkbox_unchecked_mtrl = 2131230974;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230975;
    public static final int btn_radio_off_mtrl = 2131230976;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230977;
    public static final int btn_radio_on_mtrl = 2131230978;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230979;
    /**
     * Declared blank final and assigned in the static block below rather than inline, so it is not
     * a compile-time constant: callers load it when the class is initialised instead of having the
     * value copied into their own bytecode, and it cannot be a switch case label.
     */
    public static final int design_bottom_navigation_item_background;

    static {
        design_bottom_navigation_item_background = 2131230984;   //R.drawable.design_bottom_navigation_item_background
    }

    public static final int design_fab_background = 2131230985;
    public static final int design_ic_visibility = 2131230986;
    public static final int design_ic_visibility_off = 2131230987;
    /**
     * Same blank-final pattern; its value is set exactly once in the following static block, and
     * Java rejects a second assignment.
     */
    public static final int design_password_eye;

    static {
        // Static initializers run in textual order together with field initializers, so an earlier
        // initializer in this class that reads this field through the class name would see 0, not
        // this value.
        design_password_eye = 2131230988;
    }

    public static final int design_snackbar_background = 2131230989;
    public static final int ic_clock_black_24dp = 2131231003;
    public static final int ic_keyboard_black_24dp = 2131231009;
    public static final int ic_mtrl_checked_circle = 2131231011;
    public static final int ic_mtrl_chip_checked_black = 2131231012;
    public static final int ic_mtrl_chip_checked_circle = 2131231013;
    public static final int ic_mtrl_chip_close_circle = 2131231014;
    public static final int material_cursor_drawable = 2131231069;
    /**
     * Another non-constant field: a new value here takes effect for every caller without
     * recompiling them, unlike the inline constants around it.
     */
    public static final int material_ic_calendar_black_24dp;

    static {
        // Because 2131231070 is assigned at class initialisation, code comparing an id with this
        // field reads it at run time rather than embedding 2131231070.
        material_ic_calendar_black_24dp = 2131231070;
    }

    public static final int material_ic_clear_black_24dp = 2131231071;
    /**
     * Also non-constant, so it works in if/else comparisons but not as a switch case label, since
     * case labels need constant expressions.
     */
    public static final int material_ic_edit_black_24dp;

    static {
        material_ic_edit_black_24dp = 2131231072;
    }

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231073;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231074;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231075;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231076;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231077;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231078;
    public static final int mtrl_dialog_background = 2131231095;
    /**
     * Set in its own static block; moving the value onto the declaration would turn it back into a
     * constant that callers inline.
     */
    public static final int mtrl_dropdown_arrow;

    static {
        mtrl_dropdown_arrow = 2131231096;
    }

    public static final int mtrl_ic_arrow_drop_down = 2131231097;
    public static final int mtrl_ic_arrow_drop_up = 2131231098;
    /**
     * Follows the same blank-final pattern as the fields above; any read before class
     * initialisation finishes is subject to the ordering rule described earlier.
     */
    public static final int mtrl_ic_cancel;

    static {
        mtrl_ic_cancel = 2131231099;
    }

    public static final int mtrl_ic_error = 2131231100;
    public static final int mtrl_popupmenu_background = 2131231101;
    public static final int mtrl_popupmenu_background_dark = 2131231102;
    public static final int mtrl_tabs_default_indicator = 2131231103;
    /**
     * Assigned once below; the blank final cannot be reassigned elsewhere in the class.
     */
    public static final int navigation_empty_icon;

    static {
        navigation_empty_icon = 2131231104;
    }

    public static final int notification_action_background = 2131231105;
    public static final int notification_bg = 2131231106;
    public static final int notification_bg_low = 2131231107;
    public static final int notification_bg_low_normal = 2131231108;
    public static final int notification_bg_low_pressed = 2131231109;
    public static final int notification_bg_normal = 2131231110;
    public static final int notification_bg_normal_pressed = 2131231111;
    public static final int notification_icon_background = 2131231112;
    public static final int notification_template_icon_bg = 2131231113;
    public static final int notification_template_icon_low_bg = 2131231114;
    public static final int notification_tile_bg = 2131231115;
    public static final int notify_panel_notification_icon_bg = 2131231116;
    /**
     * Values also jump between groups, for example from 2131231116 to 2131231376, so the fields
     * here are a subset of ids rather than one contiguous range.
     */
    public static final int test_custom_background = 2131231376;
    public static final int tooltip_frame_dark = 2131231379;
    public static final int tooltip_frame_light = 2131231380;
}
