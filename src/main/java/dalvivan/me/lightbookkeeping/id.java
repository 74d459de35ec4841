/*
 * Holds a fixed table of named int constants and nothing else: there are no methods, no mutable
 * state and no order of calls, so other code reads a value simply as id.name. Every field is
 * public static final with a literal initializer, which makes each one a compile-time constant
 * that the Java compiler copies into every class that uses it, so a changed value here reaches
 * callers only after they are recompiled. Values rise in step with the names sorted by character
 * code, upper-case letters before the underscore and the underscore before lower-case letters, so
 * no two constants share a value.
 */
package dalvivan.me.lightbookkeeping;

/**
 * Declared final so no subclass can add to or shadow the table; all 622 constants are static, so
 * nothing needs an instance. Because every value is distinct, a switch over any mix of these names
 * compiles without a duplicate case label, and a map keyed by value leads back to exactly one
 * name.
 */
public final class id {
  /**
   * BLOCK holds the smallest value in the table, 2131296257, and zero_corner_chip at the end holds
   * the largest, 2131298018. The two are 1761 apart, while only 622 names share that span, so many
   * numbers inside it belong to none of these constants.
   */
  public static final int BLOCK = 2131296257;
  
  public static final int BOTH = 2131296258;
  
  /**
   * BOTTOM (2131296259) and bottom (2131296441) are separate constants, because Java names are
   * case sensitive; choosing the wrong spelling still compiles but yields another number. The same
   * split holds for NONE and none, NORMAL and normal, TOP and top, Scale and scale, and TRIANGLE
   * and triangle.
   */
  public static final int BOTTOM = 2131296259;
  
  /**
   * A name that is a prefix of another sorts first, so BOTTOM, BOTTOM_END and BOTTOM_START run
   * 2131296259 to 2131296261, and TOP, TOP_END and TOP_START repeat that shape at 2131296282 to
   * 2131296284.
   */
  public static final int BOTTOM_END = 2131296260;
  
  public static final int BOTTOM_START = 2131296261;
  
  /**
   * The four BaseQuickAdapter_ constants run consecutively from 2131296262 to 2131296265 in
   * alphabetical order of their suffixes: databinding, dragging, swiping, viewholder.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296262;
  
  public static final int BaseQuickAdapter_dragging_support = 2131296263;
  
  public static final int BaseQuickAdapter_swiping_support = 2131296264;
  
  public static final int BaseQuickAdapter_viewholder_support = 2131296265;
  
  /**
   * Values are not consecutive across the table: BaseQuickAdapter_viewholder_support is 2131296265
   * while the next constant, FixedBehind, is 2131296268, so code must never step from one constant
   * to the next by adding 1.
   */
  public static final int FixedBehind = 2131296268;
  
  public static final int FixedFront = 2131296269;
  
  public static final int MatchLayout = 2131296271;
  
  public static final int NONE = 2131296272;
  
  public static final int NORMAL = 2131296273;
  
  public static final int NO_DEBUG = 2131296274;
  
  public static final int SELECT = 2131296275;
  
  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take 2131296277 to 2131296279 in alphabetical order, so
   * comparing them by size orders them by name only.
   */
  public static final int SHOW_ALL = 2131296277;
  
  public static final int SHOW_PATH = 2131296278;
  
  public static final int SHOW_PROGRESS = 2131296279;
  
  public static final int Scale = 2131296281;
  
  public static final int TOP = 2131296282;
  
  public static final int TOP_END = 2131296283;
  
  public static final int TOP_START = 2131296284;
  
  public static final int TRIANGLE = 2131296285;
  
  public static final int Translate = 2131296286;
  
  public static final int accelerate = 2131296287;
  
  public static final int accessibility_action_clickable_span = 2131296288;
  
  /**
   * The 32 accessibility_custom_action_ constants fill 2131296289 through 2131296320 with no gap,
   * but they are sorted as text, so _10 through _19 come straight after _1. The value for action n
   * therefore cannot be computed as base plus n: 2131296289 + 2 gives 2131296291, which is
   * accessibility_custom_action_10, while accessibility_custom_action_2 is 2131296301. Code that
   * needs the constant for an index should map each name explicitly.
   */
  public static final int accessibility_custom_action_0 = 2131296289;
  
  public static final int accessibility_custom_action_1 = 2131296290;
  
  public static final int accessibility_custom_action_10 = 2131296291;
  
  public static final int accessibility_custom_action_11 = 2131296292;
  
  public static final int accessibility_custom_action_12 = 2131296293;
  
  public static final int accessibility_custom_action_13 = 2131296294;
  
  public static final int accessibility_custom_action_14 = 2131296295;
  
  public static final int accessibility_custom_action_15 = 2131296296;
  
  public static final int accessibility_custom_action_16 = 2131296297;
  
  public static final int accessibility_custom_action_17 = 2131296298;
  
  public static final int accessibility_custom_action_18 = 2131296299;
  
  public static final int accessibility_custom_action_19 = 2131296300;
  
  /**
   * Text ordering places accessibility_custom_action_2 after _19 (2131296300) and before _20
   * (2131296302).
   */
  public static final int accessibility_custom_action_2 = 2131296301;
  
  public static final int accessibility_custom_action_20 = 2131296302;
  
  public static final int accessibility_custom_action_21 = 2131296303;
  
  public static final int accessibility_custom_action_22 = 2131296304;
  
  public static final int accessibility_custom_action_23 = 2131296305;
  
  public static final int accessibility_custom_action_24 = 2131296306;
  
  public static final int accessibility_custom_action_25 = 2131296307;
  
  public static final int accessibility_custom_action_26 = 2131296308;
  
  public static final int accessibility_custom_action_27 = 2131296309;
  
  public static final int accessibility_custom_action_28 = 2131296310;
  
  public static final int accessibility_custom_action_29 = 2131296311;
  
  public static final int accessibility_custom_action_3 = 2131296312;
  
  public static final int accessibility_custom_action_30 = 2131296313;
  
  /**
   * accessibility_custom_action_31 (2131296314) carries the largest suffix of its family, yet _4
   * follows it at 2131296315, because the character 3 sorts before 4 whatever the length of the
   * suffix.
   */
  public static final int accessibility_custom_action_31 = 2131296314;
  
  public static final int accessibility_custom_action_4 = 2131296315;
  
  public static final int accessibility_custom_action_5 = 2131296316;
  
  public static final int accessibility_custom_action_6 = 2131296317;
  
  public static final int accessibility_custom_action_7 = 2131296318;
  
  public static final int accessibility_custom_action_8 = 2131296319;
  
  public static final int accessibility_custom_action_9 = 2131296320;
  
  /**
   * action0 at 2131296321 directly follows accessibility_custom_action_9 at 2131296320 only
   * because "acc" sorts before "act"; it is not part of the numbered accessibility series, and
   * adding 1 to that series' last value lands on it.
   */
  public static final int action0 = 2131296321;
  
  public static final int action_bar = 2131296322;
  
  public static final int action_bar_activity_content = 2131296323;
  
  public static final int action_bar_container = 2131296324;
  
  public static final int action_bar_root = 2131296325;
  
  public static final int action_bar_spinner = 2131296326;
  
  public static final int action_bar_subtitle = 2131296327;
  
  public static final int action_bar_title = 2131296328;
  
  public static final int action_container = 2131296329;
  
  public static final int action_context_bar = 2131296330;
  
  public static final int action_divider = 2131296331;
  
  public static final int action_image = 2131296332;
  
  public static final int action_menu_divider = 2131296333;
  
  public static final int action_menu_presenter = 2131296334;
  
  public static final int action_mode_bar = 2131296335;
  
  public static final int action_mode_bar_stub = 2131296336;
  
  public static final int action_mode_close_button = 2131296337;
  
  public static final int action_text = 2131296338;
  
  public static final int actions = 2131296339;
  
  public static final int activity_chooser_view_content = 2131296340;
  
  public static final int adView = 2131296341;
  
  public static final int add = 2131296342;
  
  /**
   * add (2131296342) and alertTitle (2131296397) are 55 apart, and no constant in this table holds
   * any value between them.
   */
  public static final int alertTitle = 2131296397;
  
  public static final int aligned = 2131296398;
  
  /**
   * alpha_label, alpha_seeker and alpha_value take 2131296400 to 2131296402. The red_, green_ and
   * blue_ constants repeat the same _label, _seeker, _value shape with three consecutive values
   * each, so inside one triple the seeker is label + 1 and the value is label + 2, but the four
   * triples lie far apart, e.g. blue_label 2131296437 and red_label 2131297270.
   */
  public static final int alpha_label = 2131296400;
  
  public static final int alpha_seeker = 2131296401;
  
  public static final int alpha_value = 2131296402;
  
  /**
   * Each To pair puts End before Start because E sorts before S: animateToEnd 2131296404 and
   * animateToStart 2131296405, autoCompleteToEnd 2131296421 and autoCompleteToStart 2131296422,
   * jumpToEnd 2131296967 and jumpToStart 2131296968.
   */
  public static final int animateToEnd = 2131296404;
  
  public static final int animateToStart = 2131296405;
  
  public static final int appBarLayoutCoordinateLayout = 2131296411;
  
  public static final int argbView = 2131296415;
  
  public static final int asConfigured = 2131296416;
  
  public static final int async = 2131296418;
  
  public static final int auto = 2131296419;
  
  public static final int autoComplete = 2131296420;
  
  public static final int autoCompleteToEnd = 2131296421;
  
  public static final int autoCompleteToStart = 2131296422;
  
  public static final int automatic = 2131296423;
  
  public static final int barrier = 2131296428;
  
  public static final int barrierMoneyAndAsset = 2131296430;
  
  public static final int baseTitleView = 2131296431;
  
  public static final int baseline = 2131296432;
  
  public static final int blocking = 2131296436;
  
  public static final int blue_label = 2131296437;
  
  public static final int blue_seeker = 2131296438;
  
  public static final int blue_value = 2131296439;
  
  /**
   * both_month_week_view (2131296440) lies far from only_month_view (2131297203) and
   * only_week_view (2131297204), since the sort groups names by their first letters, not by shared
   * words.
   */
  public static final int both_month_week_view = 2131296440;
  
  public static final int bottom = 2131296441;
  
  public static final int bounce = 2131296444;
  
  public static final int btnCopyCrashInfo = 2131296451;
  
  public static final int btnSaveCrashInfoAsScreenShot = 2131296469;
  
  public static final int btnSendCrashInfo2Developer = 2131296473;
  
  public static final int buttonPanel = 2131296475;
  
  public static final int cancel_action = 2131296479;
  
  public static final int cancel_button = 2131296480;
  
  public static final int center = 2131296483;
  
  public static final int chain = 2131296486;
  
  /**
   * checkBox (2131296490) and checkbox (2131296494) differ in the case of one letter; upper-case B
   * has a lower character code than lower-case b, which is why checkBox comes first and holds the
   * smaller value.
   */
  public static final int checkBox = 2131296490;
  
  public static final int checkbox = 2131296494;
  
  public static final int checked = 2131296496;
  
  public static final int chip = 2131296497;
  
  /**
   * chip1, chip2 and chip3 run 2131296498 to 2131296500, directly above chip at 2131296497, while
   * chip_group is 2131296555, because the underscore sorts after every digit.
   */
  public static final int chip1 = 2131296498;
  
  public static final int chip2 = 2131296499;
  
  public static final int chip3 = 2131296500;
  
  public static final int chip_group = 2131296555;
  
  public static final int chronometer = 2131296556;
  
  public static final int circle_center = 2131296557;
  
  /**
   * clPageRootBg (2131296571), clSectionHeader (2131296574) and clTabViewPager2 (2131296575) come
   * before clear_text (2131296583), since the capitals P, S and T sort ahead of lower-case e.
   */
  public static final int clPageRootBg = 2131296571;
  
  public static final int clSectionHeader = 2131296574;
  
  public static final int clTabViewPager2 = 2131296575;
  
  public static final int clear_text = 2131296583;
  
  public static final int clockwise = 2131296586;
  
  public static final int colorArgbPage = 2131296588;
  
  public static final int colorChooserPager = 2131296589;
  
  public static final int colorChooserPagerDots = 2131296590;
  
  public static final int colorPresetGrid = 2131296591;
  
  public static final int color_view = 2131296592;
  
  public static final int column = 2131296593;
  
  public static final int column_reverse = 2131296594;
  
  public static final int commonRecyclerViewLayout = 2131296595;
  
  public static final int confirm_button = 2131296596;
  
  public static final int container = 2131296597;
  
  public static final int content = 2131296598;
  
  public static final int contentPanel = 2131296599;
  
  public static final int contiguous = 2131296600;
  
  public static final int coordinator = 2131296601;
  
  public static final int cos = 2131296604;
  
  public static final int counterclockwise = 2131296605;
  
  public static final int custom = 2131296611;
  
  public static final int customPanel = 2131296612;
  
  public static final int cut = 2131296613;
  
  public static final int dataBinding = 2131296614;
  
  public static final int datePicker = 2131296615;
  
  public static final int date_picker_actions = 2131296616;
  
  public static final int decelerate = 2131296624;
  
  public static final int decelerateAndComplete = 2131296625;
  
  public static final int decor_content_parent = 2131296626;
  
  public static final int default_activity_button = 2131296627;
  
  public static final int default_mode = 2131296628;
  
  public static final int deltaRelative = 2131296629;
  
  public static final int desc = 2131296631;
  
  public static final int design_bottom_sheet = 2131296632;
  
  public static final int design_menu_item_action_area = 2131296633;
  
  public static final int design_menu_item_action_area_stub = 2131296634;
  
  public static final int design_menu_item_text = 2131296635;
  
  public static final int design_navigation_view = 2131296636;
  
  public static final int dialog_button = 2131296637;
  
  public static final int disabled = 2131296643;
  
  public static final int disjoint = 2131296644;
  
  /**
   * dragDown, dragEnd, dragLeft, dragRight, dragStart and dragUp take 2131296650 to 2131296655 in
   * alphabetical order, so a range check over these values selects by spelling, not by anything
   * the names describe.
   */
  public static final int dragDown = 2131296650;
  
  public static final int dragEnd = 2131296651;
  
  public static final int dragLeft = 2131296652;
  
  public static final int dragRight = 2131296653;
  
  public static final int dragStart = 2131296654;
  
  public static final int dragUp = 2131296655;
  
  public static final int dropdown_menu = 2131296656;
  
  /**
   * easeIn, easeInOut and easeOut are 2131296657, 2131296658 and 2131296659; easeIn is a prefix of
   * easeInOut and so comes first.
   */
  public static final int easeIn = 2131296657;
  
  public static final int easeInOut = 2131296658;
  
  public static final int easeOut = 2131296659;
  
  public static final int edit_query = 2131296661;
  
  public static final int elastic = 2131296662;
  
  public static final int empty_text = 2131296663;
  
  public static final int end = 2131296664;
  
  public static final int endToStart = 2131296665;
  
  public static final int end_padder = 2131296666;
  
  public static final int etMoneyText = 2131296682;
  
  public static final int expand = 2131296711;
  
  public static final int expand_activities_button = 2131296712;
  
  public static final int expanded_menu = 2131296713;
  
  public static final int fabBaseTopView = 2131296718;
  
  public static final int fabCommon = 2131296719;
  
  public static final int fade = 2131296726;
  
  public static final int fill = 2131296727;
  
  public static final int filled = 2131296730;
  
  public static final int first_day_of_month = 2131296731;
  
  public static final int fixed = 2131296733;
  
  public static final int flOperatorFallback = 2131296740;
  
  public static final int flTabLayoutBg = 2131296741;
  
  public static final int flex_end = 2131296744;
  
  public static final int flex_start = 2131296745;
  
  public static final int flip = 2131296746;
  
  public static final int floating = 2131296747;
  
  public static final int flowKeyboard = 2131296748;
  
  public static final int forever = 2131296750;
  
  public static final int fragment_container_view_tag = 2131296751;
  
  public static final int frameContent = 2131296752;
  
  public static final int ghost_view = 2131296753;
  
  public static final int ghost_view_holder = 2131296754;
  
  public static final int glide_custom_view_target_tag = 2131296755;
  
  public static final int gone = 2131296756;
  
  public static final int green_label = 2131296759;
  
  public static final int green_seeker = 2131296760;
  
  public static final int green_value = 2131296761;
  
  public static final int group_divider = 2131296772;
  
  public static final int guideLineYearMonth = 2131296775;
  
  public static final int guideline = 2131296776;
  
  public static final int hardware = 2131296782;
  
  public static final int header = 2131296783;
  
  public static final int header_title = 2131296784;
  
  public static final int hexPrefixView = 2131296785;
  
  public static final int hexValueView = 2131296786;
  
  public static final int home = 2131296788;
  
  public static final int honorRequest = 2131296792;
  
  public static final int horizontal = 2131296793;
  
  public static final int icon = 2131296794;
  
  public static final int icon_group = 2131296795;
  
  public static final int ignore = 2131296797;
  
  public static final int ignoreRequest = 2131296798;
  
  public static final int image = 2131296799;
  
  /**
   * The three immersion_ constants run consecutively from 2131296800 to 2131296802.
   */
  public static final int immersion_fits_layout_overlap = 2131296800;
  
  public static final int immersion_navigation_bar_view = 2131296801;
  
  public static final int immersion_status_bar_view = 2131296802;
  
  public static final int info = 2131296804;
  
  public static final int invisible = 2131296806;
  
  public static final int inward = 2131296807;
  
  public static final int italic = 2131296808;
  
  public static final int item_touch_helper_previous_elevation = 2131296862;
  
  public static final int ivEmptyDrawable = 2131296910;
  
  /**
   * ivFilterYearNext is 2131296913 and ivFilterYearPre is 2131296914, one apart; Next holds the
   * lower value only because N sorts before P.
   */
  public static final int ivFilterYearNext = 2131296913;
  
  public static final int ivFilterYearPre = 2131296914;
  
  public static final int ivQuestionHelp = 2131296928;
  
  public static final int ivRecordCategory = 2131296930;
  
  public static final int ivRightRes = 2131296933;
  
  public static final int ivTitleBack = 2131296944;
  
  /**
   * The ivTopView pairs come in Coordinate, List, plain order from 2131296945 to 2131296950, with
   * the Back name always one below its RightRes partner, e.g. ivTopViewListTitleBack 2131296947
   * and ivTopViewListTitleRightRes 2131296948.
   */
  public static final int ivTopViewCoordinateTitleBack = 2131296945;
  
  public static final int ivTopViewCoordinateTitleRightRes = 2131296946;
  
  public static final int ivTopViewListTitleBack = 2131296947;
  
  public static final int ivTopViewListTitleRightRes = 2131296948;
  
  public static final int ivTopViewTitleBack = 2131296949;
  
  public static final int ivTopViewTitleRightRes = 2131296950;
  
  public static final int jumpToEnd = 2131296967;
  
  public static final int jumpToStart = 2131296968;
  
  public static final int labelGroup = 2131296970;
  
  public static final int labeled = 2131296971;
  
  public static final int largeLabel = 2131296972;
  
  /**
   * last_select_day (2131296973) is a prefix of last_select_day_ignore_current (2131296974), so it
   * sorts first and the two sit one apart.
   */
  public static final int last_select_day = 2131296973;
  
  public static final int last_select_day_ignore_current = 2131296974;
  
  public static final int layout = 2131296983;
  
  public static final int left = 2131297020;
  
  public static final int leftToRight = 2131297021;
  
  public static final int line = 2131297023;
  
  public static final int line1 = 2131297024;
  
  public static final int line3 = 2131297025;
  
  public static final int linear = 2131297029;
  
  public static final int list = 2131297031;
  
  public static final int listMode = 2131297032;
  
  public static final int list_item = 2131297033;
  
  public static final int literal = 2131297034;
  
  public static final int llTitleContent = 2131297076;
  
  public static final int llToastBg = 2131297077;
  
  public static final int llTopViewCoordinateTitle = 2131297079;
  
  public static final int llTopViewListTitle = 2131297080;
  
  public static final int llTopViewTitle = 2131297081;
  
  /**
   * ll_week holds 2131297090 and vp_week holds 2131298008; the shared word week does not bring
   * their values together.
   */
  public static final int ll_week = 2131297090;
  
  /**
   * The four load_more_ constants run 2131297091 to 2131297094, sorted by the word after
   * load_more_: complete, end, fail, loading.
   */
  public static final int load_more_load_complete_view = 2131297091;
  
  public static final int load_more_load_end_view = 2131297092;
  
  public static final int load_more_load_fail_view = 2131297093;
  
  public static final int load_more_loading_view = 2131297094;
  
  public static final int loading = 2131297095;
  
  public static final int loading_progress = 2131297096;
  
  public static final int loading_text = 2131297097;
  
  public static final int lottieLoadingAnim = 2131297098;
  
  public static final int lottieLoadingTip = 2131297099;
  
  public static final int lottie_layer_name = 2131297101;
  
  public static final int masked = 2131297104;
  
  /**
   * The material_clock_ constants fill 2131297105 through 2131297110 without a gap, ordered
   * display, face, hand, period_am_button, period_pm_button, period_toggle.
   */
  public static final int material_clock_display = 2131297105;
  
  public static final int material_clock_face = 2131297106;
  
  public static final int material_clock_hand = 2131297107;
  
  public static final int material_clock_period_am_button = 2131297108;
  
  public static final int material_clock_period_pm_button = 2131297109;
  
  public static final int material_clock_period_toggle = 2131297110;
  
  public static final int material_hour_text_input = 2131297111;
  
  public static final int material_hour_tv = 2131297112;
  
  public static final int material_label = 2131297113;
  
  public static final int material_minute_text_input = 2131297114;
  
  public static final int material_minute_tv = 2131297115;
  
  public static final int material_textinput_timepicker = 2131297116;
  
  public static final int material_timepicker_cancel_button = 2131297117;
  
  public static final int material_timepicker_container = 2131297118;
  
  public static final int material_timepicker_edit_text = 2131297119;
  
  public static final int material_timepicker_mode_button = 2131297120;
  
  public static final int material_timepicker_ok_button = 2131297121;
  
  public static final int material_timepicker_view = 2131297122;
  
  public static final int material_value_index = 2131297123;
  
  public static final int md_button_layout = 2131297124;
  
  /**
   * md_button_negative, md_button_neutral and md_button_positive are 2131297125, 2131297126 and
   * 2131297127, with md_button_layout one below at 2131297124.
   */
  public static final int md_button_negative = 2131297125;
  
  public static final int md_button_neutral = 2131297126;
  
  public static final int md_button_positive = 2131297127;
  
  public static final int md_checkbox_prompt = 2131297128;
  
  public static final int md_content_layout = 2131297129;
  
  public static final int md_control = 2131297130;
  
  public static final int md_grid_icon = 2131297131;
  
  public static final int md_grid_title = 2131297132;
  
  public static final int md_icon_title = 2131297133;
  
  public static final int md_input_layout = 2131297134;
  
  public static final int md_input_message = 2131297135;
  
  public static final int md_recyclerview_content = 2131297136;
  
  public static final int md_root = 2131297137;
  
  public static final int md_root_bottom_sheet = 2131297138;
  
  public static final int md_scrollview_content = 2131297139;
  
  public static final int md_scrollview_frame_content = 2131297140;
  
  public static final int md_text_message = 2131297141;
  
  public static final int md_text_title = 2131297142;
  
  public static final int md_title = 2131297143;
  
  public static final int md_title_layout = 2131297144;
  
  public static final int media_actions = 2131297145;
  
  public static final int message = 2131297146;
  
  public static final int middle = 2131297147;
  
  public static final int mini = 2131297148;
  
  /**
   * mode_all, mode_fix and mode_only_current occupy 2131297149 to 2131297151, consecutive because
   * they share the prefix mode_.
   */
  public static final int mode_all = 2131297149;
  
  public static final int mode_fix = 2131297150;
  
  public static final int mode_only_current = 2131297151;
  
  public static final int mon = 2131297152;
  
  public static final int month_grid = 2131297157;
  
  public static final int month_navigation_bar = 2131297158;
  
  /**
   * month_navigation_bar, month_navigation_fragment_toggle, month_navigation_next and
   * month_navigation_previous run 2131297158 to 2131297161, so next is one below previous purely
   * through alphabetical order.
   */
  public static final int month_navigation_fragment_toggle = 2131297159;
  
  public static final int month_navigation_next = 2131297160;
  
  public static final int month_navigation_previous = 2131297161;
  
  public static final int month_title = 2131297162;
  
  public static final int motion_base = 2131297163;
  
  public static final int mtrl_anchor_parent = 2131297164;
  
  public static final int mtrl_calendar_day_selector_frame = 2131297165;
  
  public static final int mtrl_calendar_days_of_week = 2131297166;
  
  public static final int mtrl_calendar_frame = 2131297167;
  
  public static final int mtrl_calendar_main_pane = 2131297168;
  
  public static final int mtrl_calendar_months = 2131297169;
  
  public static final int mtrl_calendar_selection_frame = 2131297170;
  
  public static final int mtrl_calendar_text_input_frame = 2131297171;
  
  public static final int mtrl_calendar_year_selector_frame = 2131297172;
  
  public static final int mtrl_card_checked_layer_id = 2131297173;
  
  public static final int mtrl_child_content_container = 2131297174;
  
  public static final int mtrl_internal_children_alpha_tag = 2131297175;
  
  public static final int mtrl_motion_snapshot_view = 2131297176;
  
  public static final int mtrl_picker_fullscreen = 2131297177;
  
  public static final int mtrl_picker_header = 2131297178;
  
  public static final int mtrl_picker_header_selection_text = 2131297179;
  
  public static final int mtrl_picker_header_title_and_selection = 2131297180;
  
  public static final int mtrl_picker_header_toggle = 2131297181;
  
  public static final int mtrl_picker_text_input_date = 2131297182;
  
  /**
   * mtrl_picker_text_input_range_end (2131297183) comes before mtrl_picker_text_input_range_start
   * (2131297184) because e sorts before s, so the lower value of this pair belongs to the end
   * name.
   */
  public static final int mtrl_picker_text_input_range_end = 2131297183;
  
  public static final int mtrl_picker_text_input_range_start = 2131297184;
  
  public static final int mtrl_picker_title_text = 2131297185;
  
  public static final int mtrl_view_tag_bottom_padding = 2131297186;
  
  /**
   * multi_mode (2131297187) precedes multiply (2131297188) because the underscore (code 95) sorts
   * before p (code 112). The constants ending in _mode are scattered by their first word:
   * default_mode 2131296628, multi_mode 2131297187, range_mode 2131297243 and single_mode
   * 2131297328.
   */
  public static final int multi_mode = 2131297187;
  
  public static final int multiply = 2131297188;
  
  public static final int name = 2131297189;
  
  public static final int navigation_header_container = 2131297190;
  
  public static final int none = 2131297193;
  
  public static final int normal = 2131297194;
  
  public static final int notification_background = 2131297195;
  
  public static final int notification_main_column = 2131297196;
  
  public static final int notification_main_column_container = 2131297197;
  
  public static final int nowrap = 2131297198;
  
  public static final int off = 2131297199;
  
  public static final int on = 2131297200;
  
  public static final int onAttachStateChangeListener = 2131297201;
  
  public static final int onDateChanged = 2131297202;
  
  public static final int only_month_view = 2131297203;
  
  public static final int only_week_view = 2131297204;
  
  public static final int outline = 2131297205;
  
  public static final int outward = 2131297206;
  
  public static final int packed = 2131297207;
  
  public static final int parallax = 2131297208;
  
  public static final int parent = 2131297209;
  
  public static final int parentPanel = 2131297210;
  
  public static final int parentRelative = 2131297211;
  
  public static final int parent_matrix = 2131297212;
  
  public static final int password_toggle = 2131297217;
  
  public static final int path = 2131297218;
  
  public static final int pathRelative = 2131297219;
  
  public static final int percent = 2131297224;
  
  public static final int pin = 2131297226;
  
  public static final int position = 2131297227;
  
  public static final int postLayout = 2131297228;
  
  public static final int preview_frame = 2131297229;
  
  public static final int progressBar = 2131297232;
  
  public static final int progress_circular = 2131297240;
  
  public static final int progress_horizontal = 2131297241;
  
  public static final int radio = 2131297242;
  
  public static final int range_mode = 2131297243;
  
  public static final int rectangles = 2131297245;
  
  /**
   * recyclerViewCommon and recyclerViewCommonWithFab are neighbours at 2131297254 and 2131297255,
   * while recyclerViewMonth (2131297261) and recyclerViewYear (2131297269) lie further on.
   */
  public static final int recyclerViewCommon = 2131297254;
  
  public static final int recyclerViewCommonWithFab = 2131297255;
  
  public static final int recyclerViewMonth = 2131297261;
  
  public static final int recyclerViewYear = 2131297269;
  
  public static final int red_label = 2131297270;
  
  public static final int red_seeker = 2131297271;
  
  public static final int red_value = 2131297272;
  
  public static final int restart = 2131297275;
  
  public static final int reverse = 2131297276;
  
  public static final int reverseSawtooth = 2131297277;
  
  public static final int right = 2131297284;
  
  public static final int rightToLeft = 2131297285;
  
  public static final int right_icon = 2131297286;
  
  public static final int right_side = 2131297287;
  
  public static final int rounded = 2131297290;
  
  public static final int row = 2131297291;
  
  public static final int row_index_key = 2131297292;
  
  public static final int row_reverse = 2131297293;
  
  public static final int sat = 2131297294;
  
  public static final int save_non_transition_alpha = 2131297295;
  
  public static final int save_overlay_view = 2131297296;
  
  public static final int sawtooth = 2131297297;
  
  public static final int scale = 2131297299;
  
  public static final int screen = 2131297300;
  
  public static final int scrollIndicatorDown = 2131297302;
  
  public static final int scrollIndicatorUp = 2131297303;
  
  public static final int scrollView = 2131297304;
  
  public static final int scrollViewCrashInfo = 2131297305;
  
  public static final int scrollable = 2131297306;
  
  public static final int scroller = 2131297307;
  
  public static final int search_badge = 2131297308;
  
  public static final int search_bar = 2131297309;
  
  public static final int search_button = 2131297310;
  
  public static final int search_close_btn = 2131297311;
  
  public static final int search_edit_frame = 2131297312;
  
  public static final int search_go_btn = 2131297313;
  
  public static final int search_mag_icon = 2131297314;
  
  public static final int search_plate = 2131297315;
  
  public static final int search_src_text = 2131297316;
  
  public static final int search_voice_btn = 2131297317;
  
  public static final int selectLayout = 2131297318;
  
  public static final int select_dialog_listview = 2131297319;
  
  public static final int selected = 2131297320;
  
  public static final int selection_type = 2131297321;
  
  public static final int shortcut = 2131297322;
  
  public static final int shrink = 2131297326;
  
  public static final int sin = 2131297327;
  
  public static final int single_mode = 2131297328;
  
  public static final int slide = 2131297330;
  
  public static final int smallLabel = 2131297331;
  
  public static final int snackbar_action = 2131297334;
  
  public static final int snackbar_text = 2131297335;
  
  public static final int software = 2131297338;
  
  public static final int space_around = 2131297339;
  
  public static final int space_between = 2131297340;
  
  public static final int space_evenly = 2131297341;
  
  public static final int spacer = 2131297342;
  
  public static final int special_effects_controller_view_tag = 2131297343;
  
  public static final int spline = 2131297344;
  
  public static final int split_action_bar = 2131297345;
  
  public static final int spread = 2131297346;
  
  public static final int spread_inside = 2131297347;
  
  public static final int square = 2131297352;
  
  public static final int src_atop = 2131297353;
  
  public static final int src_in = 2131297354;
  
  public static final int src_over = 2131297355;
  
  /**
   * The five srl_classics_ constants run 2131297358 to 2131297362 (arrow, center, progress, title,
   * update), and srl_tag follows at 2131297363 because c sorts before t.
   */
  public static final int srl_classics_arrow = 2131297358;
  
  public static final int srl_classics_center = 2131297359;
  
  public static final int srl_classics_progress = 2131297360;
  
  public static final int srl_classics_title = 2131297361;
  
  public static final int srl_classics_update = 2131297362;
  
  public static final int srl_tag = 2131297363;
  
  public static final int standKeyboard = 2131297364;
  
  public static final int standard = 2131297365;
  
  public static final int start = 2131297366;
  
  public static final int startHorizontal = 2131297367;
  
  public static final int startToEnd = 2131297368;
  
  public static final int startVertical = 2131297369;
  
  public static final int staticLayout = 2131297370;
  
  public static final int staticPostLayout = 2131297371;
  
  public static final int status_bar_latest_event_content = 2131297372;
  
  /**
   * statusbarutil_fake_status_bar_view and statusbarutil_translucent_view are consecutive at
   * 2131297373 and 2131297374.
   */
  public static final int statusbarutil_fake_status_bar_view = 2131297373;
  
  public static final int statusbarutil_translucent_view = 2131297374;
  
  public static final int stop = 2131297375;
  
  public static final int stretch = 2131297376;
  
  public static final int submenuarrow = 2131297380;
  
  public static final int submit_area = 2131297381;
  
  public static final int sun = 2131297382;
  
  public static final int switchButton = 2131297388;
  
  public static final int tabLayoutCommon = 2131297392;
  
  public static final int tabMode = 2131297396;
  
  /**
   * The thirteen tag_ constants fill 2131297399 through 2131297411 without a gap, from
   * tag_accessibility_actions to tag_window_insets_animation_callback, in alphabetical order of
   * what follows tag_.
   */
  public static final int tag_accessibility_actions = 2131297399;
  
  public static final int tag_accessibility_clickable_spans = 2131297400;
  
  public static final int tag_accessibility_heading = 2131297401;
  
  public static final int tag_accessibility_pane_title = 2131297402;
  
  public static final int tag_on_apply_window_listener = 2131297403;
  
  public static final int tag_on_receive_content_listener = 2131297404;
  
  public static final int tag_on_receive_content_mime_types = 2131297405;
  
  public static final int tag_screen_reader_focusable = 2131297406;
  
  public static final int tag_state_description = 2131297407;
  
  public static final int tag_transition_group = 2131297408;
  
  public static final int tag_unhandled_key_event_manager = 2131297409;
  
  public static final int tag_unhandled_key_listeners = 2131297410;
  
  public static final int tag_window_insets_animation_callback = 2131297411;
  
  public static final int test_checkbox_android_button_tint = 2131297412;
  
  public static final int test_checkbox_app_button_tint = 2131297413;
  
  public static final int test_radiobutton_android_button_tint = 2131297414;
  
  public static final int test_radiobutton_app_button_tint = 2131297415;
  
  /**
   * text (2131297416) and text2 (2131297417) are adjacent; textSpacerNoButtons (2131297419) and
   * textWatcher (2131297423) follow because capitals sort before the underscore.
   */
  public static final int text = 2131297416;
  
  public static final int text2 = 2131297417;
  
  public static final int textSpacerNoButtons = 2131297419;
  
  public static final int textSpacerNoTitle = 2131297420;
  
  public static final int textWatcher = 2131297423;
  
  /**
   * The three text_input_ constants (2131297424 to 2131297426) come before the six textinput_
   * constants (2131297427 to 2131297432), because the underscore (95) sorts below i (105); the two
   * spellings are different names with different values.
   */
  public static final int text_input_end_icon = 2131297424;
  
  public static final int text_input_error_icon = 2131297425;
  
  public static final int text_input_start_icon = 2131297426;
  
  public static final int textinput_counter = 2131297427;
  
  public static final int textinput_error = 2131297428;
  
  public static final int textinput_helper_text = 2131297429;
  
  public static final int textinput_placeholder = 2131297430;
  
  public static final int textinput_prefix_text = 2131297431;
  
  public static final int textinput_suffix_text = 2131297432;
  
  /**
   * time (2131297496) is 64 above textinput_suffix_text (2131297432), with no constant in this
   * table between them.
   */
  public static final int time = 2131297496;
  
  public static final int timePicker = 2131297497;
  
  public static final int title = 2131297498;
  
  public static final int titleBack = 2131297499;
  
  public static final int titleContent = 2131297501;
  
  public static final int titleDividerNoCustom = 2131297502;
  
  public static final int title_template = 2131297503;
  
  public static final int top = 2131297507;
  
  public static final int topPanel = 2131297508;
  
  public static final int topView = 2131297509;
  
  public static final int topViewCenterContainer = 2131297511;
  
  public static final int topViewCoordinate = 2131297512;
  
  public static final int topViewCoordinateCenterContainer = 2131297513;
  
  public static final int topViewCoordinatePageContainer = 2131297514;
  
  public static final int topViewList = 2131297515;
  
  public static final int topViewListPageContainer = 2131297516;
  
  public static final int topViewPageBg = 2131297517;
  
  public static final int topViewPageContainer = 2131297518;
  
  public static final int touch_outside = 2131297527;
  
  public static final int transition_current_scene = 2131297530;
  
  public static final int transition_layout_save = 2131297531;
  
  public static final int transition_position = 2131297532;
  
  public static final int transition_scene_layoutid_cache = 2131297533;
  
  public static final int transition_transform = 2131297534;
  
  public static final int triangle = 2131297535;
  
  public static final int tvAssetOrType = 2131297575;
  
  public static final int tvBackCurrentMonth = 2131297594;
  
  public static final int tvBackCurrentYear = 2131297595;
  
  public static final int tvCategoryOrAssets = 2131297633;
  
  public static final int tvCrashInfo = 2131297647;
  
  public static final int tvDateOrTimeStub = 2131297659;
  
  public static final int tvDatePickerTitle = 2131297660;
  
  public static final int tvEmptyDescribe = 2131297682;
  
  public static final int tvFilterYear = 2131297691;
  
  public static final int tvHeaderTitle = 2131297699;
  
  public static final int tvItemHiddenTip = 2131297727;
  
  public static final int tvLoadFailed = 2131297731;
  
  public static final int tvLoadingTip = 2131297732;
  
  public static final int tvMarkerValue = 2131297736;
  
  public static final int tvMonth = 2131297745;
  
  /**
   * The twelve tvNumber constants run 2131297768 to 2131297779 in alphabetical order of the word
   * after tvNumber: Dot, Eight, Five, Four, Nine, One, Seven, Six, Text, Three, Two, Zero. A digit
   * cannot be turned into its constant by arithmetic: tvNumberZero is 2131297779, tvNumberOne
   * 2131297773 and tvNumberTwo 2131297778, and tvNumberText sits between Six and Three. Map each
   * digit to its name explicitly.
   */
  public static final int tvNumberDot = 2131297768;
  
  public static final int tvNumberEight = 2131297769;
  
  public static final int tvNumberFive = 2131297770;
  
  public static final int tvNumberFour = 2131297771;
  
  public static final int tvNumberNine = 2131297772;
  
  public static final int tvNumberOne = 2131297773;
  
  public static final int tvNumberSeven = 2131297774;
  
  public static final int tvNumberSix = 2131297775;
  
  public static final int tvNumberText = 2131297776;
  
  public static final int tvNumberThree = 2131297777;
  
  public static final int tvNumberTwo = 2131297778;
  
  public static final int tvNumberZero = 2131297779;
  
  /**
   * tvOperatorOK (2131297784) and tvOperatorOk1 (2131297785) are distinct constants; upper-case K
   * (75) sorts before lower-case k (107), and tvOperatorOk2 follows at 2131297786.
   */
  public static final int tvOperatorAC = 2131297781;
  
  public static final int tvOperatorMinus = 2131297783;
  
  public static final int tvOperatorOK = 2131297784;
  
  public static final int tvOperatorOk1 = 2131297785;
  
  public static final int tvOperatorOk2 = 2131297786;
  
  /**
   * tvPlaceholder1 and tvPlaceholder2 are consecutive at 2131297806 and 2131297807.
   */
  public static final int tvPlaceholder1 = 2131297806;
  
  public static final int tvPlaceholder2 = 2131297807;
  
  public static final int tvPopupText = 2131297810;
  
  /**
   * The tvRecord constants are not adjacent: Date 2131297826, Info 2131297830, Money 2131297831,
   * Remark 2131297835.
   */
  public static final int tvRecordDate = 2131297826;
  
  public static final int tvRecordInfo = 2131297830;
  
  public static final int tvRecordMoney = 2131297831;
  
  public static final int tvRecordRemark = 2131297835;
  
  public static final int tvRightTxt = 2131297852;
  
  public static final int tvTitle = 2131297890;
  
  public static final int tvToastMessage = 2131297891;
  
  /**
   * The tvTopView text constants run 2131297894 to 2131297899 without a gap; note the spelling
   * tvTopViewTitleCoordinateRightTxt puts Title before Coordinate, unlike
   * tvTopViewCoordinateTitle, so a search on one word order finds only one of them.
   */
  public static final int tvTopViewCoordinateTitle = 2131297894;
  
  public static final int tvTopViewListTitle = 2131297895;
  
  public static final int tvTopViewListTitleRightTxt = 2131297896;
  
  public static final int tvTopViewTitle = 2131297897;
  
  public static final int tvTopViewTitleCoordinateRightTxt = 2131297898;
  
  public static final int tvTopViewTitleRightTxt = 2131297899;
  
  /**
   * tvYear (2131297952) sorts before tv_prompt (2131297972) and tv_tab_title (2131297974) because
   * capital Y (89) is below the underscore (95).
   */
  public static final int tvYear = 2131297952;
  
  public static final int tv_prompt = 2131297972;
  
  public static final int tv_tab_title = 2131297974;
  
  public static final int unchecked = 2131297976;
  
  public static final int uniform = 2131297977;
  
  public static final int unlabeled = 2131297978;
  
  public static final int up = 2131297979;
  
  public static final int upper = 2131297980;
  
  public static final int vertical = 2131297982;
  
  /**
   * viewGuideline, viewMonth, viewPager2Common and viewYear (2131297990 to 2131297999) all come
   * before view_offset_helper at 2131298000, again because capitals sort ahead of the underscore.
   */
  public static final int viewGuideline = 2131297990;
  
  public static final int viewMonth = 2131297991;
  
  public static final int viewPager2Common = 2131297993;
  
  public static final int viewYear = 2131297999;
  
  public static final int view_offset_helper = 2131298000;
  
  /**
   * The three view_tree_ constants are consecutive, 2131298001 to 2131298003, ordered lifecycle,
   * saved, view.
   */
  public static final int view_tree_lifecycle_owner = 2131298001;
  
  public static final int view_tree_saved_state_registry_owner = 2131298002;
  
  public static final int view_tree_view_model_store_owner = 2131298003;
  
  public static final int visible = 2131298005;
  
  public static final int visible_removing_fragment_view_tag = 2131298006;
  
  /**
   * vp_month (2131298007) and vp_week (2131298008) are adjacent because they share the prefix vp_.
   */
  public static final int vp_month = 2131298007;
  
  public static final int vp_week = 2131298008;
  
  public static final int webView = 2131298009;
  
  public static final int withinBounds = 2131298013;
  
  /**
   * wrap, wrap_content and wrap_reverse take 2131298014 to 2131298016; wrap is a prefix of the
   * other two and therefore sorts first.
   */
  public static final int wrap = 2131298014;
  
  public static final int wrap_content = 2131298015;
  
  public static final int wrap_reverse = 2131298016;
  
  /**
   * Last and largest value in the table, 2131298018; any new constant placed after it by name
   * would need a larger value to keep the ascending order.
   */
  public static final int zero_corner_chip = 2131298018;
}
