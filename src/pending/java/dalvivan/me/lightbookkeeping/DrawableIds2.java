/*
 * Holds drawable resource ids as public static final int constants and has no methods. Some fields
 * get their value in the declaration. The rest are blank finals, each assigned once in the static
 * initializer, which runs when the class is first initialized.
 */
package dalvivan.me.lightbookkeeping;

public final class DrawableIds2 {
    /**
     * This is a blank final whose value comes from the static block. It is therefore not a
     * compile-time constant, so callers read the field at run time, and the first such read
     * initializes the class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * Initialized with an int literal, so this is a compile-time constant that javac copies into
     * every class that uses it. Changing the value means those classes must be recompiled.
     */
    public static final int abc_action_bar_item_background_material = 2131230734;
    /**
     * Only the literal-initialized fields can serve as switch case labels. Blank finals such as
     * this one are rejected there, because case labels need compile-time constants.
     */
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * This pair holds 2131230738 and 2131230739, which fit between the static-block values
     * 2131230737 and 2131230740 of the neighbouring fields.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230744;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230745;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230746;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230747;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 2131230751;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material = 2131230754;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230755;
    public static final int abc_ic_clear_material = 2131230756;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 2131230758;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 2131230761;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    /**
     * The fields from here to abc_list_selector_holo_light take consecutive values from 2131230767
     * to 2131230780. The one exception is 2131230770, which abc_list_divider_mtrl_alpha receives
     * in the static block.
     */
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha;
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
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_star_black_48dp;
    public static final int abc_star_half_black_48dp;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230801;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl;
    public static final int abc_text_select_handle_middle_mtrl;
    public static final int abc_text_select_handle_right_mtrl;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * This closes the abc_ run. Together, the literals and the static block give the integers from
     * 2131230733 to 2131230811 exactly once each, with no gaps.
     */
    public static final int abc_vector_test = 2131230811;
    /**
     * The btn_ group jumps to 2131230972 and runs to 2131230979 with no gaps, and all eight are
     * literals.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230972;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230973;
    public static final int btn_checkbox_unchecked_mtrl = 2131230974;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230975;
    public static final int btn_radio_off_mtrl = 2131230976;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230977;
    public static final int btn_radio_on_mtrl = 2131230978;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230979;
    /**
     * These twelve notification fields are consecutive literals from 2131231105 to 2131231116.
     */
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
     * The last two fields hold the adjacent literals 2131231379 and 2131231380.
     */
    public static final int tooltip_frame_dark = 2131231379;
    public static final int tooltip_frame_light = 2131231380;

    static {
        // Each blank final must be assigned exactly once in this block; a missing or repeated
        // assignment is a compile error. Nothing in the class stops two fields from sharing a
        // value. The values are distinct only because every number written here and above is
        // different.
        abc_ab_share_pack_mtrl_alpha = 2131230733;
        abc_btn_borderless_material = 2131230735;
        abc_btn_check_material = 2131230736;
        abc_btn_check_material_anim = 2131230737;
        abc_btn_colored_material = 2131230740;
        abc_btn_default_mtrl_shape = 2131230741;
        abc_btn_radio_material = 2131230742;
        abc_btn_radio_material_anim = 2131230743;
        abc_cab_background_internal_bg = 2131230748;
        abc_cab_background_top_material = 2131230749;
        abc_cab_background_top_mtrl_alpha = 2131230750;
        abc_dialog_material_background = 2131230752;
        abc_edit_text_material = 2131230753;
        abc_ic_commit_search_api_mtrl_alpha = 2131230757;
        abc_ic_menu_copy_mtrl_am_alpha = 2131230759;
        abc_ic_menu_cut_mtrl_alpha = 2131230760;
        abc_ic_menu_paste_mtrl_am_alpha = 2131230762;
        abc_ic_menu_selectall_mtrl_alpha = 2131230763;
        abc_ic_menu_share_mtrl_alpha = 2131230764;
        abc_list_divider_mtrl_alpha = 2131230770;
        abc_menu_hardkey_panel_mtrl_mult = 2131230781;
        abc_popup_background_mtrl_mult = 2131230782;
        abc_ratingbar_indicator_material = 2131230783;
        abc_ratingbar_material = 2131230784;
        abc_ratingbar_small_material = 2131230785;
        // This assignment and the eight after it give consecutive values from 2131230791 to
        // 2131230799.
        abc_seekbar_thumb_material = 2131230791;
        abc_seekbar_tick_mark_material = 2131230792;
        abc_seekbar_track_material = 2131230793;
        abc_spinner_mtrl_am_alpha = 2131230794;
        abc_spinner_textfield_background_material = 2131230795;
        abc_star_black_48dp = 2131230796;
        abc_star_half_black_48dp = 2131230797;
        abc_switch_thumb_material = 2131230798;
        abc_switch_track_mtrl_alpha = 2131230799;
        abc_tab_indicator_material = 2131230800;
        // These assignments run from 2131230802 to 2131230810, filling the gap between the
        // literals 2131230801 and 2131230811.
        abc_text_cursor_material = 2131230802;
        abc_text_select_handle_left_mtrl = 2131230803;
        abc_text_select_handle_middle_mtrl = 2131230804;
        abc_text_select_handle_right_mtrl = 2131230805;
        abc_textfield_activated_mtrl_alpha = 2131230806;
        abc_textfield_default_mtrl_alpha = 2131230807;
        abc_textfield_search_activated_mtrl_alpha = 2131230808;
        abc_textfield_search_default_mtrl_alpha = 2131230809;
        abc_textfield_search_material = 2131230810;
    }
}
