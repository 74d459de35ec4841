/*
 * Mirrors entries of the app's R.id table as public static final int fields of the same names,
 * with no logic beyond the assignments. Other code can therefore read view ids through this class
 * instead of through R.id directly.
 */
package dalvivan.me.lightbookkeeping;

/**
 * Holds 190 fields, and in each one the left-hand name matches the right-hand R.id name. The
 * compiler checks only that each R.id entry exists, so a mistyped left-hand name would still
 * compile. Java rejects two fields with the same name, so each id can appear here only once.
 */
public final class ResourceIds {
    /**
     * If the R.id fields are compile-time constants, javac inlines these values into every class
     * that reads them, and those classes must be rebuilt when the resource table changes. If they
     * are not constants, each value is read once when this class initializes, and these fields
     * cannot serve as switch case labels.
     */
    public static final int accessibility_action_clickable_span = dalvivan.me.lightbookkeeping.R.id.accessibility_action_clickable_span;
    /**
     * The 32 numbered accessibility_custom_action fields, 0 through 31, follow the character-code
     * order of their names, not numeric order: 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, then 4 to
     * 9. A new numbered entry belongs at its string position, not its numeric one.
     */
    public static final int accessibility_custom_action_0 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_0;
    public static final int accessibility_custom_action_1 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_1;
    public static final int accessibility_custom_action_10 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_10;
    public static final int accessibility_custom_action_11 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_11;
    public static final int accessibility_custom_action_12 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_12;
    public static final int accessibility_custom_action_13 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_13;
    public static final int accessibility_custom_action_14 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_14;
    public static final int accessibility_custom_action_15 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_15;
    public static final int accessibility_custom_action_16 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_16;
    public static final int accessibility_custom_action_17 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_17;
    public static final int accessibility_custom_action_18 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_18;
    public static final int accessibility_custom_action_19 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_19;
    /**
     * _2 follows _19 because the comparison stops at the first differing character, '1' against
     * '2', and the trailing '9' is never compared.
     */
    public static final int accessibility_custom_action_2 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_2;
    public static final int accessibility_custom_action_20 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_20;
    public static final int accessibility_custom_action_21 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_21;
    public static final int accessibility_custom_action_22 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_22;
    public static final int accessibility_custom_action_23 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_23;
    public static final int accessibility_custom_action_24 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_24;
    public static final int accessibility_custom_action_25 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_25;
    public static final int accessibility_custom_action_26 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_26;
    public static final int accessibility_custom_action_27 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_27;
    public static final int accessibility_custom_action_28 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_28;
    public static final int accessibility_custom_action_29 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_29;
    public static final int accessibility_custom_action_3 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_3;
    /**
     * _30 and _31 come after _3 because a name that is a prefix of another sorts first; likewise
     * _4 to _9 come after _31.
     */
    public static final int accessibility_custom_action_30 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_30;
    public static final int accessibility_custom_action_31 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_31;
    public static final int accessibility_custom_action_4 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_4;
    public static final int accessibility_custom_action_5 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_5;
    public static final int accessibility_custom_action_6 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_6;
    public static final int accessibility_custom_action_7 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_7;
    public static final int accessibility_custom_action_8 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_8;
    public static final int accessibility_custom_action_9 = dalvivan.me.lightbookkeeping.R.id.accessibility_custom_action_9;
    /**
     * The action_bar fields stay together under their shared prefix. A name that extends another,
     * such as action_bar_activity_content after action_bar, sorts directly after that shorter
     * prefix.
     */
    public static final int action_bar = dalvivan.me.lightbookkeeping.R.id.action_bar;
    public static final int action_bar_activity_content = dalvivan.me.lightbookkeeping.R.id.action_bar_activity_content;
    public static final int action_bar_container = dalvivan.me.lightbookkeeping.R.id.action_bar_container;
    public static final int action_bar_root = dalvivan.me.lightbookkeeping.R.id.action_bar_root;
    public static final int action_bar_spinner = dalvivan.me.lightbookkeeping.R.id.action_bar_spinner;
    public static final int action_bar_subtitle = dalvivan.me.lightbookkeeping.R.id.action_bar_subtitle;
    public static final int action_bar_title = dalvivan.me.lightbookkeeping.R.id.action_bar_title;
    public static final int action_container = dalvivan.me.lightbookkeeping.R.id.action_container;
    public static final int action_context_bar = dalvivan.me.lightbookkeeping.R.id.action_context_bar;
    public static final int action_divider = dalvivan.me.lightbookkeeping.R.id.action_divider;
    public static final int action_image = dalvivan.me.lightbookkeeping.R.id.action_image;
    public static final int action_menu_divider = dalvivan.me.lightbookkeeping.R.id.action_menu_divider;
    public static final int action_menu_presenter = dalvivan.me.lightbookkeeping.R.id.action_menu_presenter;
    public static final int action_mode_bar = dalvivan.me.lightbookkeeping.R.id.action_mode_bar;
    /**
     * action_mode_bar_stub directly follows action_mode_bar for the same reason: the shorter name
     * is a prefix of the longer one.
     */
    public static final int action_mode_bar_stub = dalvivan.me.lightbookkeeping.R.id.action_mode_bar_stub;
    public static final int action_mode_close_button = dalvivan.me.lightbookkeeping.R.id.action_mode_close_button;
    public static final int action_text = dalvivan.me.lightbookkeeping.R.id.action_text;
    /**
     * actions comes after every action_ field because '_' has code 95 and 's' has code 115.
     */
    public static final int actions = dalvivan.me.lightbookkeeping.R.id.actions;
    public static final int activity_chooser_view_content = dalvivan.me.lightbookkeeping.R.id.activity_chooser_view_content;
    public static final int add = dalvivan.me.lightbookkeeping.R.id.add;
    public static final int alertTitle = dalvivan.me.lightbookkeeping.R.id.alertTitle;
    /**
     * alpha_label, alpha_seeker and alpha_value form the first of four triples with the suffixes
     * label, seeker and value. The blue, green and red triples use the same three suffixes and sit
     * wherever their prefix sorts, not next to this one.
     */
    public static final int alpha_label = dalvivan.me.lightbookkeeping.R.id.alpha_label;
    public static final int alpha_seeker = dalvivan.me.lightbookkeeping.R.id.alpha_seeker;
    public static final int alpha_value = dalvivan.me.lightbookkeeping.R.id.alpha_value;
    /**
     * argbView sorts after the alpha_ fields because 'r' follows 'l' at the second character.
     */
    public static final int argbView = dalvivan.me.lightbookkeeping.R.id.argbView;
    public static final int async = dalvivan.me.lightbookkeeping.R.id.async;
    public static final int blocking = dalvivan.me.lightbookkeeping.R.id.blocking;
    public static final int blue_label = dalvivan.me.lightbookkeeping.R.id.blue_label;
    public static final int blue_seeker = dalvivan.me.lightbookkeeping.R.id.blue_seeker;
    public static final int blue_value = dalvivan.me.lightbookkeeping.R.id.blue_value;
    /**
     * Directional names such as bottom, left, right, top, start and end are placed by spelling
     * rather than grouped by meaning, so look them up by name.
     */
    public static final int bottom = dalvivan.me.lightbookkeeping.R.id.bottom;
    public static final int buttonPanel = dalvivan.me.lightbookkeeping.R.id.buttonPanel;
    public static final int checkbox = dalvivan.me.lightbookkeeping.R.id.checkbox;
    public static final int checked = dalvivan.me.lightbookkeeping.R.id.checked;
    public static final int chronometer = dalvivan.me.lightbookkeeping.R.id.chronometer;
    /**
     * colorArgbPage, colorChooserPager and colorPresetGrid precede color_view because uppercase
     * letters have lower codes than '_'. No case folding is applied anywhere in this table.
     */
    public static final int colorArgbPage = dalvivan.me.lightbookkeeping.R.id.colorArgbPage;
    public static final int colorChooserPager = dalvivan.me.lightbookkeeping.R.id.colorChooserPager;
    public static final int colorChooserPagerDots = dalvivan.me.lightbookkeeping.R.id.colorChooserPagerDots;
    public static final int colorPresetGrid = dalvivan.me.lightbookkeeping.R.id.colorPresetGrid;
    public static final int color_view = dalvivan.me.lightbookkeeping.R.id.color_view;
    public static final int content = dalvivan.me.lightbookkeeping.R.id.content;
    public static final int contentPanel = dalvivan.me.lightbookkeeping.R.id.contentPanel;
    public static final int custom = dalvivan.me.lightbookkeeping.R.id.custom;
    public static final int customPanel = dalvivan.me.lightbookkeeping.R.id.customPanel;
    /**
     * decor_content_parent precedes default_activity_button since 'c' sorts before 'f' at the
     * third character.
     */
    public static final int decor_content_parent = dalvivan.me.lightbookkeeping.R.id.decor_content_parent;
    public static final int default_activity_button = dalvivan.me.lightbookkeeping.R.id.default_activity_button;
    public static final int dialog_button = dalvivan.me.lightbookkeeping.R.id.dialog_button;
    public static final int edit_query = dalvivan.me.lightbookkeeping.R.id.edit_query;
    public static final int end = dalvivan.me.lightbookkeeping.R.id.end;
    /**
     * expand_activities_button sorts before expanded_menu because at the seventh character '_'
     * (95) sorts before 'e' (101).
     */
    public static final int expand_activities_button = dalvivan.me.lightbookkeeping.R.id.expand_activities_button;
    public static final int expanded_menu = dalvivan.me.lightbookkeeping.R.id.expanded_menu;
    public static final int forever = dalvivan.me.lightbookkeeping.R.id.forever;
    /**
     * The green triple sorts before group_divider because "gre" sorts before "gro".
     */
    public static final int green_label = dalvivan.me.lightbookkeeping.R.id.green_label;
    public static final int green_seeker = dalvivan.me.lightbookkeeping.R.id.green_seeker;
    public static final int green_value = dalvivan.me.lightbookkeeping.R.id.green_value;
    public static final int group_divider = dalvivan.me.lightbookkeeping.R.id.group_divider;
    public static final int hexPrefixView = dalvivan.me.lightbookkeeping.R.id.hexPrefixView;
    public static final int hexValueView = dalvivan.me.lightbookkeeping.R.id.hexValueView;
    public static final int home = dalvivan.me.lightbookkeeping.R.id.home;
    public static final int horizontal = dalvivan.me.lightbookkeeping.R.id.horizontal;
    public static final int icon = dalvivan.me.lightbookkeeping.R.id.icon;
    public static final int icon_group = dalvivan.me.lightbookkeeping.R.id.icon_group;
    public static final int image = dalvivan.me.lightbookkeeping.R.id.image;
    public static final int info = dalvivan.me.lightbookkeeping.R.id.info;
    public static final int italic = dalvivan.me.lightbookkeeping.R.id.italic;
    public static final int item_touch_helper_previous_elevation = dalvivan.me.lightbookkeeping.R.id.item_touch_helper_previous_elevation;
    public static final int left = dalvivan.me.lightbookkeeping.R.id.left;
    public static final int line1 = dalvivan.me.lightbookkeeping.R.id.line1;
    public static final int line3 = dalvivan.me.lightbookkeeping.R.id.line3;
    /**
     * listMode precedes list_item because 'M' (77) sorts before '_' (95); literal follows both
     * since 't' comes after 's'.
     */
    public static final int listMode = dalvivan.me.lightbookkeeping.R.id.listMode;
    public static final int list_item = dalvivan.me.lightbookkeeping.R.id.list_item;
    public static final int literal = dalvivan.me.lightbookkeeping.R.id.literal;
    /**
     * The md_ fields form one contiguous block from md_button_layout to md_title_layout. Within
     * it, md_title sorts before md_title_layout as the shorter prefix, and md_content_layout
     * before md_control because 'e' precedes 'r'.
     */
    public static final int md_button_layout = dalvivan.me.lightbookkeeping.R.id.md_button_layout;
    public static final int md_button_negative = dalvivan.me.lightbookkeeping.R.id.md_button_negative;
    public static final int md_button_neutral = dalvivan.me.lightbookkeeping.R.id.md_button_neutral;
    public static final int md_button_positive = dalvivan.me.lightbookkeeping.R.id.md_button_positive;
    public static final int md_checkbox_prompt = dalvivan.me.lightbookkeeping.R.id.md_checkbox_prompt;
    public static final int md_content_layout = dalvivan.me.lightbookkeeping.R.id.md_content_layout;
    public static final int md_control = dalvivan.me.lightbookkeeping.R.id.md_control;
    public static final int md_icon_title = dalvivan.me.lightbookkeeping.R.id.md_icon_title;
    public static final int md_recyclerview_content = dalvivan.me.lightbookkeeping.R.id.md_recyclerview_content;
    public static final int md_root = dalvivan.me.lightbookkeeping.R.id.md_root;
    public static final int md_scrollview_content = dalvivan.me.lightbookkeeping.R.id.md_scrollview_content;
    public static final int md_scrollview_frame_content = dalvivan.me.lightbookkeeping.R.id.md_scrollview_frame_content;
    public static final int md_text_message = dalvivan.me.lightbookkeeping.R.id.md_text_message;
    public static final int md_text_title = dalvivan.me.lightbookkeeping.R.id.md_text_title;
    public static final int md_title = dalvivan.me.lightbookkeeping.R.id.md_title;
    public static final int md_title_layout = dalvivan.me.lightbookkeeping.R.id.md_title_layout;
    /**
     * message, multiply, none and normal resume the plain run after the md_ block, since 'd' sorts
     * before 'e' at the second character.
     */
    public static final int message = dalvivan.me.lightbookkeeping.R.id.message;
    public static final int multiply = dalvivan.me.lightbookkeeping.R.id.multiply;
    public static final int none = dalvivan.me.lightbookkeeping.R.id.none;
    public static final int normal = dalvivan.me.lightbookkeeping.R.id.normal;
    /**
     * The three notification_ fields are ordered by their suffix after the shared prefix:
     * background, then main_column, then main_column_container.
     */
    public static final int notification_background = dalvivan.me.lightbookkeeping.R.id.notification_background;
    public static final int notification_main_column = dalvivan.me.lightbookkeeping.R.id.notification_main_column;
    public static final int notification_main_column_container = dalvivan.me.lightbookkeeping.R.id.notification_main_column_container;
    /**
     * off precedes on because 'f' (102) sorts before 'n' (110) at the second character.
     */
    public static final int off = dalvivan.me.lightbookkeeping.R.id.off;
    public static final int on = dalvivan.me.lightbookkeeping.R.id.on;
    public static final int parentPanel = dalvivan.me.lightbookkeeping.R.id.parentPanel;
    public static final int preview_frame = dalvivan.me.lightbookkeeping.R.id.preview_frame;
    public static final int progress_circular = dalvivan.me.lightbookkeeping.R.id.progress_circular;
    public static final int progress_horizontal = dalvivan.me.lightbookkeeping.R.id.progress_horizontal;
    public static final int radio = dalvivan.me.lightbookkeeping.R.id.radio;
    public static final int red_label = dalvivan.me.lightbookkeeping.R.id.red_label;
    public static final int red_seeker = dalvivan.me.lightbookkeeping.R.id.red_seeker;
    public static final int red_value = dalvivan.me.lightbookkeeping.R.id.red_value;
    public static final int right = dalvivan.me.lightbookkeeping.R.id.right;
    public static final int right_icon = dalvivan.me.lightbookkeeping.R.id.right_icon;
    public static final int right_side = dalvivan.me.lightbookkeeping.R.id.right_side;
    public static final int screen = dalvivan.me.lightbookkeeping.R.id.screen;
    public static final int scrollIndicatorDown = dalvivan.me.lightbookkeeping.R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = dalvivan.me.lightbookkeeping.R.id.scrollIndicatorUp;
    public static final int scrollView = dalvivan.me.lightbookkeeping.R.id.scrollView;
    /**
     * The ten search_ fields run contiguously from search_badge to search_voice_btn; scrollView
     * sits just before them because 'c' precedes 'e'.
     */
    public static final int search_badge = dalvivan.me.lightbookkeeping.R.id.search_badge;
    public static final int search_bar = dalvivan.me.lightbookkeeping.R.id.search_bar;
    public static final int search_button = dalvivan.me.lightbookkeeping.R.id.search_button;
    public static final int search_close_btn = dalvivan.me.lightbookkeeping.R.id.search_close_btn;
    public static final int search_edit_frame = dalvivan.me.lightbookkeeping.R.id.search_edit_frame;
    public static final int search_go_btn = dalvivan.me.lightbookkeeping.R.id.search_go_btn;
    public static final int search_mag_icon = dalvivan.me.lightbookkeeping.R.id.search_mag_icon;
    public static final int search_plate = dalvivan.me.lightbookkeeping.R.id.search_plate;
    public static final int search_src_text = dalvivan.me.lightbookkeeping.R.id.search_src_text;
    public static final int search_voice_btn = dalvivan.me.lightbookkeeping.R.id.search_voice_btn;
    public static final int select_dialog_listview = dalvivan.me.lightbookkeeping.R.id.select_dialog_listview;
    public static final int shortcut = dalvivan.me.lightbookkeeping.R.id.shortcut;
    public static final int spacer = dalvivan.me.lightbookkeeping.R.id.spacer;
    public static final int split_action_bar = dalvivan.me.lightbookkeeping.R.id.split_action_bar;
    /**
     * src_atop, src_in and src_over sit between split_action_bar and start because 'r' sorts after
     * 'p' and before 't'.
     */
    public static final int src_atop = dalvivan.me.lightbookkeeping.R.id.src_atop;
    public static final int src_in = dalvivan.me.lightbookkeeping.R.id.src_in;
    public static final int src_over = dalvivan.me.lightbookkeeping.R.id.src_over;
    public static final int start = dalvivan.me.lightbookkeeping.R.id.start;
    /**
     * submenuarrow precedes submit_area because 'e' sorts before 'i' at the fifth character.
     */
    public static final int submenuarrow = dalvivan.me.lightbookkeeping.R.id.submenuarrow;
    public static final int submit_area = dalvivan.me.lightbookkeeping.R.id.submit_area;
    public static final int tabMode = dalvivan.me.lightbookkeeping.R.id.tabMode;
    /**
     * The eight tag_ fields follow tabMode because 'b' precedes 'g'. The two tag_unhandled_key
     * fields are ordered by their next word, event before listeners.
     */
    public static final int tag_accessibility_actions = dalvivan.me.lightbookkeeping.R.id.tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans = dalvivan.me.lightbookkeeping.R.id.tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading = dalvivan.me.lightbookkeeping.R.id.tag_accessibility_heading;
    public static final int tag_accessibility_pane_title = dalvivan.me.lightbookkeeping.R.id.tag_accessibility_pane_title;
    public static final int tag_screen_reader_focusable = dalvivan.me.lightbookkeeping.R.id.tag_screen_reader_focusable;
    public static final int tag_transition_group = dalvivan.me.lightbookkeeping.R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = dalvivan.me.lightbookkeeping.R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = dalvivan.me.lightbookkeeping.R.id.tag_unhandled_key_listeners;
    /**
     * text, text2 and the two textSpacer fields show that digits sort before uppercase letters:
     * '2' has code 50 and 'S' has code 83.
     */
    public static final int text = dalvivan.me.lightbookkeeping.R.id.text;
    public static final int text2 = dalvivan.me.lightbookkeeping.R.id.text2;
    public static final int textSpacerNoButtons = dalvivan.me.lightbookkeeping.R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle = dalvivan.me.lightbookkeeping.R.id.textSpacerNoTitle;
    public static final int time = dalvivan.me.lightbookkeeping.R.id.time;
    /**
     * title precedes titleDividerNoCustom, which precedes title_template, because the bare prefix
     * sorts first and 'D' sorts before '_'.
     */
    public static final int title = dalvivan.me.lightbookkeeping.R.id.title;
    public static final int titleDividerNoCustom = dalvivan.me.lightbookkeeping.R.id.titleDividerNoCustom;
    public static final int title_template = dalvivan.me.lightbookkeeping.R.id.title_template;
    public static final int top = dalvivan.me.lightbookkeeping.R.id.top;
    public static final int topPanel = dalvivan.me.lightbookkeeping.R.id.topPanel;
    /**
     * unchecked, uniform, up and upper are ordered character by character: 'c' before 'i' at the
     * third position, then "un" before "up", then the shorter "up" before "upper".
     */
    public static final int unchecked = dalvivan.me.lightbookkeeping.R.id.unchecked;
    public static final int uniform = dalvivan.me.lightbookkeeping.R.id.uniform;
    public static final int up = dalvivan.me.lightbookkeeping.R.id.up;
    public static final int upper = dalvivan.me.lightbookkeeping.R.id.upper;
    public static final int vertical = dalvivan.me.lightbookkeeping.R.id.vertical;
    /**
     * wrap_content is the last field in the table; a new name that sorts after it by character
     * code belongs below it.
     */
    public static final int wrap_content = dalvivan.me.lightbookkeeping.R.id.wrap_content;
}
