/*
 * Holds Android view id numbers as int fields, one per name, so other code can refer to a view id
 * through this class instead of R.id; it has no methods and keeps no state beyond these fields.
 * Most fields get their number in the declaration and are compile-time constants. A set of
 * book-related fields (prefixes aet, til, tv, iv, chip, fab and a few others) are blank finals
 * that the static block fills in when the class is initialized. Down the list the numbers follow
 * the names' character-code order (uppercase, then underscore, then lowercase), with gaps where no
 * field holds the number in between. Nothing here reads R.id, so the numbers are right only while
 * these literals match it.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.IdRes;

/**
 * A class to hold @IdRes values from resource R.id. You can simply call
 * ViewIds5.id_name to access the corresponding value.
 */
public final class ViewIds5 {
    @IdRes public static final int BLOCK = 2131296257;
    @IdRes public static final int BOTH = 2131296258;
    @IdRes public static final int BOTTOM = 2131296259;
    @IdRes public static final int BOTTOM_END = 2131296260;
    @IdRes public static final int BOTTOM_START = 2131296261;
    /**
     * The four BaseQuickAdapter_ ids are consecutive, 2131296262 to 2131296265, only because their
     * names sort next to each other. Nothing in the class ties them together, so reaching one by
     * adding an offset to another holds only while these literals stay exactly as written.
     */
    @IdRes public static final int BaseQuickAdapter_databinding_support = 2131296262;
    @IdRes public static final int BaseQuickAdapter_dragging_support = 2131296263;
    @IdRes public static final int BaseQuickAdapter_swiping_support = 2131296264;
    @IdRes public static final int BaseQuickAdapter_viewholder_support = 2131296265;
    /**
     * FixedBehind jumps from 2131296265 to 2131296268. No field here holds 2131296266 or
     * 2131296267, so a table built by scanning this class has holes and must not assume dense
     * numbering.
     */
    @IdRes public static final int FixedBehind = 2131296268;
    @IdRes public static final int FixedFront = 2131296269;
    @IdRes public static final int MatchLayout = 2131296271;
    /**
     * NONE 2131297272 and none 2131297193 are not the same field. Java names are case-sensitive,
     * so NONE 2131296272 and none 2131297193 are separate fields with separate numbers. The same
     * goes for NORMAL and normal, TOP and top, BOTTOM and bottom, Scale and scale, and TRIANGLE
     * and triangle. Typing the wrong case compiles without error and quietly yields a different
     * id.
     */
    @IdRes public static final int NONE = 2131296272;
    @IdRes public static final int NORMAL = 2131296273;
    /**
     * NO_DEBUG 2131296274 comes after NORMAL 2131296273 because 'R' sorts before '_'. Underscores
     * place after uppercase letters but before lowercase ones, and that rule explains where every
     * underscored name in this list falls.
     */
    @IdRes public static final int NO_DEBUG = 2131296274;
    @IdRes public static final int SELECT = 2131296275;
    @IdRes public static final int SHOW_ALL = 2131296277;
    @IdRes public static final int SHOW_PATH = 2131296278;
    @IdRes public static final int SHOW_PROGRESS = 2131296279;
    @IdRes public static final int Scale = 2131296281;
    @IdRes public static final int TOP = 2131296282;
    @IdRes public static final int TOP_END = 2131296283;
    @IdRes public static final int TOP_START = 2131296284;
    @IdRes public static final int TRIANGLE = 2131296285;
    @IdRes public static final int Translate = 2131296286;
    @IdRes public static final int accelerate = 2131296287;
    @IdRes public static final int accessibility_action_clickable_span = 2131296288;
    /**
     * The accessibility_custom_action_ numbers follow text order, not numeric order. _1 is
     * 2131296290 and _10 is 2131296291, while _2 does not come until 2131296301, after _10 through
     * _19. Computing action n as _0 plus n therefore breaks from n = 2 on: for n = 2 it gives
     * 2131296291, which is _10.
     */
    @IdRes public static final int accessibility_custom_action_0 = 2131296289;
    @IdRes public static final int accessibility_custom_action_1 = 2131296290;
    @IdRes public static final int accessibility_custom_action_10 = 2131296291;
    @IdRes public static final int accessibility_custom_action_11 = 2131296292;
    @IdRes public static final int accessibility_custom_action_12 = 2131296293;
    @IdRes public static final int accessibility_custom_action_13 = 2131296294;
    @IdRes public static final int accessibility_custom_action_14 = 2131296295;
    @IdRes public static final int accessibility_custom_action_15 = 2131296296;
    @IdRes public static final int accessibility_custom_action_16 = 2131296297;
    @IdRes public static final int accessibility_custom_action_17 = 2131296298;
    @IdRes public static final int accessibility_custom_action_18 = 2131296299;
    @IdRes public static final int accessibility_custom_action_19 = 2131296300;
    /**
     * _2 lands after _19 at 2131296300. The other single digits are spread out the same way: _3 at
     * 2131296312 follows _29, and _4 at 2131296315 follows _31. A loop over these ids has to name
     * each field rather than step through a range.
     */
    @IdRes public static final int accessibility_custom_action_2 = 2131296301;
    @IdRes public static final int accessibility_custom_action_20 = 2131296302;
    @IdRes public static final int accessibility_custom_action_21 = 2131296303;
    @IdRes public static final int accessibility_custom_action_22 = 2131296304;
    @IdRes public static final int accessibility_custom_action_23 = 2131296305;
    @IdRes public static final int accessibility_custom_action_24 = 2131296306;
    @IdRes public static final int accessibility_custom_action_25 = 2131296307;
    @IdRes public static final int accessibility_custom_action_26 = 2131296308;
    @IdRes public static final int accessibility_custom_action_27 = 2131296309;
    @IdRes public static final int accessibility_custom_action_28 = 2131296310;
    @IdRes public static final int accessibility_custom_action_29 = 2131296311;
    @IdRes public static final int accessibility_custom_action_3 = 2131296312;
    @IdRes public static final int accessibility_custom_action_30 = 2131296313;
    /**
     * _31 is the highest suffix held, so the block covers 32 actions, _0 through _31. Together
     * they fill 2131296289 to 2131296320 with no gap, though not in suffix order.
     */
    @IdRes public static final int accessibility_custom_action_31 = 2131296314;
    @IdRes public static final int accessibility_custom_action_4 = 2131296315;
    @IdRes public static final int accessibility_custom_action_5 = 2131296316;
    @IdRes public static final int accessibility_custom_action_6 = 2131296317;
    @IdRes public static final int accessibility_custom_action_7 = 2131296318;
    @IdRes public static final int accessibility_custom_action_8 = 2131296319;
    @IdRes public static final int accessibility_custom_action_9 = 2131296320;
    @IdRes public static final int action0 = 2131296321;
    @IdRes public static final int action_bar = 2131296322;
    @IdRes public static final int action_bar_activity_content = 2131296323;
    @IdRes public static final int action_bar_container = 2131296324;
    @IdRes public static final int action_bar_root = 2131296325;
    @IdRes public static final int action_bar_spinner = 2131296326;
    @IdRes public static final int action_bar_subtitle = 2131296327;
    @IdRes public static final int action_bar_title = 2131296328;
    @IdRes public static final int action_container = 2131296329;
    @IdRes public static final int action_context_bar = 2131296330;
    @IdRes public static final int action_divider = 2131296331;
    @IdRes public static final int action_image = 2131296332;
    @IdRes public static final int action_menu_divider = 2131296333;
    @IdRes public static final int action_menu_presenter = 2131296334;
    @IdRes public static final int action_mode_bar = 2131296335;
    @IdRes public static final int action_mode_bar_stub = 2131296336;
    @IdRes public static final int action_mode_close_button = 2131296337;
    @IdRes public static final int action_text = 2131296338;
    @IdRes public static final int actions = 2131296339;
    @IdRes public static final int activity_chooser_view_content = 2131296340;
    @IdRes public static final int adView = 2131296341;
    @IdRes public static final int add = 2131296342;
    /**
     * aetBookCategoryType is the first field declared without a value. As a blank static final it
     * must be assigned exactly once in the static block, and the compiler rejects the class if
     * that assignment is removed or repeated. Its number there, 2131296355, still falls in order
     * between add 2131296342 and alertTitle 2131296397.
     */
    @IdRes public static final int aetBookCategoryType;
    @IdRes public static final int aetBookDiyName;
    @IdRes public static final int aetBookTotalExpense;
    @IdRes public static final int aetBookTotalIncome;
    @IdRes public static final int aetBookTotalRecordsCount;
    /**
     * The six aetBook fields take consecutive numbers 2131296355 to 2131296360 in the static
     * block, in the same suffix order as the six tilBook fields at 2131297447 to 2131297452. Each
     * aet field therefore sits 1092 below its til partner; for TotalIncome, 2131297450 minus
     * 2131296358 is 1092. That match comes only from the literals, and nothing in the code
     * enforces it.
     */
    @IdRes public static final int aetBookType;
    /**
     * alertTitle jumps from add 2131296342 to 2131296397. Within that span, only the six aetBook
     * numbers are held by this class.
     */
    @IdRes public static final int alertTitle = 2131296397;
    @IdRes public static final int aligned = 2131296398;
    @IdRes public static final int alpha_label = 2131296400;
    @IdRes public static final int alpha_seeker = 2131296401;
    @IdRes public static final int alpha_value = 2131296402;
    @IdRes public static final int animateToEnd = 2131296404;
    @IdRes public static final int animateToStart = 2131296405;
    @IdRes public static final int appBarLayoutCoordinateLayout = 2131296411;
    @IdRes public static final int argbView = 2131296415;
    @IdRes public static final int asConfigured = 2131296416;
    @IdRes public static final int async = 2131296418;
    @IdRes public static final int auto = 2131296419;
    @IdRes public static final int autoComplete = 2131296420;
    @IdRes public static final int autoCompleteToEnd = 2131296421;
    @IdRes public static final int autoCompleteToStart = 2131296422;
    @IdRes public static final int automatic = 2131296423;
    @IdRes public static final int barrier = 2131296428;
    @IdRes public static final int barrierMoneyAndAsset = 2131296430;
    @IdRes public static final int baseTitleView = 2131296431;
    @IdRes public static final int baseline = 2131296432;
    @IdRes public static final int blocking = 2131296436;
    @IdRes public static final int blue_label = 2131296437;
    @IdRes public static final int blue_seeker = 2131296438;
    @IdRes public static final int blue_value = 2131296439;
    @IdRes public static final int both_month_week_view = 2131296440;
    @IdRes public static final int bottom = 2131296441;
    @IdRes public static final int bounce = 2131296444;
    @IdRes public static final int btnCopyCrashInfo = 2131296451;
    /**
     * btnSaveBook is blank here and gets 2131296468 in the static block, which keeps it between
     * btnCopyCrashInfo 2131296451 and btnSaveCrashInfoAsScreenShot 2131296469. Because it is not a
     * constant expression, it cannot be a case label in a switch, while btnCopyCrashInfo can. Code
     * that tests a clicked id against it needs an if comparison.
     */
    @IdRes public static final int btnSaveBook;
    @IdRes public static final int btnSaveCrashInfoAsScreenShot = 2131296469;
    @IdRes public static final int btnSendCrashInfo2Developer = 2131296473;
    @IdRes public static final int buttonPanel = 2131296475;
    @IdRes public static final int cancel_action = 2131296479;
    @IdRes public static final int cancel_button = 2131296480;
    @IdRes public static final int center = 2131296483;
    @IdRes public static final int chain = 2131296486;
    /**
     * checkBox 2131296490 and checkbox 2131296494 differ only in the case of one letter. Since 'B'
     * sorts before 'b', checkBox comes first. Mixing them up gives a valid but different id.
     */
    @IdRes public static final int checkBox = 2131296490;
    @IdRes public static final int checkbox = 2131296494;
    @IdRes public static final int checked = 2131296496;
    /**
     * chip and chip1 to chip3 take 2131296497 to 2131296500. Next come chipCoverSource and
     * chipEditBook, set to 2131296508 and 2131296520 in the static block, because digits sort
     * before uppercase letters. chip_group 2131296555 comes last because '_' sorts after
     * uppercase.
     */
    @IdRes public static final int chip = 2131296497;
    @IdRes public static final int chip1 = 2131296498;
    @IdRes public static final int chip2 = 2131296499;
    @IdRes public static final int chip3 = 2131296500;
    /**
     * chipCoverSource and chipEditBook are blank finals among constant chip fields. A switch over
     * chip ids can list chip, chip1 to chip3 and chip_group as cases, but these two must be tested
     * separately.
     */
    @IdRes public static final int chipCoverSource;
    @IdRes public static final int chipEditBook;
    @IdRes public static final int chip_group = 2131296555;
    @IdRes public static final int chronometer = 2131296556;
    @IdRes public static final int circle_center = 2131296557;
    /**
     * clContent gets 2131296562 in the static block and is the only blank final among the cl
     * fields. Reading it makes the JVM run this class's static initializer first if it has not run
     * yet. Reading clPageRootBg does not, because its literal is copied into the calling code at
     * compile time.
     */
    @IdRes public static final int clContent;
    @IdRes public static final int clPageRootBg = 2131296571;
    @IdRes public static final int clSectionHeader = 2131296574;
    @IdRes public static final int clTabViewPager2 = 2131296575;
    @IdRes public static final int clear_text = 2131296583;
    @IdRes public static final int clockwise = 2131296586;
    @IdRes public static final int colorArgbPage = 2131296588;
    @IdRes public static final int colorChooserPager = 2131296589;
    @IdRes public static final int colorChooserPagerDots = 2131296590;
    @IdRes public static final int colorPresetGrid = 2131296591;
    @IdRes public static final int color_view = 2131296592;
    @IdRes public static final int column = 2131296593;
    @IdRes public static final int column_reverse = 2131296594;
    @IdRes public static final int commonRecyclerViewLayout = 2131296595;
    @IdRes public static final int confirm_button = 2131296596;
    @IdRes public static final int container = 2131296597;
    @IdRes public static final int content = 2131296598;
    @IdRes public static final int contentPanel = 2131296599;
    @IdRes public static final int contiguous = 2131296600;
    @IdRes public static final int coordinator = 2131296601;
    @IdRes public static final int cos = 2131296604;
    @IdRes public static final int counterclockwise = 2131296605;
    @IdRes public static final int custom = 2131296611;
    @IdRes public static final int customPanel = 2131296612;
    @IdRes public static final int cut = 2131296613;
    @IdRes public static final int dataBinding = 2131296614;
    @IdRes public static final int datePicker = 2131296615;
    @IdRes public static final int date_picker_actions = 2131296616;
    @IdRes public static final int decelerate = 2131296624;
    @IdRes public static final int decelerateAndComplete = 2131296625;
    @IdRes public static final int decor_content_parent = 2131296626;
    @IdRes public static final int default_activity_button = 2131296627;
    @IdRes public static final int default_mode = 2131296628;
    @IdRes public static final int deltaRelative = 2131296629;
    @IdRes public static final int desc = 2131296631;
    @IdRes public static final int design_bottom_sheet = 2131296632;
    @IdRes public static final int design_menu_item_action_area = 2131296633;
    @IdRes public static final int design_menu_item_action_area_stub = 2131296634;
    @IdRes public static final int design_menu_item_text = 2131296635;
    @IdRes public static final int design_navigation_view = 2131296636;
    @IdRes public static final int dialog_button = 2131296637;
    @IdRes public static final int disabled = 2131296643;
    @IdRes public static final int disjoint = 2131296644;
    @IdRes public static final int dragDown = 2131296650;
    @IdRes public static final int dragEnd = 2131296651;
    @IdRes public static final int dragLeft = 2131296652;
    @IdRes public static final int dragRight = 2131296653;
    @IdRes public static final int dragStart = 2131296654;
    @IdRes public static final int dragUp = 2131296655;
    @IdRes public static final int dropdown_menu = 2131296656;
    @IdRes public static final int easeIn = 2131296657;
    @IdRes public static final int easeInOut = 2131296658;
    @IdRes public static final int easeOut = 2131296659;
    @IdRes public static final int edit_query = 2131296661;
    @IdRes public static final int elastic = 2131296662;
    @IdRes public static final int empty_text = 2131296663;
    @IdRes public static final int end = 2131296664;
    @IdRes public static final int endToStart = 2131296665;
    @IdRes public static final int end_padder = 2131296666;
    @IdRes public static final int etMoneyText = 2131296682;
    @IdRes public static final int expand = 2131296711;
    @IdRes public static final int expand_activities_button = 2131296712;
    @IdRes public static final int expanded_menu = 2131296713;
    /**
     * fabAddBook 2131296715 and fabSaveSort 2131296724 are blank finals. The constant fields
     * fabBaseTopView 2131296718 and fabCommon 2131296719 fall between them in both name and
     * number.
     */
    @IdRes public static final int fabAddBook;
    @IdRes public static final int fabBaseTopView = 2131296718;
    @IdRes public static final int fabCommon = 2131296719;
    @IdRes public static final int fabSaveSort;
    @IdRes public static final int fade = 2131296726;
    @IdRes public static final int fill = 2131296727;
    @IdRes public static final int filled = 2131296730;
    @IdRes public static final int first_day_of_month = 2131296731;
    @IdRes public static final int fixed = 2131296733;
    @IdRes public static final int flOperatorFallback = 2131296740;
    @IdRes public static final int flTabLayoutBg = 2131296741;
    @IdRes public static final int flex_end = 2131296744;
    @IdRes public static final int flex_start = 2131296745;
    @IdRes public static final int flip = 2131296746;
    @IdRes public static final int floating = 2131296747;
    @IdRes public static final int flowKeyboard = 2131296748;
    @IdRes public static final int forever = 2131296750;
    @IdRes public static final int fragment_container_view_tag = 2131296751;
    @IdRes public static final int frameContent = 2131296752;
    @IdRes public static final int ghost_view = 2131296753;
    @IdRes public static final int ghost_view_holder = 2131296754;
    @IdRes public static final int glide_custom_view_target_tag = 2131296755;
    @IdRes public static final int gone = 2131296756;
    @IdRes public static final int green_label = 2131296759;
    @IdRes public static final int green_seeker = 2131296760;
    @IdRes public static final int green_value = 2131296761;
    @IdRes public static final int group_divider = 2131296772;
    @IdRes public static final int guideLineYearMonth = 2131296775;
    @IdRes public static final int guideline = 2131296776;
    @IdRes public static final int hardware = 2131296782;
    @IdRes public static final int header = 2131296783;
    @IdRes public static final int header_title = 2131296784;
    @IdRes public static final int hexPrefixView = 2131296785;
    @IdRes public static final int hexValueView = 2131296786;
    @IdRes public static final int home = 2131296788;
    @IdRes public static final int honorRequest = 2131296792;
    @IdRes public static final int horizontal = 2131296793;
    @IdRes public static final int icon = 2131296794;
    @IdRes public static final int icon_group = 2131296795;
    @IdRes public static final int ignore = 2131296797;
    @IdRes public static final int ignoreRequest = 2131296798;
    @IdRes public static final int image = 2131296799;
    @IdRes public static final int immersion_fits_layout_overlap = 2131296800;
    @IdRes public static final int immersion_navigation_bar_view = 2131296801;
    @IdRes public static final int immersion_status_bar_view = 2131296802;
    @IdRes public static final int info = 2131296804;
    @IdRes public static final int invisible = 2131296806;
    @IdRes public static final int inward = 2131296807;
    @IdRes public static final int italic = 2131296808;
    /**
     * The three itemBook fields get 2131296818 to 2131296820 in the static block. They are the
     * first numbers held after italic 2131296808. item_touch_helper_previous_elevation at
     * 2131296862 comes after them because 'B' sorts before '_'.
     */
    @IdRes public static final int itemBookCategoryManage;
    @IdRes public static final int itemBookHidden;
    @IdRes public static final int itemBookMonthStartDay;
    @IdRes public static final int item_touch_helper_previous_elevation = 2131296862;
    /**
     * ivBookCover 2131296884, ivBookCreateInfo 2131296885, ivCategory 2131296887 and ivCurrentBook
     * 2131296898 are set in the static block. They are not contiguous: 2131296886 and the numbers
     * between 2131296888 and 2131296897 belong to no field here. ivEmptyDrawable 2131296910 is
     * larger than all four, so the ascending order runs across both ways of assigning.
     */
    @IdRes public static final int ivBookCover;
    @IdRes public static final int ivBookCreateInfo;
    @IdRes public static final int ivCategory;
    @IdRes public static final int ivCurrentBook;
    @IdRes public static final int ivEmptyDrawable = 2131296910;
    @IdRes public static final int ivFilterYearNext = 2131296913;
    @IdRes public static final int ivFilterYearPre = 2131296914;
    @IdRes public static final int ivQuestionHelp = 2131296928;
    @IdRes public static final int ivRecordCategory = 2131296930;
    @IdRes public static final int ivRightRes = 2131296933;
    @IdRes public static final int ivTitleBack = 2131296944;
    @IdRes public static final int ivTopViewCoordinateTitleBack = 2131296945;
    @IdRes public static final int ivTopViewCoordinateTitleRightRes = 2131296946;
    @IdRes public static final int ivTopViewListTitleBack = 2131296947;
    @IdRes public static final int ivTopViewListTitleRightRes = 2131296948;
    @IdRes public static final int ivTopViewTitleBack = 2131296949;
    @IdRes public static final int ivTopViewTitleRightRes = 2131296950;
    @IdRes public static final int jumpToEnd = 2131296967;
    @IdRes public static final int jumpToStart = 2131296968;
    @IdRes public static final int labelGroup = 2131296970;
    @IdRes public static final int labeled = 2131296971;
    @IdRes public static final int largeLabel = 2131296972;
    @IdRes public static final int last_select_day = 2131296973;
    @IdRes public static final int last_select_day_ignore_current = 2131296974;
    @IdRes public static final int layout = 2131296983;
    @IdRes public static final int left = 2131297020;
    @IdRes public static final int leftToRight = 2131297021;
    @IdRes public static final int line = 2131297023;
    /**
     * line1 2131297024 and line3 2131297025 sit next to each other, and no line2 field exists
     * here. A digit suffix in a name does not predict the number.
     */
    @IdRes public static final int line1 = 2131297024;
    @IdRes public static final int line3 = 2131297025;
    @IdRes public static final int linear = 2131297029;
    @IdRes public static final int list = 2131297031;
    @IdRes public static final int listMode = 2131297032;
    @IdRes public static final int list_item = 2131297033;
    @IdRes public static final int literal = 2131297034;
    @IdRes public static final int llTitleContent = 2131297076;
    @IdRes public static final int llToastBg = 2131297077;
    @IdRes public static final int llTopViewCoordinateTitle = 2131297079;
    @IdRes public static final int llTopViewListTitle = 2131297080;
    @IdRes public static final int llTopViewTitle = 2131297081;
    /**
     * ll_week 2131297090 follows llTopViewTitle 2131297081 because '_' sorts after uppercase 'T'.
     * Names that look like one family, such as ll_week and llTitleContent, are not grouped by
     * number.
     */
    @IdRes public static final int ll_week = 2131297090;
    @IdRes public static final int load_more_load_complete_view = 2131297091;
    @IdRes public static final int load_more_load_end_view = 2131297092;
    @IdRes public static final int load_more_load_fail_view = 2131297093;
    @IdRes public static final int load_more_loading_view = 2131297094;
    @IdRes public static final int loading = 2131297095;
    @IdRes public static final int loading_progress = 2131297096;
    @IdRes public static final int loading_text = 2131297097;
    @IdRes public static final int lottieLoadingAnim = 2131297098;
    @IdRes public static final int lottieLoadingTip = 2131297099;
    @IdRes public static final int lottie_layer_name = 2131297101;
    @IdRes public static final int masked = 2131297104;
    @IdRes public static final int material_clock_display = 2131297105;
    @IdRes public static final int material_clock_face = 2131297106;
    @IdRes public static final int material_clock_hand = 2131297107;
    @IdRes public static final int material_clock_period_am_button = 2131297108;
    @IdRes public static final int material_clock_period_pm_button = 2131297109;
    @IdRes public static final int material_clock_period_toggle = 2131297110;
    @IdRes public static final int material_hour_text_input = 2131297111;
    @IdRes public static final int material_hour_tv = 2131297112;
    @IdRes public static final int material_label = 2131297113;
    @IdRes public static final int material_minute_text_input = 2131297114;
    @IdRes public static final int material_minute_tv = 2131297115;
    @IdRes public static final int material_textinput_timepicker = 2131297116;
    @IdRes public static final int material_timepicker_cancel_button = 2131297117;
    @IdRes public static final int material_timepicker_container = 2131297118;
    @IdRes public static final int material_timepicker_edit_text = 2131297119;
    @IdRes public static final int material_timepicker_mode_button = 2131297120;
    @IdRes public static final int material_timepicker_ok_button = 2131297121;
    @IdRes public static final int material_timepicker_view = 2131297122;
    @IdRes public static final int material_value_index = 2131297123;
    @IdRes public static final int md_button_layout = 2131297124;
    @IdRes public static final int md_button_negative = 2131297125;
    @IdRes public static final int md_button_neutral = 2131297126;
    @IdRes public static final int md_button_positive = 2131297127;
    @IdRes public static final int md_checkbox_prompt = 2131297128;
    @IdRes public static final int md_content_layout = 2131297129;
    @IdRes public static final int md_control = 2131297130;
    @IdRes public static final int md_grid_icon = 2131297131;
    @IdRes public static final int md_grid_title = 2131297132;
    @IdRes public static final int md_icon_title = 2131297133;
    @IdRes public static final int md_input_layout = 2131297134;
    @IdRes public static final int md_input_message = 2131297135;
    @IdRes public static final int md_recyclerview_content = 2131297136;
    @IdRes public static final int md_root = 2131297137;
    @IdRes public static final int md_root_bottom_sheet = 2131297138;
    @IdRes public static final int md_scrollview_content = 2131297139;
    @IdRes public static final int md_scrollview_frame_content = 2131297140;
    @IdRes public static final int md_text_message = 2131297141;
    @IdRes public static final int md_text_title = 2131297142;
    @IdRes public static final int md_title = 2131297143;
    @IdRes public static final int md_title_layout = 2131297144;
    @IdRes public static final int media_actions = 2131297145;
    @IdRes public static final int message = 2131297146;
    @IdRes public static final int middle = 2131297147;
    @IdRes public static final int mini = 2131297148;
    @IdRes public static final int mode_all = 2131297149;
    @IdRes public static final int mode_fix = 2131297150;
    @IdRes public static final int mode_only_current = 2131297151;
    @IdRes public static final int mon = 2131297152;
    @IdRes public static final int month_grid = 2131297157;
    @IdRes public static final int month_navigation_bar = 2131297158;
    @IdRes public static final int month_navigation_fragment_toggle = 2131297159;
    @IdRes public static final int month_navigation_next = 2131297160;
    @IdRes public static final int month_navigation_previous = 2131297161;
    @IdRes public static final int month_title = 2131297162;
    @IdRes public static final int motion_base = 2131297163;
    @IdRes public static final int mtrl_anchor_parent = 2131297164;
    @IdRes public static final int mtrl_calendar_day_selector_frame = 2131297165;
    @IdRes public static final int mtrl_calendar_days_of_week = 2131297166;
    @IdRes public static final int mtrl_calendar_frame = 2131297167;
    @IdRes public static final int mtrl_calendar_main_pane = 2131297168;
    @IdRes public static final int mtrl_calendar_months = 2131297169;
    @IdRes public static final int mtrl_calendar_selection_frame = 2131297170;
    @IdRes public static final int mtrl_calendar_text_input_frame = 2131297171;
    @IdRes public static final int mtrl_calendar_year_selector_frame = 2131297172;
    @IdRes public static final int mtrl_card_checked_layer_id = 2131297173;
    @IdRes public static final int mtrl_child_content_container = 2131297174;
    @IdRes public static final int mtrl_internal_children_alpha_tag = 2131297175;
    @IdRes public static final int mtrl_motion_snapshot_view = 2131297176;
    @IdRes public static final int mtrl_picker_fullscreen = 2131297177;
    @IdRes public static final int mtrl_picker_header = 2131297178;
    @IdRes public static final int mtrl_picker_header_selection_text = 2131297179;
    @IdRes public static final int mtrl_picker_header_title_and_selection = 2131297180;
    @IdRes public static final int mtrl_picker_header_toggle = 2131297181;
    @IdRes public static final int mtrl_picker_text_input_date = 2131297182;
    @IdRes public static final int mtrl_picker_text_input_range_end = 2131297183;
    @IdRes public static final int mtrl_picker_text_input_range_start = 2131297184;
    @IdRes public static final int mtrl_picker_title_text = 2131297185;
    @IdRes public static final int mtrl_view_tag_bottom_padding = 2131297186;
    @IdRes public static final int multi_mode = 2131297187;
    @IdRes public static final int multiply = 2131297188;
    @IdRes public static final int name = 2131297189;
    @IdRes public static final int navigation_header_container = 2131297190;
    @IdRes public static final int none = 2131297193;
    @IdRes public static final int normal = 2131297194;
    @IdRes public static final int notification_background = 2131297195;
    @IdRes public static final int notification_main_column = 2131297196;
    @IdRes public static final int notification_main_column_container = 2131297197;
    @IdRes public static final int nowrap = 2131297198;
    @IdRes public static final int off = 2131297199;
    @IdRes public static final int on = 2131297200;
    @IdRes public static final int onAttachStateChangeListener = 2131297201;
    @IdRes public static final int onDateChanged = 2131297202;
    @IdRes public static final int only_month_view = 2131297203;
    @IdRes public static final int only_week_view = 2131297204;
    @IdRes public static final int outline = 2131297205;
    @IdRes public static final int outward = 2131297206;
    @IdRes public static final int packed = 2131297207;
    @IdRes public static final int parallax = 2131297208;
    @IdRes public static final int parent = 2131297209;
    @IdRes public static final int parentPanel = 2131297210;
    @IdRes public static final int parentRelative = 2131297211;
    @IdRes public static final int parent_matrix = 2131297212;
    @IdRes public static final int password_toggle = 2131297217;
    @IdRes public static final int path = 2131297218;
    @IdRes public static final int pathRelative = 2131297219;
    @IdRes public static final int percent = 2131297224;
    @IdRes public static final int pin = 2131297226;
    @IdRes public static final int position = 2131297227;
    @IdRes public static final int postLayout = 2131297228;
    @IdRes public static final int preview_frame = 2131297229;
    @IdRes public static final int progressBar = 2131297232;
    @IdRes public static final int progress_circular = 2131297240;
    @IdRes public static final int progress_horizontal = 2131297241;
    @IdRes public static final int radio = 2131297242;
    @IdRes public static final int range_mode = 2131297243;
    @IdRes public static final int rectangles = 2131297245;
    /**
     * recyclerViewBook is blank and gets 2131297250 in the static block, which places it between
     * rectangles 2131297245 and recyclerViewCommon 2131297254.
     */
    @IdRes public static final int recyclerViewBook;
    @IdRes public static final int recyclerViewCommon = 2131297254;
    @IdRes public static final int recyclerViewCommonWithFab = 2131297255;
    @IdRes public static final int recyclerViewMonth = 2131297261;
    @IdRes public static final int recyclerViewYear = 2131297269;
    @IdRes public static final int red_label = 2131297270;
    @IdRes public static final int red_seeker = 2131297271;
    @IdRes public static final int red_value = 2131297272;
    @IdRes public static final int restart = 2131297275;
    @IdRes public static final int reverse = 2131297276;
    @IdRes public static final int reverseSawtooth = 2131297277;
    @IdRes public static final int right = 2131297284;
    @IdRes public static final int rightToLeft = 2131297285;
    @IdRes public static final int right_icon = 2131297286;
    @IdRes public static final int right_side = 2131297287;
    @IdRes public static final int rounded = 2131297290;
    @IdRes public static final int row = 2131297291;
    @IdRes public static final int row_index_key = 2131297292;
    @IdRes public static final int row_reverse = 2131297293;
    @IdRes public static final int sat = 2131297294;
    @IdRes public static final int save_non_transition_alpha = 2131297295;
    @IdRes public static final int save_overlay_view = 2131297296;
    @IdRes public static final int sawtooth = 2131297297;
    @IdRes public static final int scale = 2131297299;
    @IdRes public static final int screen = 2131297300;
    @IdRes public static final int scrollIndicatorDown = 2131297302;
    @IdRes public static final int scrollIndicatorUp = 2131297303;
    @IdRes public static final int scrollView = 2131297304;
    @IdRes public static final int scrollViewCrashInfo = 2131297305;
    @IdRes public static final int scrollable = 2131297306;
    @IdRes public static final int scroller = 2131297307;
    @IdRes public static final int search_badge = 2131297308;
    @IdRes public static final int search_bar = 2131297309;
    @IdRes public static final int search_button = 2131297310;
    @IdRes public static final int search_close_btn = 2131297311;
    @IdRes public static final int search_edit_frame = 2131297312;
    @IdRes public static final int search_go_btn = 2131297313;
    @IdRes public static final int search_mag_icon = 2131297314;
    @IdRes public static final int search_plate = 2131297315;
    @IdRes public static final int search_src_text = 2131297316;
    @IdRes public static final int search_voice_btn = 2131297317;
    @IdRes public static final int selectLayout = 2131297318;
    @IdRes public static final int select_dialog_listview = 2131297319;
    @IdRes public static final int selected = 2131297320;
    @IdRes public static final int selection_type = 2131297321;
    @IdRes public static final int shortcut = 2131297322;
    @IdRes public static final int shrink = 2131297326;
    @IdRes public static final int sin = 2131297327;
    @IdRes public static final int single_mode = 2131297328;
    @IdRes public static final int slide = 2131297330;
    @IdRes public static final int smallLabel = 2131297331;
    @IdRes public static final int snackbar_action = 2131297334;
    @IdRes public static final int snackbar_text = 2131297335;
    @IdRes public static final int software = 2131297338;
    @IdRes public static final int space_around = 2131297339;
    @IdRes public static final int space_between = 2131297340;
    @IdRes public static final int space_evenly = 2131297341;
    @IdRes public static final int spacer = 2131297342;
    @IdRes public static final int special_effects_controller_view_tag = 2131297343;
    @IdRes public static final int spline = 2131297344;
    @IdRes public static final int split_action_bar = 2131297345;
    @IdRes public static final int spread = 2131297346;
    @IdRes public static final int spread_inside = 2131297347;
    @IdRes public static final int square = 2131297352;
    @IdRes public static final int src_atop = 2131297353;
    @IdRes public static final int src_in = 2131297354;
    @IdRes public static final int src_over = 2131297355;
    @IdRes public static final int srl_classics_arrow = 2131297358;
    @IdRes public static final int srl_classics_center = 2131297359;
    @IdRes public static final int srl_classics_progress = 2131297360;
    @IdRes public static final int srl_classics_title = 2131297361;
    @IdRes public static final int srl_classics_update = 2131297362;
    @IdRes public static final int srl_tag = 2131297363;
    @IdRes public static final int standKeyboard = 2131297364;
    @IdRes public static final int standard = 2131297365;
    @IdRes public static final int start = 2131297366;
    @IdRes public static final int startHorizontal = 2131297367;
    @IdRes public static final int startToEnd = 2131297368;
    @IdRes public static final int startVertical = 2131297369;
    @IdRes public static final int staticLayout = 2131297370;
    @IdRes public static final int staticPostLayout = 2131297371;
    @IdRes public static final int status_bar_latest_event_content = 2131297372;
    @IdRes public static final int statusbarutil_fake_status_bar_view = 2131297373;
    @IdRes public static final int statusbarutil_translucent_view = 2131297374;
    @IdRes public static final int stop = 2131297375;
    @IdRes public static final int stretch = 2131297376;
    @IdRes public static final int submenuarrow = 2131297380;
    @IdRes public static final int submit_area = 2131297381;
    @IdRes public static final int sun = 2131297382;
    @IdRes public static final int switchButton = 2131297388;
    @IdRes public static final int tabLayoutCommon = 2131297392;
    @IdRes public static final int tabMode = 2131297396;
    @IdRes public static final int tag_accessibility_actions = 2131297399;
    @IdRes public static final int tag_accessibility_clickable_spans = 2131297400;
    @IdRes public static final int tag_accessibility_heading = 2131297401;
    @IdRes public static final int tag_accessibility_pane_title = 2131297402;
    @IdRes public static final int tag_on_apply_window_listener = 2131297403;
    @IdRes public static final int tag_on_receive_content_listener = 2131297404;
    @IdRes public static final int tag_on_receive_content_mime_types = 2131297405;
    @IdRes public static final int tag_screen_reader_focusable = 2131297406;
    @IdRes public static final int tag_state_description = 2131297407;
    @IdRes public static final int tag_transition_group = 2131297408;
    @IdRes public static final int tag_unhandled_key_event_manager = 2131297409;
    @IdRes public static final int tag_unhandled_key_listeners = 2131297410;
    @IdRes public static final int tag_window_insets_animation_callback = 2131297411;
    @IdRes public static final int test_checkbox_android_button_tint = 2131297412;
    @IdRes public static final int test_checkbox_app_button_tint = 2131297413;
    @IdRes public static final int test_radiobutton_android_button_tint = 2131297414;
    @IdRes public static final int test_radiobutton_app_button_tint = 2131297415;
    @IdRes public static final int text = 2131297416;
    @IdRes public static final int text2 = 2131297417;
    @IdRes public static final int textSpacerNoButtons = 2131297419;
    @IdRes public static final int textSpacerNoTitle = 2131297420;
    @IdRes public static final int textWatcher = 2131297423;
    @IdRes public static final int text_input_end_icon = 2131297424;
    @IdRes public static final int text_input_error_icon = 2131297425;
    @IdRes public static final int text_input_start_icon = 2131297426;
    @IdRes public static final int textinput_counter = 2131297427;
    @IdRes public static final int textinput_error = 2131297428;
    @IdRes public static final int textinput_helper_text = 2131297429;
    @IdRes public static final int textinput_placeholder = 2131297430;
    @IdRes public static final int textinput_prefix_text = 2131297431;
    @IdRes public static final int textinput_suffix_text = 2131297432;
    /**
     * The six tilBook fields are blank finals given 2131297447 to 2131297452 in the static block,
     * ahead of time 2131297496. They pair by suffix and fixed distance with the aetBook fields.
     */
    @IdRes public static final int tilBookCategoryType;
    @IdRes public static final int tilBookDiyName;
    @IdRes public static final int tilBookTotalExpense;
    @IdRes public static final int tilBookTotalIncome;
    @IdRes public static final int tilBookTotalRecordsCount;
    @IdRes public static final int tilBookType;
    @IdRes public static final int time = 2131297496;
    @IdRes public static final int timePicker = 2131297497;
    @IdRes public static final int title = 2131297498;
    @IdRes public static final int titleBack = 2131297499;
    /**
     * titleBook gets 2131297500 in the static block, between titleBack 2131297499 and titleContent
     * 2131297501. The numbers run without a gap across this blank final and its constant
     * neighbours.
     */
    @IdRes public static final int titleBook;
    @IdRes public static final int titleContent = 2131297501;
    @IdRes public static final int titleDividerNoCustom = 2131297502;
    @IdRes public static final int title_template = 2131297503;
    @IdRes public static final int top = 2131297507;
    @IdRes public static final int topPanel = 2131297508;
    @IdRes public static final int topView = 2131297509;
    @IdRes public static final int topViewCenterContainer = 2131297511;
    @IdRes public static final int topViewCoordinate = 2131297512;
    @IdRes public static final int topViewCoordinateCenterContainer = 2131297513;
    @IdRes public static final int topViewCoordinatePageContainer = 2131297514;
    @IdRes public static final int topViewList = 2131297515;
    @IdRes public static final int topViewListPageContainer = 2131297516;
    @IdRes public static final int topViewPageBg = 2131297517;
    @IdRes public static final int topViewPageContainer = 2131297518;
    @IdRes public static final int touch_outside = 2131297527;
    @IdRes public static final int transition_current_scene = 2131297530;
    @IdRes public static final int transition_layout_save = 2131297531;
    @IdRes public static final int transition_position = 2131297532;
    @IdRes public static final int transition_scene_layoutid_cache = 2131297533;
    @IdRes public static final int transition_transform = 2131297534;
    @IdRes public static final int triangle = 2131297535;
    @IdRes public static final int tvAssetOrType = 2131297575;
    @IdRes public static final int tvBackCurrentMonth = 2131297594;
    @IdRes public static final int tvBackCurrentYear = 2131297595;
    /**
     * tvBookDefault 2131297611, tvBookDescName 2131297612, tvBookDiyName 2131297613 and
     * tvBookTypeName 2131297615 come from the static block. No field here holds 2131297614, so the
     * four are not a contiguous range.
     */
    @IdRes public static final int tvBookDefault;
    @IdRes public static final int tvBookDescName;
    @IdRes public static final int tvBookDiyName;
    @IdRes public static final int tvBookTypeName;
    /**
     * tvCategoryName gets 2131297632 in the static block, right below the constant
     * tvCategoryOrAssets 2131297633. A switch can list the second as a case but not the first.
     */
    @IdRes public static final int tvCategoryName;
    @IdRes public static final int tvCategoryOrAssets = 2131297633;
    @IdRes public static final int tvCrashInfo = 2131297647;
    @IdRes public static final int tvDateOrTimeStub = 2131297659;
    @IdRes public static final int tvDatePickerTitle = 2131297660;
    @IdRes public static final int tvEmptyDescribe = 2131297682;
    @IdRes public static final int tvFilterYear = 2131297691;
    /**
     * tvHeaderTitle gets 2131297699 in the static block, the largest of the numbers assigned
     * there.
     */
    @IdRes public static final int tvHeaderTitle;
    @IdRes public static final int tvItemHiddenTip = 2131297727;
    @IdRes public static final int tvLoadFailed = 2131297731;
    @IdRes public static final int tvLoadingTip = 2131297732;
    @IdRes public static final int tvMarkerValue = 2131297736;
    @IdRes public static final int tvMonth = 2131297745;
    /**
     * The digit keys follow the alphabetical order of their English names, not digit order: Dot
     * 2131297768, Eight 2131297769, Five 2131297770, and on up to Zero 2131297779. So tvNumberOne
     * minus tvNumberZero is 2131297773 - 2131297779 = -6, not 1, and a key's digit cannot be
     * computed from its id. A range test from tvNumberDot to tvNumberZero would also accept
     * tvNumberText 2131297776, which sits between Six and Three.
     */
    @IdRes public static final int tvNumberDot = 2131297768;
    @IdRes public static final int tvNumberEight = 2131297769;
    @IdRes public static final int tvNumberFive = 2131297770;
    @IdRes public static final int tvNumberFour = 2131297771;
    @IdRes public static final int tvNumberNine = 2131297772;
    @IdRes public static final int tvNumberOne = 2131297773;
    @IdRes public static final int tvNumberSeven = 2131297774;
    @IdRes public static final int tvNumberSix = 2131297775;
    @IdRes public static final int tvNumberText = 2131297776;
    @IdRes public static final int tvNumberThree = 2131297777;
    @IdRes public static final int tvNumberTwo = 2131297778;
    @IdRes public static final int tvNumberZero = 2131297779;
    /**
     * No field holds 2131297782, between tvOperatorAC 2131297781 and tvOperatorMinus 2131297783.
     */
    @IdRes public static final int tvOperatorAC = 2131297781;
    @IdRes public static final int tvOperatorMinus = 2131297783;
    /**
     * tvOperatorOK 2131297784 comes before tvOperatorOk1 2131297785 because 'K' sorts before 'k'.
     * OK, Ok1 and Ok2 are three separate fields with separate numbers despite near-identical
     * names.
     */
    @IdRes public static final int tvOperatorOK = 2131297784;
    @IdRes public static final int tvOperatorOk1 = 2131297785;
    @IdRes public static final int tvOperatorOk2 = 2131297786;
    @IdRes public static final int tvPlaceholder1 = 2131297806;
    @IdRes public static final int tvPlaceholder2 = 2131297807;
    @IdRes public static final int tvPopupText = 2131297810;
    @IdRes public static final int tvRecordDate = 2131297826;
    @IdRes public static final int tvRecordInfo = 2131297830;
    @IdRes public static final int tvRecordMoney = 2131297831;
    @IdRes public static final int tvRecordRemark = 2131297835;
    @IdRes public static final int tvRightTxt = 2131297852;
    @IdRes public static final int tvTitle = 2131297890;
    @IdRes public static final int tvToastMessage = 2131297891;
    @IdRes public static final int tvTopViewCoordinateTitle = 2131297894;
    @IdRes public static final int tvTopViewListTitle = 2131297895;
    @IdRes public static final int tvTopViewListTitleRightTxt = 2131297896;
    @IdRes public static final int tvTopViewTitle = 2131297897;
    @IdRes public static final int tvTopViewTitleCoordinateRightTxt = 2131297898;
    @IdRes public static final int tvTopViewTitleRightTxt = 2131297899;
    @IdRes public static final int tvYear = 2131297952;
    @IdRes public static final int tv_prompt = 2131297972;
    @IdRes public static final int tv_tab_title = 2131297974;
    @IdRes public static final int unchecked = 2131297976;
    @IdRes public static final int uniform = 2131297977;
    @IdRes public static final int unlabeled = 2131297978;
    @IdRes public static final int up = 2131297979;
    @IdRes public static final int upper = 2131297980;
    @IdRes public static final int vertical = 2131297982;
    @IdRes public static final int viewGuideline = 2131297990;
    @IdRes public static final int viewMonth = 2131297991;
    @IdRes public static final int viewPager2Common = 2131297993;
    @IdRes public static final int viewYear = 2131297999;
    @IdRes public static final int view_offset_helper = 2131298000;
    @IdRes public static final int view_tree_lifecycle_owner = 2131298001;
    @IdRes public static final int view_tree_saved_state_registry_owner = 2131298002;
    @IdRes public static final int view_tree_view_model_store_owner = 2131298003;
    @IdRes public static final int visible = 2131298005;
    @IdRes public static final int visible_removing_fragment_view_tag = 2131298006;
    @IdRes public static final int vp_month = 2131298007;
    @IdRes public static final int vp_week = 2131298008;
    @IdRes public static final int webView = 2131298009;
    @IdRes public static final int withinBounds = 2131298013;
    @IdRes public static final int wrap = 2131298014;
    @IdRes public static final int wrap_content = 2131298015;
    @IdRes public static final int wrap_reverse = 2131298016;
    /**
     * zero_corner_chip 2131298018 is the largest number held. It is 16185629 below
     * Integer.MAX_VALUE 2147483647, and every number here starts at 2131296257 or above, so all of
     * them fit in a Java int as positive values.
     */
    @IdRes public static final int zero_corner_chip = 2131298018;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // These assignments run once, when the JVM initializes the class, which happens on the
        // first read of one of these blank fields or another active use. Fields with a literal
        // initializer, such as BLOCK, are copied into callers at compile time, so changing one
        // only takes effect where callers are recompiled. The fields set here are read at run
        // time, so a changed assignment takes effect everywhere once this class is rebuilt.
        // Callers outside the class get the assigned number, not the default 0, because
        // initialization finishes before their first read returns.
        aetBookCategoryType = 2131296355;
        aetBookDiyName = 2131296356;
        aetBookTotalExpense = 2131296357;
        aetBookTotalIncome = 2131296358;
        aetBookTotalRecordsCount = 2131296359;
        aetBookType = 2131296360;
        // btnSaveBook gets its number here rather than in its declaration, which is why a switch
        // cannot use it as a case label.
        btnSaveBook = 2131296468;
        chipCoverSource = 2131296508;
        chipEditBook = 2131296520;
        clContent = 2131296562;
        fabAddBook = 2131296715;
        fabSaveSort = 2131296724;
        itemBookCategoryManage = 2131296818;
        itemBookHidden = 2131296819;
        itemBookMonthStartDay = 2131296820;
        // The four iv numbers assigned here are 2131296884, 2131296885, 2131296887 and 2131296898.
        // They are not evenly spaced, so none can be derived from another.
        ivBookCover = 2131296884;
        ivBookCreateInfo = 2131296885;
        ivCategory = 2131296887;
        ivCurrentBook = 2131296898;
        recyclerViewBook = 2131297250;
        // These six tilBook assignments are consecutive and mirror the aetBook ones, each 1092
        // higher than its aet partner.
        tilBookCategoryType = 2131297447;
        tilBookDiyName = 2131297448;
        tilBookTotalExpense = 2131297449;
        tilBookTotalIncome = 2131297450;
        tilBookTotalRecordsCount = 2131297451;
        tilBookType = 2131297452;
        titleBook = 2131297500;
        tvBookDefault = 2131297611;
        tvBookDescName = 2131297612;
        tvBookDiyName = 2131297613;
        tvBookTypeName = 2131297615;
        tvCategoryName = 2131297632;
        // tvHeaderTitle is the last assignment. The order of these statements does not affect the
        // result, because each one only stores a literal and none reads another field.
        tvHeaderTitle = 2131297699;
    }
}
