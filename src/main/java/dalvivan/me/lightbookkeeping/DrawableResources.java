/*
 * Gives each drawable a fixed int id as a public static final constant, one per name, each marked
 * @DrawableRes so Android lint can flag a call that passes some other kind of int where a drawable
 * id is expected. The class has no methods and no mutable state, and callers read the constants
 * directly. Each constant has a literal initializer, which makes it a compile-time constant: the
 * Java compiler copies its value into every class that uses it, so a changed value reaches those
 * classes only after they are recompiled. Names are declared in ascending character order and each
 * value is larger than the one before it, so no two names share an id here.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.DrawableRes;

/** Drawable resource ids. */
public final class DrawableResources {
    /**
     * The abc_ names run from 2131230733 here to abc_vector_test at 2131230811 with no gap, one
     * step per name, which makes 2131230811 - 2131230733 + 1 = 79 ids. Within this class any int
     * in that range belongs to exactly one of those names.
     */
    public static final
    @DrawableRes
    int abc_ab_share_pack_mtrl_alpha = 2131230733;
    public static final @DrawableRes
    int abc_action_bar_item_background_material = 2131230734;
    public static final
    @DrawableRes
    int abc_btn_borderless_material = 2131230735;
    public static final
    @DrawableRes
    int abc_btn_check_material = 2131230736;
    public static final
    @DrawableRes
    int abc_btn_check_material_anim = 2131230737;
    /**
     * The _000 and _015 suffixes are part of the names only: this id is 2131230738 and the _015
     * one is 2131230739, so the two differ by 1, not by 15.
     */
    public static final
    @DrawableRes
    int abc_btn_check_to_on_mtrl_000 = 2131230738;
    public static final
    @DrawableRes
    int abc_btn_check_to_on_mtrl_015 = 2131230739;
    public static final
    @DrawableRes
    int abc_btn_colored_material = 2131230740;
    public static final
    @DrawableRes
    int abc_btn_default_mtrl_shape = 2131230741;
    public static final
    @DrawableRes
    int abc_btn_radio_material = 2131230742;
    public static final @DrawableRes
    int abc_btn_radio_material_anim = 2131230743;
    public static final
    @DrawableRes
    int abc_btn_radio_to_on_mtrl_000 = 2131230744;
    public static final
    @DrawableRes
    int abc_btn_radio_to_on_mtrl_015 = 2131230745;
    /**
     * The same applies to _00001 and _00012: these two ids are 2131230746 and 2131230747, only 1
     * apart, so the numbers in the names cannot be used to compute ids.
     */
    public static final
    @DrawableRes
    int abc_btn_switch_to_on_mtrl_00001 = 2131230746;
    public static final
    @DrawableRes
    int abc_btn_switch_to_on_mtrl_00012 = 2131230747;
    public static final
    @DrawableRes
    int abc_cab_background_internal_bg = 2131230748;
    public static final
    @DrawableRes
    int abc_cab_background_top_material = 2131230749;
    public static final
    @DrawableRes
    int abc_cab_background_top_mtrl_alpha = 2131230750;
    public static final
    @DrawableRes
    int abc_control_background_material = 2131230751;
    public static final
    @DrawableRes
    int abc_dialog_material_background = 2131230752;
    public static final @DrawableRes int abc_edit_text_material = 2131230753;
    public static final
    @DrawableRes
    int abc_ic_ab_back_material = 2131230754;
    public static final
    @DrawableRes
    int abc_ic_arrow_drop_right_black_24dp = 2131230755;
    public static final
    @DrawableRes
    int abc_ic_clear_material = 2131230756;
    public static final
    @DrawableRes
    int abc_ic_commit_search_api_mtrl_alpha = 2131230757;
    public static final
    @DrawableRes
    int abc_ic_go_search_api_material = 2131230758;
    public static final
    @DrawableRes
    int abc_ic_menu_copy_mtrl_am_alpha = 2131230759;
    public static final
    @DrawableRes
    int abc_ic_menu_cut_mtrl_alpha = 2131230760;
    public static final
    @DrawableRes
    int abc_ic_menu_overflow_material = 2131230761;
    public static final
    @DrawableRes
    int abc_ic_menu_paste_mtrl_am_alpha = 2131230762;
    public static final
    @DrawableRes
    int abc_ic_menu_selectall_mtrl_alpha = 2131230763;
    public static final
    @DrawableRes
    int abc_ic_menu_share_mtrl_alpha = 2131230764;
    public static final
    @DrawableRes
    int abc_ic_search_api_material = 2131230765;
    public static final
    @DrawableRes
    int abc_ic_voice_search_api_material = 2131230766;
    /**
     * The holo_dark and holo_light pairs here and below always put dark first (2131230767, then
     * 2131230768). That follows from "dark" sorting before "light", not from any pairing the class
     * declares.
     */
    public static final
    @DrawableRes
    int abc_item_background_holo_dark = 2131230767;
    public static final
    @DrawableRes
    int abc_item_background_holo_light = 2131230768;
    public static final @DrawableRes
    int abc_list_divider_material = 2131230769;
    public static final
    @DrawableRes
    int abc_list_divider_mtrl_alpha = 2131230770;
    public static final
    @DrawableRes
    int abc_list_focused_holo = 2131230771;
    public static final
    @DrawableRes
    int abc_list_longpressed_holo = 2131230772;
    public static final
    @DrawableRes
    int abc_list_pressed_holo_dark = 2131230773;
    public static final
    @DrawableRes
    int abc_list_pressed_holo_light = 2131230774;
    /**
     * Names that differ only in a later word stay next to each other, as with the _dark and _light
     * transition entries at 2131230775 and 2131230776. That is why related ids tend to be
     * adjacent, but nothing here guarantees it.
     */
    public static final
    @DrawableRes
    int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final
    @DrawableRes
    int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final
    @DrawableRes
    int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final
    @DrawableRes
    int abc_list_selector_disabled_holo_light = 2131230778;
    public static final
    @DrawableRes
    int abc_list_selector_holo_dark = 2131230779;
    public static final @DrawableRes int abc_list_selector_holo_light = 2131230780;
    public static final
    @DrawableRes
    int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final
    @DrawableRes
    int abc_popup_background_mtrl_mult = 2131230782;
    public static final
    @DrawableRes
    int abc_ratingbar_indicator_material = 2131230783;
    public static final @DrawableRes
    int abc_ratingbar_material = 2131230784;
    public static final @DrawableRes
    int abc_ratingbar_small_material = 2131230785;
    public static final
    @DrawableRes
    int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final
    @DrawableRes
    int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final
    @DrawableRes
    int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final
    @DrawableRes
    int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final
    @DrawableRes
    int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final @DrawableRes
    int abc_seekbar_thumb_material = 2131230791;
    public static final
    @DrawableRes
    int abc_seekbar_tick_mark_material = 2131230792;
    public static final
    @DrawableRes
    int abc_seekbar_track_material = 2131230793;
    public static final
    @DrawableRes
    int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final
    @DrawableRes
    int abc_spinner_textfield_background_material = 2131230795;
    public static final
    @DrawableRes
    int abc_star_black_48dp = 2131230796;
    public static final @DrawableRes
    int abc_star_half_black_48dp = 2131230797;
    public static final @DrawableRes
    int abc_switch_thumb_material = 2131230798;
    public static final
    @DrawableRes
    int abc_switch_track_mtrl_alpha = 2131230799;
    public static final
    @DrawableRes
    int abc_tab_indicator_material = 2131230800;
    public static final @DrawableRes
    int abc_tab_indicator_mtrl_alpha = 2131230801;
    public static final @DrawableRes
    int abc_text_cursor_material = 2131230802;
    public static final @DrawableRes
    int abc_text_select_handle_left_mtrl = 2131230803;
    public static final
    @DrawableRes
    int abc_text_select_handle_middle_mtrl = 2131230804;
    public static final
    @DrawableRes
    int abc_text_select_handle_right_mtrl = 2131230805;
    public static final
    @DrawableRes
    int abc_textfield_activated_mtrl_alpha = 2131230806;
    public static final
    @DrawableRes
    int abc_textfield_default_mtrl_alpha = 2131230807;
    public static final
    @DrawableRes
    int abc_textfield_search_activated_mtrl_alpha = 2131230808;
    public static final
    @DrawableRes
    int abc_textfield_search_default_mtrl_alpha = 2131230809;
    public static final
    @DrawableRes
    int abc_textfield_search_material = 2131230810;
    /**
     * This is the last abc_ id, 2131230811. The next constant, app_launch_icon, is 2131230814, so
     * 2131230812 and 2131230813 belong to no name in this class. A loop that steps by 1 from the
     * first id to the last would reach such values.
     */
    public static final
    @DrawableRes
    int abc_vector_test = 2131230811;
    public static final
    @DrawableRes
    int app_launch_icon = 2131230814;
    public static final
    @DrawableRes
    int app_vip_fun_locked = 2131230815;
    public static final
    @DrawableRes
    int app_welcome = 2131230816;
    public static final
    @DrawableRes
    int app_yi_yu_vip = 2131230817;
    /**
     * application_icon (2131230818) comes after app_yi_yu_vip (2131230817) because in character
     * order '_' (0x5F) is lower than 'l' (0x6C). Every "app_" name therefore sorts before
     * "application".
     */
    public static final
    @DrawableRes
    int application_icon = 2131230818;
    public static final
    @DrawableRes
    int arrow_back = 2131230819;
    /**
     * The arrow_ names fill 2131230819 to 2131230827 without a gap. arrow_drop_down comes before
     * its _dark and _gray variants because a name that is a prefix of another sorts first.
     */
    public static final
    @DrawableRes
    int arrow_down = 2131230820;
    public static final @DrawableRes int arrow_drop_down = 2131230821;
    public static final
    @DrawableRes
    int arrow_drop_down_dark = 2131230822;
    public static final
    @DrawableRes
    int arrow_drop_down_gray = 2131230823;
    public static final
    @DrawableRes
    int arrow_drop_left = 2131230824;
    public static final
    @DrawableRes
    int arrow_drop_right = 2131230825;
    public static final
    @DrawableRes
    int arrow_left = 2131230826;
    public static final
    @DrawableRes
    int arrow_right = 2131230827;
    /**
     * This id, 2131230838, is 11 above arrow_right (2131230827). The three asset_ names that
     * follow are spread out as well (838, 845, 851), so neighbouring names here are not
     * neighbouring numbers.
     */
    public static final
    @DrawableRes
    int asset_empty_placeholder = 2131230838;
    public static final
    @DrawableRes
    int asset_no_use = 2131230845;
    public static final
    @DrawableRes
    int asset_qq = 2131230851;
    /**
     * The two avd_ ids are consecutive: hide is 2131230861 and show is 2131230862. The order comes
     * from "hide" sorting before "show".
     */
    public static final
    @DrawableRes
    int avd_hide_password = 2131230861;
    public static final 
    @DrawableRes
    int avd_show_password = 2131230862;
    public static final
    @DrawableRes
    int backup_file_icon = 2131230863;
    /**
     * At 2131230939 this is 76 above backup_file_icon (2131230863), the widest gap between
     * neighbouring constants in this class.
     */
    public static final
    @DrawableRes
    int bg_asset_info_in_record_list = 2131230939;
    /**
     * The select item is 2131230944 and the un_select item is 2131230945. They are adjacent only
     * because "select" sorts before "un_select" and no other name falls between them.
     */
    public static final
    @DrawableRes
    int bg_common_number_text_select_item = 2131230944;
    public static final
    @DrawableRes
    int bg_common_number_text_un_select_item = 2131230945;
    /**
     * The four bg_round_popup_window_ ids follow the names' alphabetical order, bottom
     * (2131230949), center (950), single (951), top (952), not the top-to-bottom order of their
     * words. For example, top has the largest id and bottom the smallest.
     */
    public static final
    @DrawableRes
    int bg_round_popup_window_bottom = 2131230949;
    public static final
    @DrawableRes
    int bg_round_popup_window_center = 2131230950;
    public static final
    @DrawableRes
    int bg_round_popup_window_single = 2131230951;
    public static final
    @DrawableRes
    int bg_round_popup_window_top = 2131230952;
    public static final
    @DrawableRes
    int bg_text_view_left_decoration = 2131230953;
    public static final
    @DrawableRes
    int bg_transparent = 2131230954;
    /**
     * This id, 2131230957, is followed by brvah_sample_footer_loading at 2131230970, a step of 13,
     * so 958 through 969 belong to no name here.
     */
    public static final @DrawableRes int black_dot = 2131230957;
    public static final
    @DrawableRes
    int brvah_sample_footer_loading = 2131230970;
    public static final
    @DrawableRes
    int brvah_sample_footer_loading_progress = 2131230971;
    /**
     * The eight btn_ ids run from 2131230972 to 2131230979. Each *_checked_mtrl / *_on_mtrl still
     * image comes just before its *_to_* animation because the shorter word sorts first, for
     * example 2131230972 then 2131230973.
     */
    public static final
    @DrawableRes
    int btn_checkbox_checked_mtrl = 2131230972;
    public static final
    @DrawableRes
    int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230973;
    public static final
    @DrawableRes
    int btn_checkbox_unchecked_mtrl = 2131230974;
    public static final
    @DrawableRes
    int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230975;
    public static final
    @DrawableRes
    int btn_radio_off_mtrl = 2131230976;
    public static final
    @DrawableRes
    int btn_radio_off_to_on_mtrl_animation = 2131230977;
    public static final
    @DrawableRes
    int btn_radio_on_mtrl = 2131230978;
    public static final
    @DrawableRes
    int btn_radio_on_to_off_mtrl_animation = 2131230979;
    /**
     * cv_bg_material is 2131230981, so 2131230980 belongs to no name here. The design_ block then
     * starts at 2131230984 and runs to 2131230989 without a gap.
     */
    public static final @DrawableRes int cv_bg_material = 2131230981;
    public static final
    @DrawableRes
    int design_bottom_navigation_item_background = 2131230984;
    public static final
    @DrawableRes
    int design_fab_background = 2131230985;
    public static final
    @DrawableRes
    int design_ic_visibility = 2131230986;
    public static final
    @DrawableRes
    int design_ic_visibility_off = 2131230987;
    public static final
    @DrawableRes
    int design_password_eye = 2131230988;
    public static final
    @DrawableRes
    int design_snackbar_background = 2131230989;
    /**
     * The three edit_text_cursor_drawable_ ids are consecutive, dark 2131230995, theme 996 and
     * white 997, in the alphabetical order of those suffixes.
     */
    public static final
    @DrawableRes
    int edit_text_cursor_drawable_dark = 2131230995;
    public static final @DrawableRes int edit_text_cursor_drawable_theme = 2131230996;
    public static final @DrawableRes int edit_text_cursor_drawable_white = 2131230997;
    public static final @DrawableRes int file_empty_placeholder = 2131230998;
    /**
     * ic_add (2131230999) and ic_browser (2131231000) are consecutive even though the printed
     * values change length in their last digits. Compare the full ints, not trailing parts of the
     * decimal text.
     */
    public static final
    @DrawableRes
    int ic_add = 2131230999;
    public static final
    @DrawableRes
    int ic_browser = 2131231000;
    public static final
    @DrawableRes
    int ic_checked = 2131231001;
    public static final
    @DrawableRes
    int ic_chip_check = 2131231002;
    public static final
    @DrawableRes
    int ic_clock_black_24dp = 2131231003;
    public static final
    @DrawableRes
    int ic_close = 2131231004;
    /**
     * ic_close_circle (2131231005) comes right after ic_close (2131231004) because a name that is
     * a prefix of another sorts first.
     */
    public static final @DrawableRes int ic_close_circle = 2131231005;
    public static final
    @DrawableRes
    int ic_default_use = 2131231006;
    public static final
    @DrawableRes
    int ic_delete = 2131231007;
    /**
     * This id is 2131231009, and ic_delete above is 2131231007, so 2131231008 belongs to no name
     * here. The same happens at 2131231016, between ic_question_help and ic_record_subscript.
     */
    public static final
    @DrawableRes
    int ic_keyboard_black_24dp = 2131231009;
    public static final
    @DrawableRes
    int ic_launcher_foreground = 2131231010;
    public static final
    @DrawableRes
    int ic_mtrl_checked_circle = 2131231011;
    public static final
    @DrawableRes
    int ic_mtrl_chip_checked_black = 2131231012;
    public static final
    @DrawableRes
    int ic_mtrl_chip_checked_circle = 2131231013;
    public static final
    @DrawableRes
    int ic_mtrl_chip_close_circle = 2131231014;
    public static final
    @DrawableRes
    int ic_question_help = 2131231015;
    public static final
    @DrawableRes
    int ic_record_subscript = 2131231017;
    public static final
    @DrawableRes
    int ic_save = 2131231018;
    /**
     * Every "ic_" name comes before every "icon_" name because '_' sorts below 'o'. That is why
     * icon_back_black starts at 2131231028, ten above ic_save (2131231018).
     */
    public static final @DrawableRes int icon_back_black = 2131231028;
    public static final
    @DrawableRes
    int icon_back_white = 2131231029;
    /**
     * The back, checkmark and custom pairs put black before white: back 2131231028/1029, checkmark
     * 1031/1032, custom 1033/1034. 2131231030 between them belongs to no name.
     */
    public static final
    @DrawableRes
    int icon_checkmark_black = 2131231031;
    public static final @DrawableRes int icon_checkmark_white = 2131231032;
    public static final
    @DrawableRes
    int icon_custom_black = 2131231033;
    public static final @DrawableRes int icon_custom_white = 2131231034;
    public static final
    @DrawableRes
    int icon_delete_trash = 2131231038;
    public static final
    @DrawableRes
    int icon_edit_pen = 2131231039;
    /**
     * For the icon_file, icon_folder, icon_new_folder and icon_return pairs the _dark id is the
     * smaller of each pair, for example file 2131231041 for dark and 2131231042 for light.
     */
    public static final @DrawableRes int icon_file_dark = 2131231041;
    public static final
    @DrawableRes
    int icon_file_light = 2131231042;
    public static final
    @DrawableRes
    int icon_folder_dark = 2131231043;
    public static final
    @DrawableRes
    int icon_folder_light = 2131231044;
    /**
     * icon_info_tip is 2131231059, 15 above icon_folder_light (2131231044), so 2131231045 through
     * 2131231058 belong to no name in this class.
     */
    public static final
    @DrawableRes
    int icon_info_tip = 2131231059;
    public static final
    @DrawableRes
    int icon_new_folder_dark = 2131231060;
    public static final @DrawableRes int icon_new_folder_light = 2131231061;
    public static final
    @DrawableRes
    int icon_red_notice_view = 2131231062;
    public static final
    @DrawableRes
    int icon_return_dark = 2131231063;
    public static final
    @DrawableRes
    int icon_return_light = 2131231064;
    /**
     * icon_title_back is 2131231066 and icon_return_light is 2131231064, so 2131231065 belongs to
     * no name here.
     */
    public static final @DrawableRes int icon_title_back = 2131231066;
    public static final
    @DrawableRes
    int icon_visible_off = 2131231067;
    public static final
    @DrawableRes
    int line_round12 = 2131231068;
    public static final
    @DrawableRes
    int material_cursor_drawable = 2131231069;
    /**
     * The nine material_ic_ ids are consecutive, 2131231070 through 2131231078. Within the
     * keyboard arrows, left, next, previous and right appear in alphabetical order, not in
     * direction pairs.
     */
    public static final
    @DrawableRes
    int material_ic_calendar_black_24dp = 2131231070;
    public static final
    @DrawableRes
    int material_ic_clear_black_24dp = 2131231071;
    public static final
    @DrawableRes
    int material_ic_edit_black_24dp = 2131231072;
    public static final
    @DrawableRes
    int material_ic_keyboard_arrow_left_black_24dp = 2131231073;
    public static final
    @DrawableRes
    int material_ic_keyboard_arrow_next_black_24dp = 2131231074;
    public static final
    @DrawableRes
    int material_ic_keyboard_arrow_previous_black_24dp = 2131231075;
    public static final
    @DrawableRes
    int material_ic_keyboard_arrow_right_black_24dp = 2131231076;
    public static final
    @DrawableRes
    int material_ic_menu_arrow_down_black_24dp = 2131231077;
    public static final
    @DrawableRes
    int material_ic_menu_arrow_up_black_24dp = 2131231078;
    /**
     * Here the _dark variant has the larger id (md_btn_selected 2131231079, md_btn_selected_dark
     * 2131231080), the reverse of the icon_file_dark/light pairs, because here the plain name is a
     * prefix of the _dark name. Adding or subtracting 1 to switch theme therefore gives opposite
     * results in different groups, so each constant has to be named.
     */
    public static final
    @DrawableRes
    int md_btn_selected = 2131231079;
    public static final
    @DrawableRes
    int md_btn_selected_dark = 2131231080;
    public static final @DrawableRes int md_btn_selector = 2131231081;
    public static final
    @DrawableRes
    int md_btn_selector_dark = 2131231082;
    public static final
    @DrawableRes
    int md_btn_shape = 2131231083;
    public static final
    @DrawableRes
    int md_item_selected = 2131231084;
    public static final
    @DrawableRes
    int md_item_selected_dark = 2131231085;
    /**
     * md_item_selector (2131231086) and md_item_selector_dark (2131231087) follow the same prefix
     * rule. md_item_shape (2131231088) comes after both because "shape" sorts after "selector".
     */
    public static final
    @DrawableRes
    int md_item_selector = 2131231086;
    public static final
    @DrawableRes
    int md_item_selector_dark = 2131231087;
    public static final
    @DrawableRes
    int md_item_shape = 2131231088;
    public static final
    @DrawableRes
    int md_nav_back = 2131231089;
    public static final @DrawableRes int md_transparent = 2131231090;
    public static final @DrawableRes int menu_vertical_dot = 2131231091;
    /**
     * The three migrate_welcome_ ids are consecutive, 2131231092 to 2131231094, directly after
     * menu_vertical_dot at 2131231091.
     */
    public static final
    @DrawableRes
    int migrate_welcome_bird = 2131231092;
    public static final
    @DrawableRes
    int migrate_welcome_feather = 2131231093;
    public static final
    @DrawableRes
    int migrate_welcome_zany_face = 2131231094;
    public static final
    @DrawableRes
    int mtrl_dialog_background = 2131231095;
    public static final
    @DrawableRes
    int mtrl_dropdown_arrow = 2131231096;
    public static final @DrawableRes int mtrl_ic_arrow_drop_down = 2131231097;
    public static final @DrawableRes
    int mtrl_ic_arrow_drop_up = 2131231098;
    public static final
    @DrawableRes
    int mtrl_ic_cancel = 2131231099;
    public static final
    @DrawableRes
    int mtrl_ic_error = 2131231100;
    public static final
    @DrawableRes
    int mtrl_popupmenu_background = 2131231101;
    public static final
    @DrawableRes
    int mtrl_popupmenu_background_dark = 2131231102;
    public static final
    @DrawableRes
    int mtrl_tabs_default_indicator = 2131231103;
    public static final
    @DrawableRes
    int navigation_empty_icon = 2131231104;
    /**
     * The notification_ names fill 2131231105 to 2131231115 without a gap.
     * notify_panel_notification_icon_bg (2131231116) comes after all of them because "notifi"
     * sorts before "notify" ('i' before 'y').
     */
    public static final
    @DrawableRes
    int notification_action_background = 2131231105;
    public static final
    @DrawableRes
    int notification_bg = 2131231106;
    public static final @DrawableRes int notification_bg_low = 2131231107;
    public static final
    @DrawableRes
    int notification_bg_low_normal = 2131231108;
    public static final
    @DrawableRes
    int notification_bg_low_pressed = 2131231109;
    public static final
    @DrawableRes
    int notification_bg_normal = 2131231110;
    public static final
    @DrawableRes
    int notification_bg_normal_pressed = 2131231111;
    public static final
    @DrawableRes
    int notification_icon_background = 2131231112;
    public static final
    @DrawableRes
    int notification_template_icon_bg = 2131231113;
    public static final
    @DrawableRes
    int notification_template_icon_low_bg = 2131231114;
    public static final
    @DrawableRes
    int notification_tile_bg = 2131231115;
    public static final
    @DrawableRes
    int notify_panel_notification_icon_bg = 2131231116;
    /**
     * placeholder_no_data is 2131231120, so 2131231117 through 2131231119 belong to no name here.
     * The platform_ block then starts at 2131231122, leaving 2131231121 unheld as well.
     */
    public static final
    @DrawableRes
    int placeholder_no_data = 2131231120;
    /**
     * The eight platform_ ids run without a gap from 2131231122 (platform_ali) to 2131231129
     * (platform_youyu), so any int in that range here is one of these eight.
     */
    public static final @DrawableRes int platform_ali = 2131231122;
    public static final @DrawableRes int platform_mint = 2131231123;
    public static final @DrawableRes int platform_qj = 2131231124;
    public static final @DrawableRes int platform_shark = 2131231125;
    public static final @DrawableRes int platform_template = 2131231126;
    public static final
    @DrawableRes
    int platform_wjz = 2131231127;
    public static final
    @DrawableRes
    int platform_wx = 2131231128;
    public static final
    @DrawableRes
    int platform_youyu = 2131231129;
    /**
     * record_cat_add_child is 2131231133, three above platform_youyu. From record_cat_daily1 at
     * 2131231137 to record_cat_wish at 2131231329 the ids then run with no gap at all.
     */
    public static final
    @DrawableRes
    int record_cat_add_child = 2131231133;
    public static final
    @DrawableRes
    int record_cat_background = 2131231134;
    public static final
    @DrawableRes
    int record_cat_child_count_checked_background = 2131231135;
    public static final @DrawableRes int record_cat_child_count_unchecked_background = 2131231136;
    /**
     * The daily1 to daily8 ids equal 2131231136 plus the suffix, for example daily5 = 2131231136 +
     * 5 = 2131231141. This holds only because no daily suffix reaches 10; the diy, emotion, en,
     * ex, food and traffic groups break that rule.
     */
    public static final @DrawableRes int record_cat_daily1 = 2131231137;
    public static final
    @DrawableRes
    int record_cat_daily2 = 2131231138;
    public static final
    @DrawableRes
    int record_cat_daily3 = 2131231139;
    public static final
    @DrawableRes
    int record_cat_daily4 = 2131231140;
    public static final
    @DrawableRes
    int record_cat_daily5 = 2131231141;
    public static final
    @DrawableRes
    int record_cat_daily6 = 2131231142;
    public static final
    @DrawableRes
    int record_cat_daily7 = 2131231143;
    public static final
    @DrawableRes
    int record_cat_daily8 = 2131231144;
    public static final @DrawableRes int record_cat_digital1 = 2131231145;
    public static final @DrawableRes int record_cat_digital2 = 2131231146;
    public static final
    @DrawableRes
    int record_cat_digital3 = 2131231147;
    public static final
    @DrawableRes
    int record_cat_digital4 = 2131231148;
    /**
     * record_cat_diy1 is 2131231149, and the next id, 2131231150, is record_cat_diy10, not diy2,
     * because the names are ordered as strings. diy2 sits at 2131231160, eleven above diy1.
     */
    public static final
    @DrawableRes
    int record_cat_diy1 = 2131231149;
    public static final
    @DrawableRes
    int record_cat_diy10 = 2131231150;
    public static final
    @DrawableRes
    int record_cat_diy11 = 2131231151;
    public static final @DrawableRes
    int record_cat_diy12 = 2131231152;
    public static final
    @DrawableRes
    int record_cat_diy13 = 2131231153;
    public static final
    @DrawableRes
    int record_cat_diy14 = 2131231154;
    public static final
    @DrawableRes
    int record_cat_diy15 = 2131231155;
    public static final
    @DrawableRes
    int record_cat_diy16 = 2131231156;
    public static final
    @DrawableRes
    int record_cat_diy17 = 2131231157;
    public static final
    @DrawableRes
    int record_cat_diy18 = 2131231158;
    public static final
    @DrawableRes
    int record_cat_diy19 = 2131231159;
    /**
     * diy2 (2131231160) comes after diy19 (2131231159) because the character '1' sorts before '2'.
     * To find the id for a given diy number, look up the named constant.
     */
    public static final
    @DrawableRes
    int record_cat_diy2 = 2131231160;
    public static final
    @DrawableRes
    int record_cat_diy20 = 2131231161;
    public static final
    @DrawableRes
    int record_cat_diy21 = 2131231162;
    public static final
    @DrawableRes
    int record_cat_diy22 = 2131231163;
    public static final
    @DrawableRes
    int record_cat_diy23 = 2131231164;
    public static final
    @DrawableRes
    int record_cat_diy24 = 2131231165;
    public static final
    @DrawableRes
    int record_cat_diy25 = 2131231166;
    public static final
    @DrawableRes
    int record_cat_diy26 = 2131231167;
    public static final
    @DrawableRes
    int record_cat_diy27 = 2131231168;
    public static final
    @DrawableRes
    int record_cat_diy28 = 2131231169;
    public static final
    @DrawableRes
    int record_cat_diy29 = 2131231170;
    public static final
    @DrawableRes
    int record_cat_diy3 = 2131231171;
    public static final
    @DrawableRes
    int record_cat_diy30 = 2131231172;
    public static final
    @DrawableRes
    int record_cat_diy31 = 2131231173;
    public static final
    @DrawableRes
    int record_cat_diy32 = 2131231174;
    public static final
    @DrawableRes
    int record_cat_diy33 = 2131231175;
    public static final
    @DrawableRes
    int record_cat_diy34 = 2131231176;
    public static final
    @DrawableRes
    int record_cat_diy35 = 2131231177;
    public static final
    @DrawableRes
    int record_cat_diy36 = 2131231178;
    public static final
    @DrawableRes
    int record_cat_diy37 = 2131231179;
    public static final
    @DrawableRes
    int record_cat_diy38 = 2131231180;
    public static final
    @DrawableRes
    int record_cat_diy39 = 2131231181;
    public static final
    @DrawableRes
    int record_cat_diy4 = 2131231182;
    /**
     * diy40 (2131231183) comes right after diy4 (2131231182), just as diy10 follows diy1. Each
     * bare single digit sorts before its two-digit extensions.
     */
    public static final
    @DrawableRes
    int record_cat_diy40 = 2131231183;
    public static final
    @DrawableRes
    int record_cat_diy41 = 2131231184;
    public static final
    @DrawableRes
    int record_cat_diy42 = 2131231185;
    public static final
    @DrawableRes
    int record_cat_diy43 = 2131231186;
    public static final
    @DrawableRes
    int record_cat_diy44 = 2131231187;
    public static final
    @DrawableRes
    int record_cat_diy45 = 2131231188;
    public static final
    @DrawableRes
    int record_cat_diy46 = 2131231189;
    public static final
    @DrawableRes
    int record_cat_diy47 = 2131231190;
    public static final
    @DrawableRes
    int record_cat_diy48 = 2131231191;
    public static final
    @DrawableRes
    int record_cat_diy49 = 2131231192;
    /**
     * diy5 (2131231193) is followed by diy50, diy51 and then diy6 (2131231196). diy1 through diy51
     * fill 2131231149 to 2131231199 with no gap, 51 ids, but which suffix sits at which value has
     * to be read from this list.
     */
    public static final @DrawableRes int record_cat_diy5 = 2131231193;
    public static final
    @DrawableRes
    int record_cat_diy50 = 2131231194;
    public static final
    @DrawableRes
    int record_cat_diy51 = 2131231195;
    public static final
    @DrawableRes
    int record_cat_diy6 = 2131231196;
    public static final
    @DrawableRes
    int record_cat_diy7 = 2131231197;
    public static final
    @DrawableRes
    int record_cat_diy8 = 2131231198;
    public static final
    @DrawableRes
    int record_cat_diy9 = 2131231199;
    /**
     * emotion1 through emotion20 fill 2131231200 to 2131231219 with no gap, 20 ids. Again
     * emotion10 (2131231201) comes right after emotion1, and emotion2 sits at 2131231211.
     */
    public static final
    @DrawableRes
    int record_cat_emotion1 = 2131231200;
    public static final
    @DrawableRes
    int record_cat_emotion10 = 2131231201;
    public static final
    @DrawableRes
    int record_cat_emotion11 = 2131231202;
    public static final
    @DrawableRes
    int record_cat_emotion12 = 2131231203;
    public static final
    @DrawableRes
    int record_cat_emotion13 = 2131231204;
    public static final @DrawableRes int record_cat_emotion14 = 2131231205;
    public static final
    @DrawableRes
    int record_cat_emotion15 = 2131231206;
    public static final
    @DrawableRes
    int record_cat_emotion16 = 2131231207;
    public static final
    @DrawableRes
    int record_cat_emotion17 = 2131231208;
    public static final
    @DrawableRes
    int record_cat_emotion18 = 2131231209;
    public static final
    @DrawableRes
    int record_cat_emotion19 = 2131231210;
    public static final
    @DrawableRes
    int record_cat_emotion2 = 2131231211;
    public static final
    @DrawableRes
    int record_cat_emotion20 = 2131231212;
    public static final
    @DrawableRes
    int record_cat_emotion3 = 2131231213;
    public static final
    @DrawableRes
    int record_cat_emotion4 = 2131231214;
    public static final
    @DrawableRes
    int record_cat_emotion5 = 2131231215;
    public static final
    @DrawableRes
    int record_cat_emotion6 = 2131231216;
    public static final
    @DrawableRes
    int record_cat_emotion7 = 2131231217;
    public static final @DrawableRes int record_cat_emotion8 = 2131231218;
    public static final
    @DrawableRes
    int record_cat_emotion9 = 2131231219;
    /**
     * en1 through en11 fill 2131231220 to 2131231230, 11 ids. en2 is at 2131231223 because en10
     * and en11 sort before it.
     */
    public static final
    @DrawableRes
    int record_cat_en1 = 2131231220;
    public static final
    @DrawableRes
    int record_cat_en10 = 2131231221;
    public static final
    @DrawableRes
    int record_cat_en11 = 2131231222;
    public static final
    @DrawableRes
    int record_cat_en2 = 2131231223;
    public static final
    @DrawableRes
    int record_cat_en3 = 2131231224;
    public static final @DrawableRes int record_cat_en4 = 2131231225;
    public static final
    @DrawableRes
    int record_cat_en5 = 2131231226;
    public static final
    @DrawableRes
    int record_cat_en6 = 2131231227;
    public static final
    @DrawableRes
    int record_cat_en7 = 2131231228;
    public static final
    @DrawableRes
    int record_cat_en8 = 2131231229;
    public static final
    @DrawableRes
    int record_cat_en9 = 2131231230;
    /**
     * ex1 through ex30 fill 2131231231 to 2131231260, 30 ids. For example ex3 is 2131231253, ex30
     * is 2131231254 and ex4 is 2131231255.
     */
    public static final
    @DrawableRes
    int record_cat_ex1 = 2131231231;
    public static final
    @DrawableRes
    int record_cat_ex10 = 2131231232;
    public static final
    @DrawableRes
    int record_cat_ex11 = 2131231233;
    public static final
    @DrawableRes
    int record_cat_ex12 = 2131231234;
    public static final
    @DrawableRes
    int record_cat_ex13 = 2131231235;
    public static final
    @DrawableRes
    int record_cat_ex14 = 2131231236;
    public static final
    @DrawableRes
    int record_cat_ex15 = 2131231237;
    public static final
    @DrawableRes
    int record_cat_ex16 = 2131231238;
    public static final
    @DrawableRes
    int record_cat_ex17 = 2131231239;
    public static final
    @DrawableRes
    int record_cat_ex18 = 2131231240;
    public static final
    @DrawableRes
    int record_cat_ex19 = 2131231241;
    public static final
    @DrawableRes
    int record_cat_ex2 = 2131231242;
    public static final
    @DrawableRes
    int record_cat_ex20 = 2131231243;
    public static final
    @DrawableRes
    int record_cat_ex21 = 2131231244;
    public static final
    @DrawableRes
    int record_cat_ex22 = 2131231245;
    public static final
    @DrawableRes
    int record_cat_ex23 = 2131231246;
    public static final
    @DrawableRes
    int record_cat_ex24 = 2131231247;
    public static final
    @DrawableRes
    int record_cat_ex25 = 2131231248;
    public static final @DrawableRes
    int record_cat_ex26 = 2131231249;
    public static final
    @DrawableRes
    int record_cat_ex27 = 2131231250;
    public static final
    @DrawableRes
    int record_cat_ex28 = 2131231251;
    public static final
    @DrawableRes
    int record_cat_ex29 = 2131231252;
    public static final
    @DrawableRes
    int record_cat_ex3 = 2131231253;
    public static final @DrawableRes int record_cat_ex30 = 2131231254;
    public static final
    @DrawableRes
    int record_cat_ex4 = 2131231255;
    public static final
    @DrawableRes
    int record_cat_ex5 = 2131231256;
    public static final
    @DrawableRes
    int record_cat_ex6 = 2131231257;
    public static final @DrawableRes int record_cat_ex7 = 2131231258;
    public static final @DrawableRes int record_cat_ex8 = 2131231259;
    public static final @DrawableRes int record_cat_ex9 = 2131231260;
    /**
     * food1 through food10 fill 2131231261 to 2131231270. Only food10 breaks numeric order: it
     * sits at 2131231262, between food1 and food2 (2131231263).
     */
    public static final @DrawableRes int record_cat_food1 = 2131231261;
    public static final @DrawableRes int record_cat_food10 = 2131231262;
    public static final @DrawableRes int record_cat_food2 = 2131231263;
    public static final @DrawableRes int record_cat_food3 = 2131231264;
    public static final @DrawableRes int record_cat_food4 = 2131231265;
    public static final @DrawableRes int record_cat_food5 = 2131231266;
    public static final @DrawableRes int record_cat_food6 = 2131231267;
    public static final @DrawableRes int record_cat_food7 = 2131231268;
    public static final @DrawableRes int record_cat_food8 = 2131231269;
    public static final @DrawableRes
    int record_cat_food9 = 2131231270;
    public static final
    @DrawableRes int record_cat_home1 = 2131231271;
    public static final
    @DrawableRes int record_cat_home2 = 2131231272;
    public static final @DrawableRes int record_cat_home3 = 2131231273;
    /**
     * The eight record_cat_import_ ids (2131231274 to 2131231281) are in the same position order
     * as the eight platform_ ids, although two names are spelled differently (wei_jz/wjz,
     * you_yu/youyu). Both runs have no gaps, so each import id is exactly 152 above the platform_
     * id in the same position, for example ali at 2131231122 and 2131231274. That offset comes
     * from name order; the class does not declare it.
     */
    public static final @DrawableRes int record_cat_import_ali = 2131231274;
    public static final @DrawableRes int record_cat_import_mint = 2131231275;
    public static final @DrawableRes int record_cat_import_qj = 2131231276;
    public static final @DrawableRes int record_cat_import_shark = 2131231277;
    public static final @DrawableRes
    int record_cat_import_template = 2131231278;
    public static final
    @DrawableRes
    int record_cat_import_wei_jz = 2131231279;
    public static final
    @DrawableRes
    int record_cat_import_wx = 2131231280;
    public static final
    @DrawableRes
    int record_cat_import_you_yu = 2131231281;
    /**
     * in1 through in8 (2131231282 to 2131231289) and ir1 through ir4 (2131231290 to 2131231293)
     * are consecutive runs with single-digit suffixes, so here id = first id + suffix - 1, for
     * example in5 = 2131231282 + 4.
     */
    public static final
    @DrawableRes
    int record_cat_in1 = 2131231282;
    public static final
    @DrawableRes
    int record_cat_in2 = 2131231283;
    public static final
    @DrawableRes
    int record_cat_in3 = 2131231284;
    public static final
    @DrawableRes
    int record_cat_in4 = 2131231285;
    public static final @DrawableRes int record_cat_in5 = 2131231286;
    public static final @DrawableRes int record_cat_in6 = 2131231287;
    public static final @DrawableRes
    int record_cat_in7 = 2131231288;
    public static final
    @DrawableRes
    int record_cat_in8 = 2131231289;
    public static final
    @DrawableRes
    int record_cat_ir1 = 2131231290;
    public static final
    @DrawableRes
    int record_cat_ir2 = 2131231291;
    public static final @DrawableRes int record_cat_ir3 = 2131231292;
    public static final @DrawableRes int record_cat_ir4 = 2131231293;
    /**
     * record_cat_manage (2131231294) sorts between the ir and mc groups because 'i' < 'm' and
     * "manage" < "mc" ('a' < 'c').
     */
    public static final @DrawableRes
    int record_cat_manage = 2131231294;
    public static final @DrawableRes int record_cat_mc1 = 2131231295;
    public static final @DrawableRes int record_cat_mc2 = 2131231296;
    public static final @DrawableRes int record_cat_mc3 = 2131231297;
    public static final @DrawableRes int record_cat_mc4 = 2131231298;
    public static final @DrawableRes int record_cat_mc5 = 2131231299;
    public static final @DrawableRes int record_cat_mc6 = 2131231300;
    public static final @DrawableRes
    int record_cat_medical1 = 2131231301;
    public static final
    @DrawableRes
    int record_cat_medical2 = 2131231302;
    public static final
    @DrawableRes
    int record_cat_medical3 = 2131231303;
    public static final
    @DrawableRes
    int record_cat_other1 = 2131231304;
    public static final
    @DrawableRes
    int record_cat_other2 = 2131231305;
    public static final
    @DrawableRes
    int record_cat_shopping1 = 2131231306;
    public static final
    @DrawableRes
    int record_cat_shopping2 = 2131231307;
    public static final
    @DrawableRes
    int record_cat_shopping3 = 2131231308;
    public static final
    @DrawableRes
    int record_cat_shopping4 = 2131231309;
    public static final
    @DrawableRes
    int record_cat_shopping5 = 2131231310;
    public static final
    @DrawableRes
    int record_cat_shopping6 = 2131231311;
    public static final
    @DrawableRes
    int record_cat_shopping7 = 2131231312;
    public static final
    @DrawableRes
    int record_cat_study1 = 2131231313;
    public static final
    @DrawableRes
    int record_cat_study2 = 2131231314;
    /**
     * traffic1 is 2131231315, followed by traffic10, 11 and 12 (1316 to 1318). traffic2 therefore
     * sits at 2131231319 and traffic9 at 2131231326.
     */
    public static final
    @DrawableRes
    int record_cat_traffic1 = 2131231315;
    public static final
    @DrawableRes
    int record_cat_traffic10 = 2131231316;
    public static final
    @DrawableRes
    int record_cat_traffic11 = 2131231317;
    public static final
    @DrawableRes
    int record_cat_traffic12 = 2131231318;
    public static final
    @DrawableRes
    int record_cat_traffic2 = 2131231319;
    public static final
    @DrawableRes
    int record_cat_traffic3 = 2131231320;
    public static final
    @DrawableRes
    int record_cat_traffic4 = 2131231321;
    public static final
    @DrawableRes
    int record_cat_traffic5 = 2131231322;
    public static final
    @DrawableRes
    int record_cat_traffic6 = 2131231323;
    public static final
    @DrawableRes
    int record_cat_traffic7 = 2131231324;
    public static final
    @DrawableRes
    int record_cat_traffic8 = 2131231325;
    public static final
    @DrawableRes
    int record_cat_traffic9 = 2131231326;
    /**
     * two_level_background, unknown and wish end the record_cat_ run at 2131231327 to 2131231329.
     * The following record_keyboard_input_fallback jumps to 2131231333.
     */
    public static final
    @DrawableRes
    int record_cat_two_level_background = 2131231327;
    public static final
    @DrawableRes
    int record_cat_unknown = 2131231328;
    public static final @DrawableRes int record_cat_wish = 2131231329;
    public static final
    @DrawableRes
    int record_keyboard_input_fallback = 2131231333;
    /**
     * The ten record_type_ ids fill 2131231335 to 2131231344 without a gap. 2131231334, between
     * this block and the keyboard id, belongs to no name here.
     */
    public static final
    @DrawableRes
    int record_type_advance_income = 2131231335;
    public static final
    @DrawableRes
    int record_type_balance_change = 2131231336;
    public static final
    @DrawableRes
    int record_type_bill_install = 2131231337;
    public static final
    @DrawableRes
    int record_type_debt_in = 2131231338;
    public static final
    @DrawableRes
    int record_type_debt_interest = 2131231339;
    public static final
    @DrawableRes
    int record_type_debt_out = 2131231340;
    public static final @DrawableRes
    int record_type_debt_receipt = 2131231341;
    public static final
    @DrawableRes
    int record_type_debt_repayment = 2131231342;
    public static final
    @DrawableRes
    int record_type_reimburse = 2131231343;
    public static final
    @DrawableRes
    int record_type_transfer = 2131231344;
    public static final @DrawableRes
    int refresh_arrow_down = 2131231345;
    /**
     * ripple_bg_chart_marker_in_theme is 2131231346 and the next ripple id is 2131231349, so
     * 2131231347 and 2131231348 belong to no name in this class.
     */
    public static final
    @DrawableRes
    int ripple_bg_chart_marker_in_theme = 2131231346;
    public static final
    @DrawableRes
    int ripple_bg_rectangle_item_on_page_primary_layer1 = 2131231349;
    public static final @DrawableRes
    int ripple_bg_round_item_on_page_primary_layer1 = 2131231350;
    public static final
    @DrawableRes
    int ripple_bg_round_item_on_page_secondary_layer1 = 2131231351;
    public static final
    @DrawableRes
    int ripple_bg_round_item_on_page_secondary_layer2 = 2131231352;
    /**
     * The 20 and 40 in these names are part of the names. The ids are consecutive (2131231353 and
     * 2131231354) and do not scale with those numbers.
     */
    public static final @DrawableRes
    int ripple_bg_round_large_white_translucent20 = 2131231353;
    public static final @DrawableRes
    int ripple_bg_round_large_white_translucent40 = 2131231354;
    public static final
    @DrawableRes
    int ripple_bg_round_theme_translucent = 2131231355;
    public static final
    @DrawableRes
    int ripple_bg_round_white_translucent20 = 2131231356;
    /**
     * ripple_page_top_view_bg is 2131231358, so 2131231357 belongs to no name here. From here to
     * ripple_record_keyboard_save_bg at 2131231364 the ids run without a gap.
     */
    public static final
    @DrawableRes
    int ripple_page_top_view_bg = 2131231358;
    public static final
    @DrawableRes
    int ripple_record_cat_background = 2131231359;
    public static final @DrawableRes
    int ripple_record_header_bg_primary_layer1 = 2131231360;
    public static final
    @DrawableRes
    int ripple_record_item_common_bg_primary_layer1 = 2131231361;
    public static final
    @DrawableRes
    int ripple_record_item_last_bg_primary_layer1 = 2131231362;
    public static final
    @DrawableRes
    int ripple_record_keyboard_number_bg = 2131231363;
    public static final
    @DrawableRes
    int ripple_record_keyboard_save_bg = 2131231364;
    /**
     * test_custom_background is 2131231376, 12 above 2131231364, and toast_shape skips 2131231377.
     * Only the listed values are drawable ids in this class.
     */
    public static final
    @DrawableRes
    int test_custom_background = 2131231376;
    public static final
    @DrawableRes
    int toast_shape = 2131231378;
    public static final @DrawableRes int tooltip_frame_dark = 2131231379;
    public static final
    @DrawableRes
    int tooltip_frame_light = 2131231380;
    /**
     * transparent_rect (2131231382) comes before transparentgrid (2131231384) because '_' sorts
     * below 'g'. The _repeat variant (2131231383) sits between them by the prefix rule.
     */
    public static final
    @DrawableRes
    int transparent_rect = 2131231382;
    public static final
    @DrawableRes
    int transparent_rect_repeat = 2131231383;
    public static final
    @DrawableRes
    int transparentgrid = 2131231384;
    public static final
    @DrawableRes
    int web_page_not_found_404 = 2131231386;
    public static final
    @DrawableRes
    int web_view_progress_drawable = 2131231387;
    /**
     * At 2131231388 this is the largest value in the class. The ids span 2131230733 to 2131231388,
     * 656 values, and many of those values belong to no name here, so an int in that span is not
     * always a drawable id from this class.
     */
    public static final
    @DrawableRes
    int web_view_progress_shape = 2131231388;
}
