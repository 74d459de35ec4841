package dalvivan.me.lightbookkeeping;

public final class ViewIdConstants {

    /** Auto-generated emulation of R.id.BLOCK value, which is int on Android. */
    public static final int BLOCK = 2131296257;

    /** Auto-generated emulation of R.id.BOTH value, which is int on Android. */
    public static final int BOTH = 2131296258;

    /** Auto-generated emulation of R.id.BOTTOM value, which is int on Android. */
    public static final int BOTTOM = 2131296259;

    /** Auto-generated emulation of R.id.BOTTOM_END value, which is int on Android. */
    public static final int BOTTOM_END = 2131296260;

    /** Auto-generated emulation of R.id.BOTTOM_START value, which is int on Android. */
    public static final int BOTTOM_START = 2131296261;

    /** Auto-generated emulation of R.id.BaseQuickAdapter_databinding_support value, which is int on Android. */
    public static final int BaseQuickAdapter_databinding_support = 2131296262;

    /** Auto-generated emulation of R.id.BaseQuickAdapter_dragging_support value, which is int on Android. */
    public static final int BaseQuickAdapter_dragging_support = 2131296263;

    /** Auto-generated emulation of R.id.BaseQuickAdapter_swiping_support value, which is int on Android. */
    public static final int BaseQuickAdapter_swiping_support = 2131296264;

    /** Auto-generated emulation of R.id.BaseQuickAdapter_viewholder_support value, which is int on Android. */
    public static final int BaseQuickAdapter_viewholder_support = 2131296265;

    /** Auto-generated emulation of R.id.FixedBehind value, which is int on Android. */
    public static final int FixedBehind = 2131296268;

    /** Auto-generated emulation of R.id.FixedFront value, which is int on Android. */
    public static final int FixedFront = 2131296269;

    /** Auto-generated emulation of R.id.MatchLayout value, which is int on Android. */
    public static final int MatchLayout = 2131296271;

    /** Auto-generated emulation of R.id.NONE value, which is int on Android. */
    public static final int NONE = 2131296272;

    /** Auto-generated emulation of R.id.NORMAL value, which is int on Android. */
    public static final int NORMAL = 2131296273;

    /** Auto-generated emulation of R.id.NO_DEBUG value, which is int on Android. */
    public static final int NO_DEBUG = 2131296274;

    /** Auto-generated emulation of R.id.SELECT value, which is int on Android. */
    public static final int SELECT = 2131296275;

    /** Auto-generated emulation of R.id.SHOW_ALL value, which is int on Android. */
    public static final int SHOW_ALL = 2131296277;

    /** Auto-generated emulation of R.id.SHOW_PATH value, which is int on Android. */
    public static final int SHOW_PATH = 2131296278;

    /** Auto-generated emulation of R.id.SHOW_PROGRESS value, which is int on Android. */
    public static final int SHOW_PROGRESS = 2131296279;

    /** Auto-generated emulation of R.id.Scale value, which is int on Android. */
    public static final int Scale = 2131296281;

    /** Auto-generated emulation of R.id.TOP value, which is int on Android. */
    public static final int TOP = 2131296282;

    /** Auto-generated emulation of R.id.TOP_END value, which is int on Android. */
    public static final int TOP_END = 2131296283;

    /** Auto-generated emulation of R.id.TOP_START value, which is int on Android. */
    public static final int TOP_START = 2131296284;

    /** Auto-generated emulation of R.id.TRIANGLE value, which is int on Android. */
    public static final int TRIANGLE = 2131296285;

    /** Auto-generated emulation of R.id.Translate value, which is int on Android. */
    public static final int Translate = 2131296286;

    /** Auto-generated emulation of R.id.accelerate value, which is int on Android. */
    public static final int accelerate = 2131296287;

    /** Auto-generated emulation of R.id.accessibility_action_clickable_span value, which is int on Android. */
    public static final int accessibility_action_clickable_span = 2131296288;

    /** Auto-generated emulation of R.id.accessibility_custom_action_0 value, which is int on Android. */
    public static final int accessibility_custom_action_0 = 2131296289;

    /** Auto-generated emulation of R.id.accessibility_custom_action_1 value, which is int on Android. */
    public static final int accessibility_custom_action_1 = 2131296290;

    /** Auto-generated emulation of R.id.accessibility_custom_action_10 value, which is int on Android. */
    public static final int accessibility_custom_action_10 = 2131296291;

    /** Auto-generated emulation of R.id.accessibility_custom_action_11 value, which is int on Android. */
    public static final int accessibility_custom_action_11 = 2131296292;

    /** Auto-generated emulation of R.id.accessibility_custom_action_12 value, which is int on Android. */
    public static final int accessibility_custom_action_12 = 2131296293;

    /** Auto-generated emulation of R.id.accessibility_custom_action_13 value, which is int on Android. */
    public static final int accessibility_custom_action_13 = 2131296294;

    /** Auto-generated emulation of R.id.accessibility_custom_action_14 value, which is int on Android. */
    public static final int accessibility_custom_action_14 = 2131296295;

    /** Auto-generated emulation of R.id.accessibility_custom_action_15 value, which is int on Android. */
    public static final int accessibility_custom_action_15 = 2131296296;

    /** Auto-generated emulation of R.id.accessibility_custom_action_16 value, which is int on Android. */
    public static final int accessibility_custom_action_16 = 2131296297;

    /** Auto-generated emulation of R.id.accessibility_custom_action_17 value, which is int on Android. */
    public static final int accessibility_custom_action_17 = 2131296298;

    /** Auto-generated emulation of R.id.accessibility_custom_action_18 value, which is int on Android. */
    public static final int accessibility_custom_action_18 = 2131296299;

    /** Auto-generated emulation of R.id.accessibility_custom_action_19 value, which is int on Android. */
    public static final int accessibility_custom_action_19 = 2131296300;

    /** Auto-generated emulation of R.id.accessibility_custom_action_2 value, which is int on Android. */
    public static final int accessibility_custom_action_2 = 2131296301;

    /** Auto-generated emulation of R.id.accessibility_custom_action_20 value, which is int on Android. */
    public static final int accessibility_custom_action_20 = 2131296302;

    /** Auto-generated emulation of R.id.accessibility_custom_action_21 value, which is int on Android. */
    public static final int accessibility_custom_action_21 = 2131296303;

    /** Auto-generated emulation of R.id.accessibility_custom_action_22 value, which is int on Android. */
    public static final int accessibility_custom_action_22 = 2131296304;

    /** Auto-generated emulation of R.id.accessibility_custom_action_23 value, which is int on Android. */
    public static final int accessibility_custom_action_23 = 2131296305;

    /** Auto-generated emulation of R.id.accessibility_custom_action_24 value, which is int on Android. */
    public static final int accessibility_custom_action_24 = 2131296306;

    /** Auto-generated emulation of R.id.accessibility_custom_action_25 value, which is int on Android. */
    public static final int accessibility_custom_action_25 = 2131296307;

    /** Auto-generated emulation of R.id.accessibility_custom_action_26 value, which is int on Android. */
    public static final int accessibility_custom_action_26 = 2131296308;

    /** Auto-generated emulation of R.id.accessibility_custom_action_27 value, which is int on Android. */
    public static final int accessibility_custom_action_27 = 2131296309;

    /** Auto-generated emulation of R.id.accessibility_custom_action_28 value, which is int on Android. */
    public static final int accessibility_custom_action_28 = 2131296310;

    /** Auto-generated emulation of R.id.accessibility_custom_action_29 value, which is int on Android. */
    public static final int accessibility_custom_action_29 = 2131296311;

    /** Auto-generated emulation of R.id.accessibility_custom_action_3 value, which is int on Android. */
    public static final int accessibility_custom_action_3 = 2131296312;

    /** Auto-generated emulation of R.id.accessibility_custom_action_30 value, which is int on Android. */
    public static final int accessibility_custom_action_30 = 2131296313;

    /** Auto-generated emulation of R.id.accessibility_custom_action_31 value, which is int on Android. */
    public static final int accessibility_custom_action_31 = 2131296314;

    /** Auto-generated emulation of R.id.accessibility_custom_action_4 value, which is int on Android. */
    public static final int accessibility_custom_action_4 = 2131296315;

    /** Auto-generated emulation of R.id.accessibility_custom_action_5 value, which is int on Android. */
    public static final int accessibility_custom_action_5 = 2131296316;

    /** Auto-generated emulation of R.id.accessibility_custom_action_6 value, which is int on Android. */
    public static final int accessibility_custom_action_6 = 2131296317;

    /** Auto-generated emulation of R.id.accessibility_custom_action_7 value, which is int on Android. */
    public static final int accessibility_custom_action_7 = 2131296318;

    /** Auto-generated emulation of R.id.accessibility_custom_action_8 value, which is int on Android. */
    public static final int accessibility_custom_action_8 = 2131296319;

    /** Auto-generated emulation of R.id.accessibility_custom_action_9 value, which is int on Android. */
    public static final int accessibility_custom_action_9 = 2131296320;

    /** Auto-generated emulation of R.id.action0 value, which is int on Android. */
    public static final int action0 = 2131296321;

    /** Auto-generated emulation of R.id.action_bar value, which is int on Android. */
    public static final int action_bar = 2131296322;

    /** Auto-generated emulation of R.id.action_bar_activity_content value, which is int on Android. */
    public static final int action_bar_activity_content = 2131296323;

    /** Auto-generated emulation of R.id.action_bar_container value, which is int on Android. */
    public static final int action_bar_container = 2131296324;

    /** Auto-generated emulation of R.id.action_bar_root value, which is int on Android. */
    public static final int action_bar_root = 2131296325;

    /** Auto-generated emulation of R.id.action_bar_spinner value, which is int on Android. */
    public static final int action_bar_spinner = 2131296326;

    /** Auto-generated emulation of R.id.action_bar_subtitle value, which is int on Android. */
    public static final int action_bar_subtitle = 2131296327;

    /** Auto-generated emulation of R.id.action_bar_title value, which is int on Android. */
    public static final int action_bar_title = 2131296328;

    /** Auto-generated emulation of R.id.action_container value, which is int on Android. */
    public static final int action_container = 2131296329;

    /** Auto-generated emulation of R.id.action_context_bar value, which is int on Android. */
    public static final int action_context_bar = 2131296330;

    /** Auto-generated emulation of R.id.action_divider value, which is int on Android. */
    public static final int action_divider = 2131296331;

    /** Auto-generated emulation of R.id.action_image value, which is int on Android. */
    public static final int action_image = 2131296332;

    /** Auto-generated emulation of R.id.action_menu_divider value, which is int on Android. */
    public static final int action_menu_divider = 2131296333;

    /** Auto-generated emulation of R.id.action_menu_presenter value, which is int on Android. */
    public static final int action_menu_presenter = 2131296334;

    /** Auto-generated emulation of R.id.action_mode_bar value, which is int on Android. */
    public static final int action_mode_bar = 2131296335;

    /** Auto-generated emulation of R.id.action_mode_bar_stub value, which is int on Android. */
    public static final int action_mode_bar_stub = 2131296336;

    /** Auto-generated emulation of R.id.action_mode_close_button value, which is int on Android. */
    public static final int action_mode_close_button = 2131296337;

    /** Auto-generated emulation of R.id.action_text value, which is int on Android. */
    public static final int action_text = 2131296338;

    /** Auto-generated emulation of R.id.actions value, which is int on Android. */
    public static final int actions = 2131296339;

    /** Auto-generated emulation of R.id.activity_chooser_view_content value, which is int on Android. */
    public static final int activity_chooser_view_content = 2131296340;

    /** Auto-generated emulation of R.id.adView value, which is int on Android. */
    public static final int adView = 2131296341;

    /** Auto-generated emulation of R.id.add value, which is int on Android. */
    public static final int add = 2131296342;

    /** Auto-generated emulation of R.id.alertTitle value, which is int on Android. */
    public static final int alertTitle = 2131296397;

    /** Auto-generated emulation of R.id.aligned value, which is int on Android. */
    public static final int aligned = 2131296398;

    /** Auto-generated emulation of R.id.alpha_label value, which is int on Android. */
    public static final int alpha_label = 2131296400;

    /** Auto-generated emulation of R.id.alpha_seeker value, which is int on Android. */
    public static final int alpha_seeker = 2131296401;

    /** Auto-generated emulation of R.id.alpha_value value, which is int on Android. */
    public static final int alpha_value = 2131296402;

    /** Auto-generated emulation of R.id.animateToEnd value, which is int on Android. */
    public static final int animateToEnd = 2131296404;

    /** Auto-generated emulation of R.id.animateToStart value, which is int on Android. */
    public static final int animateToStart = 2131296405;

    /** Auto-generated emulation of R.id.appBarLayoutCoordinateLayout value, which is int on Android. */
    public static final int appBarLayoutCoordinateLayout = 2131296411;

    /** Auto-generated emulation of R.id.argbView value, which is int on Android. */
    public static final int argbView = 2131296415;

    /** Auto-generated emulation of R.id.asConfigured value, which is int on Android. */
    public static final int asConfigured = 2131296416;

    /** Auto-generated emulation of R.id.async value, which is int on Android. */
    public static final int async = 2131296418;

    /** Auto-generated emulation of R.id.auto value, which is int on Android. */
    public static final int auto = 2131296419;

    /** Auto-generated emulation of R.id.autoComplete value, which is int on Android. */
    public static final int autoComplete = 2131296420;

    /** Auto-generated emulation of R.id.autoCompleteToEnd value, which is int on Android. */
    public static final int autoCompleteToEnd = 2131296421;

    /** Auto-generated emulation of R.id.autoCompleteToStart value, which is int on Android. */
    public static final int autoCompleteToStart = 2131296422;

    /** Auto-generated emulation of R.id.automatic value, which is int on Android. */
    public static final int automatic = 2131296423;

    /** Auto-generated emulation of R.id.barrier value, which is int on Android. */
    public static final int barrier = 2131296428;

    /** Auto-generated emulation of R.id.barrierMoneyAndAsset value, which is int on Android. */
    public static final int barrierMoneyAndAsset = 2131296430;

    /** Auto-generated emulation of R.id.baseTitleView value, which is int on Android. */
    public static final int baseTitleView = 2131296431;

    /** Auto-generated emulation of R.id.baseline value, which is int on Android. */
    public static final int baseline = 2131296432;

    /** Auto-generated emulation of R.id.blocking value, which is int on Android. */
    public static final int blocking = 2131296436;

    /** Auto-generated emulation of R.id.blue_label value, which is int on Android. */
    public static final int blue_label = 2131296437;

    /** Auto-generated emulation of R.id.blue_seeker value, which is int on Android. */
    public static final int blue_seeker = 2131296438;

    /** Auto-generated emulation of R.id.blue_value value, which is int on Android. */
    public static final int blue_value = 2131296439;

    /** Auto-generated emulation of R.id.both_month_week_view value, which is int on Android. */
    public static final int both_month_week_view = 2131296440;

    /** Auto-generated emulation of R.id.bottom value, which is int on Android. */
    public static final int bottom = 2131296441;

    /** Auto-generated emulation of R.id.bounce value, which is int on Android. */
    public static final int bounce = 2131296444;

    /** Auto-generated emulation of R.id.btnCopyCrashInfo value, which is int on Android. */
    public static final int btnCopyCrashInfo = 2131296451;

    /** Auto-generated emulation of R.id.btnEnterApp value, which is int on Android. */
    public static final int btnEnterApp;

    /** Auto-generated emulation of R.id.btnMigrateData value, which is int on Android. */
    public static final int btnMigrateData;

    /** Auto-generated emulation of R.id.btnSaveCrashInfoAsScreenShot value, which is int on Android. */
    public static final int btnSaveCrashInfoAsScreenShot = 2131296469;

    /** Auto-generated emulation of R.id.btnSendCrashInfo2Developer value, which is int on Android. */
    public static final int btnSendCrashInfo2Developer = 2131296473;

    /** Auto-generated emulation of R.id.buttonPanel value, which is int on Android. */
    public static final int buttonPanel = 2131296475;

    /** Auto-generated emulation of R.id.cancel_action value, which is int on Android. */
    public static final int cancel_action = 2131296479;

    /** Auto-generated emulation of R.id.cancel_button value, which is int on Android. */
    public static final int cancel_button = 2131296480;

    /** Auto-generated emulation of R.id.center value, which is int on Android. */
    public static final int center = 2131296483;

    /** Auto-generated emulation of R.id.chain value, which is int on Android. */
    public static final int chain = 2131296486;

    /** Auto-generated emulation of R.id.checkBox value, which is int on Android. */
    public static final int checkBox = 2131296490;

    /** Auto-generated emulation of R.id.checkbox value, which is int on Android. */
    public static final int checkbox = 2131296494;

    /** Auto-generated emulation of R.id.checked value, which is int on Android. */
    public static final int checked = 2131296496;

    /** Auto-generated emulation of R.id.chip value, which is int on Android. */
    public static final int chip = 2131296497;

    /** Auto-generated emulation of R.id.chip1 value, which is int on Android. */
    public static final int chip1 = 2131296498;

    /** Auto-generated emulation of R.id.chip2 value, which is int on Android. */
    public static final int chip2 = 2131296499;

    /** Auto-generated emulation of R.id.chip3 value, which is int on Android. */
    public static final int chip3 = 2131296500;

    /** Auto-generated emulation of R.id.chip_group value, which is int on Android. */
    public static final int chip_group = 2131296555;

    /** Auto-generated emulation of R.id.chronometer value, which is int on Android. */
    public static final int chronometer = 2131296556;

    /** Auto-generated emulation of R.id.circle_center value, which is int on Android. */
    public static final int circle_center = 2131296557;

    /** Auto-generated emulation of R.id.clPageRootBg value, which is int on Android. */
    public static final int clPageRootBg = 2131296571;

    /** Auto-generated emulation of R.id.clSectionHeader value, which is int on Android. */
    public static final int clSectionHeader = 2131296574;

    /** Auto-generated emulation of R.id.clTabViewPager2 value, which is int on Android. */
    public static final int clTabViewPager2 = 2131296575;

    /** Auto-generated emulation of R.id.clear_text value, which is int on Android. */
    public static final int clear_text = 2131296583;

    /** Auto-generated emulation of R.id.clockwise value, which is int on Android. */
    public static final int clockwise = 2131296586;

    /** Auto-generated emulation of R.id.colorArgbPage value, which is int on Android. */
    public static final int colorArgbPage = 2131296588;

    /** Auto-generated emulation of R.id.colorChooserPager value, which is int on Android. */
    public static final int colorChooserPager = 2131296589;

    /** Auto-generated emulation of R.id.colorChooserPagerDots value, which is int on Android. */
    public static final int colorChooserPagerDots = 2131296590;

    /** Auto-generated emulation of R.id.colorPresetGrid value, which is int on Android. */
    public static final int colorPresetGrid = 2131296591;

    /** Auto-generated emulation of R.id.color_view value, which is int on Android. */
    public static final int color_view = 2131296592;

    /** Auto-generated emulation of R.id.column value, which is int on Android. */
    public static final int column = 2131296593;

    /** Auto-generated emulation of R.id.column_reverse value, which is int on Android. */
    public static final int column_reverse = 2131296594;

    /** Auto-generated emulation of R.id.commonRecyclerViewLayout value, which is int on Android. */
    public static final int commonRecyclerViewLayout = 2131296595;

    /** Auto-generated emulation of R.id.confirm_button value, which is int on Android. */
    public static final int confirm_button = 2131296596;

    /** Auto-generated emulation of R.id.container value, which is int on Android. */
    public static final int container = 2131296597;

    /** Auto-generated emulation of R.id.content value, which is int on Android. */
    public static final int content = 2131296598;

    /** Auto-generated emulation of R.id.contentPanel value, which is int on Android. */
    public static final int contentPanel = 2131296599;

    /** Auto-generated emulation of R.id.contiguous value, which is int on Android. */
    public static final int contiguous = 2131296600;

    /** Auto-generated emulation of R.id.coordinator value, which is int on Android. */
    public static final int coordinator = 2131296601;

    /** Auto-generated emulation of R.id.cos value, which is int on Android. */
    public static final int cos = 2131296604;

    /** Auto-generated emulation of R.id.counterclockwise value, which is int on Android. */
    public static final int counterclockwise = 2131296605;

    /** Auto-generated emulation of R.id.custom value, which is int on Android. */
    public static final int custom = 2131296611;

    /** Auto-generated emulation of R.id.customPanel value, which is int on Android. */
    public static final int customPanel = 2131296612;

    /** Auto-generated emulation of R.id.cut value, which is int on Android. */
    public static final int cut = 2131296613;

    /** Auto-generated emulation of R.id.dataBinding value, which is int on Android. */
    public static final int dataBinding = 2131296614;

    /** Auto-generated emulation of R.id.datePicker value, which is int on Android. */
    public static final int datePicker = 2131296615;

    /** Auto-generated emulation of R.id.date_picker_actions value, which is int on Android. */
    public static final int date_picker_actions = 2131296616;

    /** Auto-generated emulation of R.id.decelerate value, which is int on Android. */
    public static final int decelerate = 2131296624;

    /** Auto-generated emulation of R.id.decelerateAndComplete value, which is int on Android. */
    public static final int decelerateAndComplete = 2131296625;

    /** Auto-generated emulation of R.id.decor_content_parent value, which is int on Android. */
    public static final int decor_content_parent = 2131296626;

    /** Auto-generated emulation of R.id.default_activity_button value, which is int on Android. */
    public static final int default_activity_button = 2131296627;

    /** Auto-generated emulation of R.id.default_mode value, which is int on Android. */
    public static final int default_mode = 2131296628;

    /** Auto-generated emulation of R.id.deltaRelative value, which is int on Android. */
    public static final int deltaRelative = 2131296629;

    /** Auto-generated emulation of R.id.desc value, which is int on Android. */
    public static final int desc = 2131296631;

    /** Auto-generated emulation of R.id.design_bottom_sheet value, which is int on Android. */
    public static final int design_bottom_sheet = 2131296632;

    /** Auto-generated emulation of R.id.design_menu_item_action_area value, which is int on Android. */
    public static final int design_menu_item_action_area = 2131296633;

    /** Auto-generated emulation of R.id.design_menu_item_action_area_stub value, which is int on Android. */
    public static final int design_menu_item_action_area_stub = 2131296634;

    /** Auto-generated emulation of R.id.design_menu_item_text value, which is int on Android. */
    public static final int design_menu_item_text = 2131296635;

    /** Auto-generated emulation of R.id.design_navigation_view value, which is int on Android. */
    public static final int design_navigation_view = 2131296636;

    /** Auto-generated emulation of R.id.dialog_button value, which is int on Android. */
    public static final int dialog_button = 2131296637;

    /** Auto-generated emulation of R.id.disabled value, which is int on Android. */
    public static final int disabled = 2131296643;

    /** Auto-generated emulation of R.id.disjoint value, which is int on Android. */
    public static final int disjoint = 2131296644;

    /** Auto-generated emulation of R.id.dragDown value, which is int on Android. */
    public static final int dragDown = 2131296650;

    /** Auto-generated emulation of R.id.dragEnd value, which is int on Android. */
    public static final int dragEnd = 2131296651;

    /** Auto-generated emulation of R.id.dragLeft value, which is int on Android. */
    public static final int dragLeft = 2131296652;

    /** Auto-generated emulation of R.id.dragRight value, which is int on Android. */
    public static final int dragRight = 2131296653;

    /** Auto-generated emulation of R.id.dragStart value, which is int on Android. */
    public static final int dragStart = 2131296654;

    /** Auto-generated emulation of R.id.dragUp value, which is int on Android. */
    public static final int dragUp = 2131296655;

    /** Auto-generated emulation of R.id.dropdown_menu value, which is int on Android. */
    public static final int dropdown_menu = 2131296656;

    /** Auto-generated emulation of R.id.easeIn value, which is int on Android. */
    public static final int easeIn = 2131296657;

    /** Auto-generated emulation of R.id.easeInOut value, which is int on Android. */
    public static final int easeInOut = 2131296658;

    /** Auto-generated emulation of R.id.easeOut value, which is int on Android. */
    public static final int easeOut = 2131296659;

    /** Auto-generated emulation of R.id.edit_query value, which is int on Android. */
    public static final int edit_query = 2131296661;

    /** Auto-generated emulation of R.id.elastic value, which is int on Android. */
    public static final int elastic = 2131296662;

    /** Auto-generated emulation of R.id.empty_text value, which is int on Android. */
    public static final int empty_text = 2131296663;

    /** Auto-generated emulation of R.id.end value, which is int on Android. */
    public static final int end = 2131296664;

    /** Auto-generated emulation of R.id.endToStart value, which is int on Android. */
    public static final int endToStart = 2131296665;

    /** Auto-generated emulation of R.id.end_padder value, which is int on Android. */
    public static final int end_padder = 2131296666;

    /** Auto-generated emulation of R.id.etMoneyText value, which is int on Android. */
    public static final int etMoneyText = 2131296682;

    /** Auto-generated emulation of R.id.etWebDAVAccount value, which is int on Android. */
    public static final int etWebDAVAccount;

    /** Auto-generated emulation of R.id.etWebDAVPassword value, which is int on Android. */
    public static final int etWebDAVPassword;

    /** Auto-generated emulation of R.id.etWebDAVUrl value, which is int on Android. */
    public static final int etWebDAVUrl;

    /** Auto-generated emulation of R.id.expand value, which is int on Android. */
    public static final int expand = 2131296711;

    /** Auto-generated emulation of R.id.expand_activities_button value, which is int on Android. */
    public static final int expand_activities_button = 2131296712;

    /** Auto-generated emulation of R.id.expanded_menu value, which is int on Android. */
    public static final int expanded_menu = 2131296713;

    /** Auto-generated emulation of R.id.fabBaseTopView value, which is int on Android. */
    public static final int fabBaseTopView = 2131296718;

    /** Auto-generated emulation of R.id.fabCommon value, which is int on Android. */
    public static final int fabCommon = 2131296719;

    /** Auto-generated emulation of R.id.fade value, which is int on Android. */
    public static final int fade = 2131296726;

    /** Auto-generated emulation of R.id.fill value, which is int on Android. */
    public static final int fill = 2131296727;

    /** Auto-generated emulation of R.id.filled value, which is int on Android. */
    public static final int filled = 2131296730;

    /** Auto-generated emulation of R.id.first_day_of_month value, which is int on Android. */
    public static final int first_day_of_month = 2131296731;

    /** Auto-generated emulation of R.id.fixed value, which is int on Android. */
    public static final int fixed = 2131296733;

    /** Auto-generated emulation of R.id.flOperatorFallback value, which is int on Android. */
    public static final int flOperatorFallback = 2131296740;

    /** Auto-generated emulation of R.id.flTabLayoutBg value, which is int on Android. */
    public static final int flTabLayoutBg = 2131296741;

    /** Auto-generated emulation of R.id.flex_end value, which is int on Android. */
    public static final int flex_end = 2131296744;

    /** Auto-generated emulation of R.id.flex_start value, which is int on Android. */
    public static final int flex_start = 2131296745;

    /** Auto-generated emulation of R.id.flip value, which is int on Android. */
    public static final int flip = 2131296746;

    /** Auto-generated emulation of R.id.floating value, which is int on Android. */
    public static final int floating = 2131296747;

    /** Auto-generated emulation of R.id.flowKeyboard value, which is int on Android. */
    public static final int flowKeyboard = 2131296748;

    /** Auto-generated emulation of R.id.forever value, which is int on Android. */
    public static final int forever = 2131296750;

    /** Auto-generated emulation of R.id.fragment_container_view_tag value, which is int on Android. */
    public static final int fragment_container_view_tag = 2131296751;

    /** Auto-generated emulation of R.id.frameContent value, which is int on Android. */
    public static final int frameContent = 2131296752;

    /** Auto-generated emulation of R.id.ghost_view value, which is int on Android. */
    public static final int ghost_view = 2131296753;

    /** Auto-generated emulation of R.id.ghost_view_holder value, which is int on Android. */
    public static final int ghost_view_holder = 2131296754;

    /** Auto-generated emulation of R.id.glide_custom_view_target_tag value, which is int on Android. */
    public static final int glide_custom_view_target_tag = 2131296755;

    /** Auto-generated emulation of R.id.gone value, which is int on Android. */
    public static final int gone = 2131296756;

    /** Auto-generated emulation of R.id.green_label value, which is int on Android. */
    public static final int green_label = 2131296759;

    /** Auto-generated emulation of R.id.green_seeker value, which is int on Android. */
    public static final int green_seeker = 2131296760;

    /** Auto-generated emulation of R.id.green_value value, which is int on Android. */
    public static final int green_value = 2131296761;

    /** Auto-generated emulation of R.id.group_divider value, which is int on Android. */
    public static final int group_divider = 2131296772;

    /** Auto-generated emulation of R.id.guideLineYearMonth value, which is int on Android. */
    public static final int guideLineYearMonth = 2131296775;

    /** Auto-generated emulation of R.id.guideline value, which is int on Android. */
    public static final int guideline = 2131296776;

    /** Auto-generated emulation of R.id.hardware value, which is int on Android. */
    public static final int hardware = 2131296782;

    /** Auto-generated emulation of R.id.header value, which is int on Android. */
    public static final int header = 2131296783;

    /** Auto-generated emulation of R.id.header_title value, which is int on Android. */
    public static final int header_title = 2131296784;

    /** Auto-generated emulation of R.id.hexPrefixView value, which is int on Android. */
    public static final int hexPrefixView = 2131296785;

    /** Auto-generated emulation of R.id.hexValueView value, which is int on Android. */
    public static final int hexValueView = 2131296786;

    /** Auto-generated emulation of R.id.home value, which is int on Android. */
    public static final int home = 2131296788;

    /** Auto-generated emulation of R.id.honorRequest value, which is int on Android. */
    public static final int honorRequest = 2131296792;

    /** Auto-generated emulation of R.id.horizontal value, which is int on Android. */
    public static final int horizontal = 2131296793;

    /** Auto-generated emulation of R.id.icon value, which is int on Android. */
    public static final int icon = 2131296794;

    /** Auto-generated emulation of R.id.icon_group value, which is int on Android. */
    public static final int icon_group = 2131296795;

    /** Auto-generated emulation of R.id.ignore value, which is int on Android. */
    public static final int ignore = 2131296797;

    /** Auto-generated emulation of R.id.ignoreRequest value, which is int on Android. */
    public static final int ignoreRequest = 2131296798;

    /** Auto-generated emulation of R.id.image value, which is int on Android. */
    public static final int image = 2131296799;

    /** Auto-generated emulation of R.id.immersion_fits_layout_overlap value, which is int on Android. */
    public static final int immersion_fits_layout_overlap = 2131296800;

    /** Auto-generated emulation of R.id.immersion_navigation_bar_view value, which is int on Android. */
    public static final int immersion_navigation_bar_view = 2131296801;

    /** Auto-generated emulation of R.id.immersion_status_bar_view value, which is int on Android. */
    public static final int immersion_status_bar_view = 2131296802;

    /** Auto-generated emulation of R.id.info value, which is int on Android. */
    public static final int info = 2131296804;

    /** Auto-generated emulation of R.id.invisible value, which is int on Android. */
    public static final int invisible = 2131296806;

    /** Auto-generated emulation of R.id.inward value, which is int on Android. */
    public static final int inward = 2131296807;

    /** Auto-generated emulation of R.id.italic value, which is int on Android. */
    public static final int italic = 2131296808;

    /** Auto-generated emulation of R.id.itemExport2Excel value, which is int on Android. */
    public static final int itemExport2Excel;

    /** Auto-generated emulation of R.id.itemExport2Json value, which is int on Android. */
    public static final int itemExport2Json;

    /** Auto-generated emulation of R.id.itemLocalBackup value, which is int on Android. */
    public static final int itemLocalBackup;

    /** Auto-generated emulation of R.id.itemLocalBackupAuto value, which is int on Android. */
    public static final int itemLocalBackupAuto;

    /** Auto-generated emulation of R.id.itemRestoreCompatMode value, which is int on Android. */
    public static final int itemRestoreCompatMode;

    /** Auto-generated emulation of R.id.itemRestoreLocalBackup value, which is int on Android. */
    public static final int itemRestoreLocalBackup;

    /** Auto-generated emulation of R.id.itemWebDAVBackupAuto value, which is int on Android. */
    public static final int itemWebDAVBackupAuto;

    /** Auto-generated emulation of R.id.itemWebDAVBackupAutoStrategy value, which is int on Android. */
    public static final int itemWebDAVBackupAutoStrategy;

    /** Auto-generated emulation of R.id.itemWebDAVBackupNetworkConstraint value, which is int on Android. */
    public static final int itemWebDAVBackupNetworkConstraint;

    /** Auto-generated emulation of R.id.itemWebDAVExecuteBackup value, which is int on Android. */
    public static final int itemWebDAVExecuteBackup;

    /** Auto-generated emulation of R.id.itemWebDAVExecuteRestore value, which is int on Android. */
    public static final int itemWebDAVExecuteRestore;

    /** Auto-generated emulation of R.id.itemWebDAVSettings value, which is int on Android. */
    public static final int itemWebDAVSettings;

    /** Auto-generated emulation of R.id.itemWebDAVTutorial value, which is int on Android. */
    public static final int itemWebDAVTutorial;

    /** Auto-generated emulation of R.id.item_touch_helper_previous_elevation value, which is int on Android. */
    public static final int item_touch_helper_previous_elevation = 2131296862;

    /** Auto-generated emulation of R.id.ivAppIcon value, which is int on Android. */
    public static final int ivAppIcon;

    /** Auto-generated emulation of R.id.ivBackupFileDelete value, which is int on Android. */
    public static final int ivBackupFileDelete;

    /** Auto-generated emulation of R.id.ivBackupFileIcon value, which is int on Android. */
    public static final int ivBackupFileIcon = 2131296880;

    /** Auto-generated emulation of R.id.ivBird value, which is int on Android. */
    public static final int ivBird;

    /** Auto-generated emulation of R.id.ivDeletePlatform value, which is int on Android. */
    public static final int ivDeletePlatform;

    /** Auto-generated emulation of R.id.ivEmptyDrawable value, which is int on Android. */
    public static final int ivEmptyDrawable = 2131296910;

    /** Auto-generated emulation of R.id.ivFeather value, which is int on Android. */
    public static final int ivFeather;

    /** Auto-generated emulation of R.id.ivFilterYearNext value, which is int on Android. */
    public static final int ivFilterYearNext = 2131296913;

    /** Auto-generated emulation of R.id.ivFilterYearPre value, which is int on Android. */
    public static final int ivFilterYearPre = 2131296914;

    /** Auto-generated emulation of R.id.ivPlatform value, which is int on Android. */
    public static final int ivPlatform;

    /** Auto-generated emulation of R.id.ivQuestionHelp value, which is int on Android. */
    public static final int ivQuestionHelp = 2131296928;

    /** Auto-generated emulation of R.id.ivRecordCategory value, which is int on Android. */
    public static final int ivRecordCategory = 2131296930;

    /** Auto-generated emulation of R.id.ivRightRes value, which is int on Android. */
    public static final int ivRightRes = 2131296933;

    /** Auto-generated emulation of R.id.ivTitleBack value, which is int on Android. */
    public static final int ivTitleBack = 2131296944;

    /** Auto-generated emulation of R.id.ivTopViewCoordinateTitleBack value, which is int on Android. */
    public static final int ivTopViewCoordinateTitleBack = 2131296945;

    /** Auto-generated emulation of R.id.ivTopViewCoordinateTitleRightRes value, which is int on Android. */
    public static final int ivTopViewCoordinateTitleRightRes = 2131296946;

    /** Auto-generated emulation of R.id.ivTopViewListTitleBack value, which is int on Android. */
    public static final int ivTopViewListTitleBack = 2131296947;

    /** Auto-generated emulation of R.id.ivTopViewListTitleRightRes value, which is int on Android. */
    public static final int ivTopViewListTitleRightRes = 2131296948;

    /** Auto-generated emulation of R.id.ivTopViewTitleBack value, which is int on Android. */
    public static final int ivTopViewTitleBack = 2131296949;

    /** Auto-generated emulation of R.id.ivTopViewTitleRightRes value, which is int on Android. */
    public static final int ivTopViewTitleRightRes = 2131296950;

    /** Auto-generated emulation of R.id.ivWebDAVUrlOption value, which is int on Android. */
    public static final int ivWebDAVUrlOption;

    /** Auto-generated emulation of R.id.ivZanyFace value, which is int on Android. */
    public static final int ivZanyFace;

    /** Auto-generated emulation of R.id.jumpToEnd value, which is int on Android. */
    public static final int jumpToEnd = 2131296967;

    /** Auto-generated emulation of R.id.jumpToStart value, which is int on Android. */
    public static final int jumpToStart = 2131296968;

    /** Auto-generated emulation of R.id.labelGroup value, which is int on Android. */
    public static final int labelGroup = 2131296970;

    /** Auto-generated emulation of R.id.labeled value, which is int on Android. */
    public static final int labeled = 2131296971;

    /** Auto-generated emulation of R.id.largeLabel value, which is int on Android. */
    public static final int largeLabel = 2131296972;

    /** Auto-generated emulation of R.id.last_select_day value, which is int on Android. */
    public static final int last_select_day = 2131296973;

    /** Auto-generated emulation of R.id.last_select_day_ignore_current value, which is int on Android. */
    public static final int last_select_day_ignore_current = 2131296974;

    /** Auto-generated emulation of R.id.layout value, which is int on Android. */
    public static final int layout = 2131296983;

    /** Auto-generated emulation of R.id.left value, which is int on Android. */
    public static final int left = 2131297020;

    /** Auto-generated emulation of R.id.leftToRight value, which is int on Android. */
    public static final int leftToRight = 2131297021;

    /** Auto-generated emulation of R.id.line value, which is int on Android. */
    public static final int line = 2131297023;

    /** Auto-generated emulation of R.id.line1 value, which is int on Android. */
    public static final int line1 = 2131297024;

    /** Auto-generated emulation of R.id.line3 value, which is int on Android. */
    public static final int line3 = 2131297025;

    /** Auto-generated emulation of R.id.linear value, which is int on Android. */
    public static final int linear = 2131297029;

    /** Auto-generated emulation of R.id.list value, which is int on Android. */
    public static final int list = 2131297031;

    /** Auto-generated emulation of R.id.listMode value, which is int on Android. */
    public static final int listMode = 2131297032;

    /** Auto-generated emulation of R.id.list_item value, which is int on Android. */
    public static final int list_item = 2131297033;

    /** Auto-generated emulation of R.id.literal value, which is int on Android. */
    public static final int literal = 2131297034;

    /** Auto-generated emulation of R.id.llTitleContent value, which is int on Android. */
    public static final int llTitleContent = 2131297076;

    /** Auto-generated emulation of R.id.llToastBg value, which is int on Android. */
    public static final int llToastBg = 2131297077;

    /** Auto-generated emulation of R.id.llTopViewCoordinateTitle value, which is int on Android. */
    public static final int llTopViewCoordinateTitle = 2131297079;

    /** Auto-generated emulation of R.id.llTopViewListTitle value, which is int on Android. */
    public static final int llTopViewListTitle = 2131297080;

    /** Auto-generated emulation of R.id.llTopViewTitle value, which is int on Android. */
    public static final int llTopViewTitle = 2131297081;

    /** Auto-generated emulation of R.id.llWebDAVBackup value, which is int on Android. */
    public static final int llWebDAVBackup;

    /** Auto-generated emulation of R.id.ll_week value, which is int on Android. */
    public static final int ll_week = 2131297090;

    /** Auto-generated emulation of R.id.load_more_load_complete_view value, which is int on Android. */
    public static final int load_more_load_complete_view = 2131297091;

    /** Auto-generated emulation of R.id.load_more_load_end_view value, which is int on Android. */
    public static final int load_more_load_end_view = 2131297092;

    /** Auto-generated emulation of R.id.load_more_load_fail_view value, which is int on Android. */
    public static final int load_more_load_fail_view = 2131297093;

    /** Auto-generated emulation of R.id.load_more_loading_view value, which is int on Android. */
    public static final int load_more_loading_view = 2131297094;

    /** Auto-generated emulation of R.id.loading value, which is int on Android. */
    public static final int loading = 2131297095;

    /** Auto-generated emulation of R.id.loading_progress value, which is int on Android. */
    public static final int loading_progress = 2131297096;

    /** Auto-generated emulation of R.id.loading_text value, which is int on Android. */
    public static final int loading_text = 2131297097;

    /** Auto-generated emulation of R.id.lottieLoadingAnim value, which is int on Android. */
    public static final int lottieLoadingAnim = 2131297098;

    /** Auto-generated emulation of R.id.lottieLoadingTip value, which is int on Android. */
    public static final int lottieLoadingTip = 2131297099;

    /** Auto-generated emulation of R.id.lottieOrganize value, which is int on Android. */
    public static final int lottieOrganize;

    /** Auto-generated emulation of R.id.lottie_layer_name value, which is int on Android. */
    public static final int lottie_layer_name = 2131297101;

    /** Auto-generated emulation of R.id.masked value, which is int on Android. */
    public static final int masked = 2131297104;

    /** Auto-generated emulation of R.id.material_clock_display value, which is int on Android. */
    public static final int material_clock_display = 2131297105;

    /** Auto-generated emulation of R.id.material_clock_face value, which is int on Android. */
    public static final int material_clock_face = 2131297106;

    /** Auto-generated emulation of R.id.material_clock_hand value, which is int on Android. */
    public static final int material_clock_hand = 2131297107;

    /** Auto-generated emulation of R.id.material_clock_period_am_button value, which is int on Android. */
    public static final int material_clock_period_am_button = 2131297108;

    /** Auto-generated emulation of R.id.material_clock_period_pm_button value, which is int on Android. */
    public static final int material_clock_period_pm_button = 2131297109;

    /** Auto-generated emulation of R.id.material_clock_period_toggle value, which is int on Android. */
    public static final int material_clock_period_toggle = 2131297110;

    /** Auto-generated emulation of R.id.material_hour_text_input value, which is int on Android. */
    public static final int material_hour_text_input = 2131297111;

    /** Auto-generated emulation of R.id.material_hour_tv value, which is int on Android. */
    public static final int material_hour_tv = 2131297112;

    /** Auto-generated emulation of R.id.material_label value, which is int on Android. */
    public static final int material_label = 2131297113;

    /** Auto-generated emulation of R.id.material_minute_text_input value, which is int on Android. */
    public static final int material_minute_text_input = 2131297114;

    /** Auto-generated emulation of R.id.material_minute_tv value, which is int on Android. */
    public static final int material_minute_tv = 2131297115;

    /** Auto-generated emulation of R.id.material_textinput_timepicker value, which is int on Android. */
    public static final int material_textinput_timepicker = 2131297116;

    /** Auto-generated emulation of R.id.material_timepicker_cancel_button value, which is int on Android. */
    public static final int material_timepicker_cancel_button = 2131297117;

    /** Auto-generated emulation of R.id.material_timepicker_container value, which is int on Android. */
    public static final int material_timepicker_container = 2131297118;

    /** Auto-generated emulation of R.id.material_timepicker_edit_text value, which is int on Android. */
    public static final int material_timepicker_edit_text = 2131297119;

    /** Auto-generated emulation of R.id.material_timepicker_mode_button value, which is int on Android. */
    public static final int material_timepicker_mode_button = 2131297120;

    /** Auto-generated emulation of R.id.material_timepicker_ok_button value, which is int on Android. */
    public static final int material_timepicker_ok_button = 2131297121;

    /** Auto-generated emulation of R.id.material_timepicker_view value, which is int on Android. */
    public static final int material_timepicker_view = 2131297122;

    /** Auto-generated emulation of R.id.material_value_index value, which is int on Android. */
    public static final int material_value_index = 2131297123;

    /** Auto-generated emulation of R.id.md_button_layout value, which is int on Android. */
    public static final int md_button_layout = 2131297124;

    /** Auto-generated emulation of R.id.md_button_negative value, which is int on Android. */
    public static final int md_button_negative = 2131297125;

    /** Auto-generated emulation of R.id.md_button_neutral value, which is int on Android. */
    public static final int md_button_neutral = 2131297126;

    /** Auto-generated emulation of R.id.md_button_positive value, which is int on Android. */
    public static final int md_button_positive = 2131297127;

    /** Auto-generated emulation of R.id.md_checkbox_prompt value, which is int on Android. */
    public static final int md_checkbox_prompt = 2131297128;

    /** Auto-generated emulation of R.id.md_content_layout value, which is int on Android. */
    public static final int md_content_layout = 2131297129;

    /** Auto-generated emulation of R.id.md_control value, which is int on Android. */
    public static final int md_control = 2131297130;

    /** Auto-generated emulation of R.id.md_grid_icon value, which is int on Android. */
    public static final int md_grid_icon = 2131297131;

    /** Auto-generated emulation of R.id.md_grid_title value, which is int on Android. */
    public static final int md_grid_title = 2131297132;

    /** Auto-generated emulation of R.id.md_icon_title value, which is int on Android. */
    public static final int md_icon_title = 2131297133;

    /** Auto-generated emulation of R.id.md_input_layout value, which is int on Android. */
    public static final int md_input_layout = 2131297134;

    /** Auto-generated emulation of R.id.md_input_message value, which is int on Android. */
    public static final int md_input_message = 2131297135;

    /** Auto-generated emulation of R.id.md_recyclerview_content value, which is int on Android. */
    public static final int md_recyclerview_content = 2131297136;

    /** Auto-generated emulation of R.id.md_root value, which is int on Android. */
    public static final int md_root = 2131297137;

    /** Auto-generated emulation of R.id.md_root_bottom_sheet value, which is int on Android. */
    public static final int md_root_bottom_sheet = 2131297138;

    /** Auto-generated emulation of R.id.md_scrollview_content value, which is int on Android. */
    public static final int md_scrollview_content = 2131297139;

    /** Auto-generated emulation of R.id.md_scrollview_frame_content value, which is int on Android. */
    public static final int md_scrollview_frame_content = 2131297140;

    /** Auto-generated emulation of R.id.md_text_message value, which is int on Android. */
    public static final int md_text_message = 2131297141;

    /** Auto-generated emulation of R.id.md_text_title value, which is int on Android. */
    public static final int md_text_title = 2131297142;

    /** Auto-generated emulation of R.id.md_title value, which is int on Android. */
    public static final int md_title = 2131297143;

    /** Auto-generated emulation of R.id.md_title_layout value, which is int on Android. */
    public static final int md_title_layout = 2131297144;

    /** Auto-generated emulation of R.id.media_actions value, which is int on Android. */
    public static final int media_actions = 2131297145;

    /** Auto-generated emulation of R.id.message value, which is int on Android. */
    public static final int message = 2131297146;

    /** Auto-generated emulation of R.id.middle value, which is int on Android. */
    public static final int middle = 2131297147;

    /** Auto-generated emulation of R.id.mini value, which is int on Android. */
    public static final int mini = 2131297148;

    /** Auto-generated emulation of R.id.mode_all value, which is int on Android. */
    public static final int mode_all = 2131297149;

    /** Auto-generated emulation of R.id.mode_fix value, which is int on Android. */
    public static final int mode_fix = 2131297150;

    /** Auto-generated emulation of R.id.mode_only_current value, which is int on Android. */
    public static final int mode_only_current = 2131297151;

    /** Auto-generated emulation of R.id.mon value, which is int on Android. */
    public static final int mon = 2131297152;

    /** Auto-generated emulation of R.id.month_grid value, which is int on Android. */
    public static final int month_grid = 2131297157;

    /** Auto-generated emulation of R.id.month_navigation_bar value, which is int on Android. */
    public static final int month_navigation_bar = 2131297158;

    /** Auto-generated emulation of R.id.month_navigation_fragment_toggle value, which is int on Android. */
    public static final int month_navigation_fragment_toggle = 2131297159;

    /** Auto-generated emulation of R.id.month_navigation_next value, which is int on Android. */
    public static final int month_navigation_next = 2131297160;

    /** Auto-generated emulation of R.id.month_navigation_previous value, which is int on Android. */
    public static final int month_navigation_previous = 2131297161;

    /** Auto-generated emulation of R.id.month_title value, which is int on Android. */
    public static final int month_title = 2131297162;

    /** Auto-generated emulation of R.id.motion_base value, which is int on Android. */
    public static final int motion_base = 2131297163;

    /** Auto-generated emulation of R.id.mtrl_anchor_parent value, which is int on Android. */
    public static final int mtrl_anchor_parent = 2131297164;

    /** Auto-generated emulation of R.id.mtrl_calendar_day_selector_frame value, which is int on Android. */
    public static final int mtrl_calendar_day_selector_frame = 2131297165;

    /** Auto-generated emulation of R.id.mtrl_calendar_days_of_week value, which is int on Android. */
    public static final int mtrl_calendar_days_of_week = 2131297166;

    /** Auto-generated emulation of R.id.mtrl_calendar_frame value, which is int on Android. */
    public static final int mtrl_calendar_frame = 2131297167;

    /** Auto-generated emulation of R.id.mtrl_calendar_main_pane value, which is int on Android. */
    public static final int mtrl_calendar_main_pane = 2131297168;

    /** Auto-generated emulation of R.id.mtrl_calendar_months value, which is int on Android. */
    public static final int mtrl_calendar_months = 2131297169;

    /** Auto-generated emulation of R.id.mtrl_calendar_selection_frame value, which is int on Android. */
    public static final int mtrl_calendar_selection_frame = 2131297170;

    /** Auto-generated emulation of R.id.mtrl_calendar_text_input_frame value, which is int on Android. */
    public static final int mtrl_calendar_text_input_frame = 2131297171;

    /** Auto-generated emulation of R.id.mtrl_calendar_year_selector_frame value, which is int on Android. */
    public static final int mtrl_calendar_year_selector_frame = 2131297172;

    /** Auto-generated emulation of R.id.mtrl_card_checked_layer_id value, which is int on Android. */
    public static final int mtrl_card_checked_layer_id = 2131297173;

    /** Auto-generated emulation of R.id.mtrl_child_content_container value, which is int on Android. */
    public static final int mtrl_child_content_container = 2131297174;

    /** Auto-generated emulation of R.id.mtrl_internal_children_alpha_tag value, which is int on Android. */
    public static final int mtrl_internal_children_alpha_tag = 2131297175;

    /** Auto-generated emulation of R.id.mtrl_motion_snapshot_view value, which is int on Android. */
    public static final int mtrl_motion_snapshot_view = 2131297176;

    /** Auto-generated emulation of R.id.mtrl_picker_fullscreen value, which is int on Android. */
    public static final int mtrl_picker_fullscreen = 2131297177;

    /** Auto-generated emulation of R.id.mtrl_picker_header value, which is int on Android. */
    public static final int mtrl_picker_header = 2131297178;

    /** Auto-generated emulation of R.id.mtrl_picker_header_selection_text value, which is int on Android. */
    public static final int mtrl_picker_header_selection_text = 2131297179;

    /** Auto-generated emulation of R.id.mtrl_picker_header_title_and_selection value, which is int on Android. */
    public static final int mtrl_picker_header_title_and_selection = 2131297180;

    /** Auto-generated emulation of R.id.mtrl_picker_header_toggle value, which is int on Android. */
    public static final int mtrl_picker_header_toggle = 2131297181;

    /** Auto-generated emulation of R.id.mtrl_picker_text_input_date value, which is int on Android. */
    public static final int mtrl_picker_text_input_date = 2131297182;

    /** Auto-generated emulation of R.id.mtrl_picker_text_input_range_end value, which is int on Android. */
    public static final int mtrl_picker_text_input_range_end = 2131297183;

    /** Auto-generated emulation of R.id.mtrl_picker_text_input_range_start value, which is int on Android. */
    public static final int mtrl_picker_text_input_range_start = 2131297184;

    /** Auto-generated emulation of R.id.mtrl_picker_title_text value, which is int on Android. */
    public static final int mtrl_picker_title_text = 2131297185;

    /** Auto-generated emulation of R.id.mtrl_view_tag_bottom_padding value, which is int on Android. */
    public static final int mtrl_view_tag_bottom_padding = 2131297186;

    /** Auto-generated emulation of R.id.multi_mode value, which is int on Android. */
    public static final int multi_mode = 2131297187;

    /** Auto-generated emulation of R.id.multiply value, which is int on Android. */
    public static final int multiply = 2131297188;

    /** Auto-generated emulation of R.id.name value, which is int on Android. */
    public static final int name = 2131297189;

    /** Auto-generated emulation of R.id.navigation_header_container value, which is int on Android. */
    public static final int navigation_header_container = 2131297190;

    /** Auto-generated emulation of R.id.none value, which is int on Android. */
    public static final int none = 2131297193;

    /** Auto-generated emulation of R.id.normal value, which is int on Android. */
    public static final int normal = 2131297194;

    /** Auto-generated emulation of R.id.notification_background value, which is int on Android. */
    public static final int notification_background = 2131297195;

    /** Auto-generated emulation of R.id.notification_main_column value, which is int on Android. */
    public static final int notification_main_column = 2131297196;

    /** Auto-generated emulation of R.id.notification_main_column_container value, which is int on Android. */
    public static final int notification_main_column_container = 2131297197;

    /** Auto-generated emulation of R.id.nowrap value, which is int on Android. */
    public static final int nowrap = 2131297198;

    /** Auto-generated emulation of R.id.off value, which is int on Android. */
    public static final int off = 2131297199;

    /** Auto-generated emulation of R.id.on value, which is int on Android. */
    public static final int on = 2131297200;

    /** Auto-generated emulation of R.id.onAttachStateChangeListener value, which is int on Android. */
    public static final int onAttachStateChangeListener = 2131297201;

    /** Auto-generated emulation of R.id.onDateChanged value, which is int on Android. */
    public static final int onDateChanged = 2131297202;

    /** Auto-generated emulation of R.id.only_month_view value, which is int on Android. */
    public static final int only_month_view = 2131297203;

    /** Auto-generated emulation of R.id.only_week_view value, which is int on Android. */
    public static final int only_week_view = 2131297204;

    /** Auto-generated emulation of R.id.outline value, which is int on Android. */
    public static final int outline = 2131297205;

    /** Auto-generated emulation of R.id.outward value, which is int on Android. */
    public static final int outward = 2131297206;

    /** Auto-generated emulation of R.id.packed value, which is int on Android. */
    public static final int packed = 2131297207;

    /** Auto-generated emulation of R.id.parallax value, which is int on Android. */
    public static final int parallax = 2131297208;

    /** Auto-generated emulation of R.id.parent value, which is int on Android. */
    public static final int parent = 2131297209;

    /** Auto-generated emulation of R.id.parentPanel value, which is int on Android. */
    public static final int parentPanel = 2131297210;

    /** Auto-generated emulation of R.id.parentRelative value, which is int on Android. */
    public static final int parentRelative = 2131297211;

    /** Auto-generated emulation of R.id.parent_matrix value, which is int on Android. */
    public static final int parent_matrix = 2131297212;

    /** Auto-generated emulation of R.id.password_toggle value, which is int on Android. */
    public static final int password_toggle = 2131297217;

    /** Auto-generated emulation of R.id.path value, which is int on Android. */
    public static final int path = 2131297218;

    /** Auto-generated emulation of R.id.pathRelative value, which is int on Android. */
    public static final int pathRelative = 2131297219;

    /** Auto-generated emulation of R.id.percent value, which is int on Android. */
    public static final int percent = 2131297224;

    /** Auto-generated emulation of R.id.pin value, which is int on Android. */
    public static final int pin = 2131297226;

    /** Auto-generated emulation of R.id.position value, which is int on Android. */
    public static final int position = 2131297227;

    /** Auto-generated emulation of R.id.postLayout value, which is int on Android. */
    public static final int postLayout = 2131297228;

    /** Auto-generated emulation of R.id.preview_frame value, which is int on Android. */
    public static final int preview_frame = 2131297229;

    /** Auto-generated emulation of R.id.progressBar value, which is int on Android. */
    public static final int progressBar = 2131297232;

    /** Auto-generated emulation of R.id.progress_circular value, which is int on Android. */
    public static final int progress_circular = 2131297240;

    /** Auto-generated emulation of R.id.progress_horizontal value, which is int on Android. */
    public static final int progress_horizontal = 2131297241;

    /** Auto-generated emulation of R.id.radio value, which is int on Android. */
    public static final int radio = 2131297242;

    /** Auto-generated emulation of R.id.range_mode value, which is int on Android. */
    public static final int range_mode = 2131297243;

    /** Auto-generated emulation of R.id.rectangles value, which is int on Android. */
    public static final int rectangles = 2131297245;

    /** Auto-generated emulation of R.id.recyclerViewCommon value, which is int on Android. */
    public static final int recyclerViewCommon = 2131297254;

    /** Auto-generated emulation of R.id.recyclerViewCommonWithFab value, which is int on Android. */
    public static final int recyclerViewCommonWithFab = 2131297255;

    /** Auto-generated emulation of R.id.recyclerViewMonth value, which is int on Android. */
    public static final int recyclerViewMonth = 2131297261;

    /** Auto-generated emulation of R.id.recyclerViewYear value, which is int on Android. */
    public static final int recyclerViewYear = 2131297269;

    /** Auto-generated emulation of R.id.red_label value, which is int on Android. */
    public static final int red_label = 2131297270;

    /** Auto-generated emulation of R.id.red_seeker value, which is int on Android. */
    public static final int red_seeker = 2131297271;

    /** Auto-generated emulation of R.id.red_value value, which is int on Android. */
    public static final int red_value = 2131297272;

    /** Auto-generated emulation of R.id.restart value, which is int on Android. */
    public static final int restart = 2131297275;

    /** Auto-generated emulation of R.id.reverse value, which is int on Android. */
    public static final int reverse = 2131297276;

    /** Auto-generated emulation of R.id.reverseSawtooth value, which is int on Android. */
    public static final int reverseSawtooth = 2131297277;

    /** Auto-generated emulation of R.id.right value, which is int on Android. */
    public static final int right = 2131297284;

    /** Auto-generated emulation of R.id.rightToLeft value, which is int on Android. */
    public static final int rightToLeft = 2131297285;

    /** Auto-generated emulation of R.id.right_icon value, which is int on Android. */
    public static final int right_icon = 2131297286;

    /** Auto-generated emulation of R.id.right_side value, which is int on Android. */
    public static final int right_side = 2131297287;

    /** Auto-generated emulation of R.id.rounded value, which is int on Android. */
    public static final int rounded = 2131297290;

    /** Auto-generated emulation of R.id.row value, which is int on Android. */
    public static final int row = 2131297291;

    /** Auto-generated emulation of R.id.row_index_key value, which is int on Android. */
    public static final int row_index_key = 2131297292;

    /** Auto-generated emulation of R.id.row_reverse value, which is int on Android. */
    public static final int row_reverse = 2131297293;

    /** Auto-generated emulation of R.id.sat value, which is int on Android. */
    public static final int sat = 2131297294;

    /** Auto-generated emulation of R.id.save_non_transition_alpha value, which is int on Android. */
    public static final int save_non_transition_alpha = 2131297295;

    /** Auto-generated emulation of R.id.save_overlay_view value, which is int on Android. */
    public static final int save_overlay_view = 2131297296;

    /** Auto-generated emulation of R.id.sawtooth value, which is int on Android. */
    public static final int sawtooth = 2131297297;

    /** Auto-generated emulation of R.id.scale value, which is int on Android. */
    public static final int scale = 2131297299;

    /** Auto-generated emulation of R.id.screen value, which is int on Android. */
    public static final int screen = 2131297300;

    /** Auto-generated emulation of R.id.scrollIndicatorDown value, which is int on Android. */
    public static final int scrollIndicatorDown = 2131297302;

    /** Auto-generated emulation of R.id.scrollIndicatorUp value, which is int on Android. */
    public static final int scrollIndicatorUp = 2131297303;

    /** Auto-generated emulation of R.id.scrollView value, which is int on Android. */
    public static final int scrollView = 2131297304;

    /** Auto-generated emulation of R.id.scrollViewCrashInfo value, which is int on Android. */
    public static final int scrollViewCrashInfo = 2131297305;

    /** Auto-generated emulation of R.id.scrollable value, which is int on Android. */
    public static final int scrollable = 2131297306;

    /** Auto-generated emulation of R.id.scroller value, which is int on Android. */
    public static final int scroller = 2131297307;

    /** Auto-generated emulation of R.id.search_badge value, which is int on Android. */
    public static final int search_badge = 2131297308;

    /** Auto-generated emulation of R.id.search_bar value, which is int on Android. */
    public static final int search_bar = 2131297309;

    /** Auto-generated emulation of R.id.search_button value, which is int on Android. */
    public static final int search_button = 2131297310;

    /** Auto-generated emulation of R.id.search_close_btn value, which is int on Android. */
    public static final int search_close_btn = 2131297311;

    /** Auto-generated emulation of R.id.search_edit_frame value, which is int on Android. */
    public static final int search_edit_frame = 2131297312;

    /** Auto-generated emulation of R.id.search_go_btn value, which is int on Android. */
    public static final int search_go_btn = 2131297313;

    /** Auto-generated emulation of R.id.search_mag_icon value, which is int on Android. */
    public static final int search_mag_icon = 2131297314;

    /** Auto-generated emulation of R.id.search_plate value, which is int on Android. */
    public static final int search_plate = 2131297315;

    /** Auto-generated emulation of R.id.search_src_text value, which is int on Android. */
    public static final int search_src_text = 2131297316;

    /** Auto-generated emulation of R.id.search_voice_btn value, which is int on Android. */
    public static final int search_voice_btn = 2131297317;

    /** Auto-generated emulation of R.id.selectLayout value, which is int on Android. */
    public static final int selectLayout = 2131297318;

    /** Auto-generated emulation of R.id.select_dialog_listview value, which is int on Android. */
    public static final int select_dialog_listview = 2131297319;

    /** Auto-generated emulation of R.id.selected value, which is int on Android. */
    public static final int selected = 2131297320;

    /** Auto-generated emulation of R.id.selection_type value, which is int on Android. */
    public static final int selection_type = 2131297321;

    /** Auto-generated emulation of R.id.shortcut value, which is int on Android. */
    public static final int shortcut = 2131297322;

    /** Auto-generated emulation of R.id.shrink value, which is int on Android. */
    public static final int shrink = 2131297326;

    /** Auto-generated emulation of R.id.sin value, which is int on Android. */
    public static final int sin = 2131297327;

    /** Auto-generated emulation of R.id.single_mode value, which is int on Android. */
    public static final int single_mode = 2131297328;

    /** Auto-generated emulation of R.id.slide value, which is int on Android. */
    public static final int slide = 2131297330;

    /** Auto-generated emulation of R.id.smallLabel value, which is int on Android. */
    public static final int smallLabel = 2131297331;

    /** Auto-generated emulation of R.id.snackbar_action value, which is int on Android. */
    public static final int snackbar_action = 2131297334;

    /** Auto-generated emulation of R.id.snackbar_text value, which is int on Android. */
    public static final int snackbar_text = 2131297335;

    /** Auto-generated emulation of R.id.software value, which is int on Android. */
    public static final int software = 2131297338;

    /** Auto-generated emulation of R.id.space_around value, which is int on Android. */
    public static final int space_around = 2131297339;

    /** Auto-generated emulation of R.id.space_between value, which is int on Android. */
    public static final int space_between = 2131297340;

    /** Auto-generated emulation of R.id.space_evenly value, which is int on Android. */
    public static final int space_evenly = 2131297341;

    /** Auto-generated emulation of R.id.spacer value, which is int on Android. */
    public static final int spacer = 2131297342;

    /** Auto-generated emulation of R.id.special_effects_controller_view_tag value, which is int on Android. */
    public static final int special_effects_controller_view_tag = 2131297343;

    /** Auto-generated emulation of R.id.spline value, which is int on Android. */
    public static final int spline = 2131297344;

    /** Auto-generated emulation of R.id.split_action_bar value, which is int on Android. */
    public static final int split_action_bar = 2131297345;

    /** Auto-generated emulation of R.id.spread value, which is int on Android. */
    public static final int spread = 2131297346;

    /** Auto-generated emulation of R.id.spread_inside value, which is int on Android. */
    public static final int spread_inside = 2131297347;

    /** Auto-generated emulation of R.id.square value, which is int on Android. */
    public static final int square = 2131297352;

    /** Auto-generated emulation of R.id.src_atop value, which is int on Android. */
    public static final int src_atop = 2131297353;

    /** Auto-generated emulation of R.id.src_in value, which is int on Android. */
    public static final int src_in = 2131297354;

    /** Auto-generated emulation of R.id.src_over value, which is int on Android. */
    public static final int src_over = 2131297355;

    /** Auto-generated emulation of R.id.srl_classics_arrow value, which is int on Android. */
    public static final int srl_classics_arrow = 2131297358;

    /** Auto-generated emulation of R.id.srl_classics_center value, which is int on Android. */
    public static final int srl_classics_center = 2131297359;

    /** Auto-generated emulation of R.id.srl_classics_progress value, which is int on Android. */
    public static final int srl_classics_progress = 2131297360;

    /** Auto-generated emulation of R.id.srl_classics_title value, which is int on Android. */
    public static final int srl_classics_title = 2131297361;

    /** Auto-generated emulation of R.id.srl_classics_update value, which is int on Android. */
    public static final int srl_classics_update = 2131297362;

    /** Auto-generated emulation of R.id.srl_tag value, which is int on Android. */
    public static final int srl_tag = 2131297363;

    /** Auto-generated emulation of R.id.standKeyboard value, which is int on Android. */
    public static final int standKeyboard = 2131297364;

    /** Auto-generated emulation of R.id.standard value, which is int on Android. */
    public static final int standard = 2131297365;

    /** Auto-generated emulation of R.id.start value, which is int on Android. */
    public static final int start = 2131297366;

    /** Auto-generated emulation of R.id.startHorizontal value, which is int on Android. */
    public static final int startHorizontal = 2131297367;

    /** Auto-generated emulation of R.id.startToEnd value, which is int on Android. */
    public static final int startToEnd = 2131297368;

    /** Auto-generated emulation of R.id.startVertical value, which is int on Android. */
    public static final int startVertical = 2131297369;

    /** Auto-generated emulation of R.id.staticLayout value, which is int on Android. */
    public static final int staticLayout = 2131297370;

    /** Auto-generated emulation of R.id.staticPostLayout value, which is int on Android. */
    public static final int staticPostLayout = 2131297371;

    /** Auto-generated emulation of R.id.status_bar_latest_event_content value, which is int on Android. */
    public static final int status_bar_latest_event_content = 2131297372;

    /** Auto-generated emulation of R.id.statusbarutil_fake_status_bar_view value, which is int on Android. */
    public static final int statusbarutil_fake_status_bar_view = 2131297373;

    /** Auto-generated emulation of R.id.statusbarutil_translucent_view value, which is int on Android. */
    public static final int statusbarutil_translucent_view = 2131297374;

    /** Auto-generated emulation of R.id.stop value, which is int on Android. */
    public static final int stop = 2131297375;

    /** Auto-generated emulation of R.id.stretch value, which is int on Android. */
    public static final int stretch = 2131297376;

    /** Auto-generated emulation of R.id.stripItemBackupLimit value, which is int on Android. */
    public static final int stripItemBackupLimit;

    /** Auto-generated emulation of R.id.stripItemImportGuide value, which is int on Android. */
    public static final int stripItemImportGuide;

    /** Auto-generated emulation of R.id.stripItemImportManage value, which is int on Android. */
    public static final int stripItemImportManage;

    /** Auto-generated emulation of R.id.submenuarrow value, which is int on Android. */
    public static final int submenuarrow = 2131297380;

    /** Auto-generated emulation of R.id.submit_area value, which is int on Android. */
    public static final int submit_area = 2131297381;

    /** Auto-generated emulation of R.id.sun value, which is int on Android. */
    public static final int sun = 2131297382;

    /** Auto-generated emulation of R.id.switchButton value, which is int on Android. */
    public static final int switchButton = 2131297388;

    /** Auto-generated emulation of R.id.tabLayoutCommon value, which is int on Android. */
    public static final int tabLayoutCommon = 2131297392;

    /** Auto-generated emulation of R.id.tabMode value, which is int on Android. */
    public static final int tabMode = 2131297396;

    /** Auto-generated emulation of R.id.tag_accessibility_actions value, which is int on Android. */
    public static final int tag_accessibility_actions = 2131297399;

    /** Auto-generated emulation of R.id.tag_accessibility_clickable_spans value, which is int on Android. */
    public static final int tag_accessibility_clickable_spans = 2131297400;

    /** Auto-generated emulation of R.id.tag_accessibility_heading value, which is int on Android. */
    public static final int tag_accessibility_heading = 2131297401;

    /** Auto-generated emulation of R.id.tag_accessibility_pane_title value, which is int on Android. */
    public static final int tag_accessibility_pane_title = 2131297402;

    /** Auto-generated emulation of R.id.tag_on_apply_window_listener value, which is int on Android. */
    public static final int tag_on_apply_window_listener = 2131297403;

    /** Auto-generated emulation of R.id.tag_on_receive_content_listener value, which is int on Android. */
    public static final int tag_on_receive_content_listener = 2131297404;

    /** Auto-generated emulation of R.id.tag_on_receive_content_mime_types value, which is int on Android. */
    public static final int tag_on_receive_content_mime_types = 2131297405;

    /** Auto-generated emulation of R.id.tag_screen_reader_focusable value, which is int on Android. */
    public static final int tag_screen_reader_focusable = 2131297406;

    /** Auto-generated emulation of R.id.tag_state_description value, which is int on Android. */
    public static final int tag_state_description = 2131297407;

    /** Auto-generated emulation of R.id.tag_transition_group value, which is int on Android. */
    public static final int tag_transition_group = 2131297408;

    /** Auto-generated emulation of R.id.tag_unhandled_key_event_manager value, which is int on Android. */
    public static final int tag_unhandled_key_event_manager = 2131297409;

    /** Auto-generated emulation of R.id.tag_unhandled_key_listeners value, which is int on Android. */
    public static final int tag_unhandled_key_listeners = 2131297410;

    /** Auto-generated emulation of R.id.tag_window_insets_animation_callback value, which is int on Android. */
    public static final int tag_window_insets_animation_callback = 2131297411;

    /** Auto-generated emulation of R.id.test_checkbox_android_button_tint value, which is int on Android. */
    public static final int test_checkbox_android_button_tint = 2131297412;

    /** Auto-generated emulation of R.id.test_checkbox_app_button_tint value, which is int on Android. */
    public static final int test_checkbox_app_button_tint = 2131297413;

    /** Auto-generated emulation of R.id.test_radiobutton_android_button_tint value, which is int on Android. */
    public static final int test_radiobutton_android_button_tint = 2131297414;

    /** Auto-generated emulation of R.id.test_radiobutton_app_button_tint value, which is int on Android. */
    public static final int test_radiobutton_app_button_tint = 2131297415;

    /** Auto-generated emulation of R.id.text value, which is int on Android. */
    public static final int text = 2131297416;

    /** Auto-generated emulation of R.id.text2 value, which is int on Android. */
    public static final int text2 = 2131297417;

    /** Auto-generated emulation of R.id.textSpacerNoButtons value, which is int on Android. */
    public static final int textSpacerNoButtons = 2131297419;

    /** Auto-generated emulation of R.id.textSpacerNoTitle value, which is int on Android. */
    public static final int textSpacerNoTitle = 2131297420;

    /** Auto-generated emulation of R.id.textWatcher value, which is int on Android. */
    public static final int textWatcher = 2131297423;

    /** Auto-generated emulation of R.id.text_input_end_icon value, which is int on Android. */
    public static final int text_input_end_icon = 2131297424;

    /** Auto-generated emulation of R.id.text_input_error_icon value, which is int on Android. */
    public static final int text_input_error_icon = 2131297425;

    /** Auto-generated emulation of R.id.text_input_start_icon value, which is int on Android. */
    public static final int text_input_start_icon = 2131297426;

    /** Auto-generated emulation of R.id.textinput_counter value, which is int on Android. */
    public static final int textinput_counter = 2131297427;

    /** Auto-generated emulation of R.id.textinput_error value, which is int on Android. */
    public static final int textinput_error = 2131297428;

    /** Auto-generated emulation of R.id.textinput_helper_text value, which is int on Android. */
    public static final int textinput_helper_text = 2131297429;

    /** Auto-generated emulation of R.id.textinput_placeholder value, which is int on Android. */
    public static final int textinput_placeholder = 2131297430;

    /** Auto-generated emulation of R.id.textinput_prefix_text value, which is int on Android. */
    public static final int textinput_prefix_text = 2131297431;

    /** Auto-generated emulation of R.id.textinput_suffix_text value, which is int on Android. */
    public static final int textinput_suffix_text = 2131297432;

    /** Auto-generated emulation of R.id.time value, which is int on Android. */
    public static final int time = 2131297496;

    /** Auto-generated emulation of R.id.timePicker value, which is int on Android. */
    public static final int timePicker = 2131297497;

    /** Auto-generated emulation of R.id.title value, which is int on Android. */
    public static final int title = 2131297498;

    /** Auto-generated emulation of R.id.titleBack value, which is int on Android. */
    public static final int titleBack = 2131297499;

    /** Auto-generated emulation of R.id.titleContent value, which is int on Android. */
    public static final int titleContent = 2131297501;

    /** Auto-generated emulation of R.id.titleDividerNoCustom value, which is int on Android. */
    public static final int titleDividerNoCustom = 2131297502;

    /** Auto-generated emulation of R.id.title_template value, which is int on Android. */
    public static final int title_template = 2131297503;

    /** Auto-generated emulation of R.id.top value, which is int on Android. */
    public static final int top = 2131297507;

    /** Auto-generated emulation of R.id.topPanel value, which is int on Android. */
    public static final int topPanel = 2131297508;

    /** Auto-generated emulation of R.id.topView value, which is int on Android. */
    public static final int topView = 2131297509;

    /** Auto-generated emulation of R.id.topViewCenterContainer value, which is int on Android. */
    public static final int topViewCenterContainer = 2131297511;

    /** Auto-generated emulation of R.id.topViewCoordinate value, which is int on Android. */
    public static final int topViewCoordinate = 2131297512;

    /** Auto-generated emulation of R.id.topViewCoordinateCenterContainer value, which is int on Android. */
    public static final int topViewCoordinateCenterContainer = 2131297513;

    /** Auto-generated emulation of R.id.topViewCoordinatePageContainer value, which is int on Android. */
    public static final int topViewCoordinatePageContainer = 2131297514;

    /** Auto-generated emulation of R.id.topViewList value, which is int on Android. */
    public static final int topViewList = 2131297515;

    /** Auto-generated emulation of R.id.topViewListPageContainer value, which is int on Android. */
    public static final int topViewListPageContainer = 2131297516;

    /** Auto-generated emulation of R.id.topViewPageBg value, which is int on Android. */
    public static final int topViewPageBg = 2131297517;

    /** Auto-generated emulation of R.id.topViewPageContainer value, which is int on Android. */
    public static final int topViewPageContainer = 2131297518;

    /** Auto-generated emulation of R.id.touch_outside value, which is int on Android. */
    public static final int touch_outside = 2131297527;

    /** Auto-generated emulation of R.id.transition_current_scene value, which is int on Android. */
    public static final int transition_current_scene = 2131297530;

    /** Auto-generated emulation of R.id.transition_layout_save value, which is int on Android. */
    public static final int transition_layout_save = 2131297531;

    /** Auto-generated emulation of R.id.transition_position value, which is int on Android. */
    public static final int transition_position = 2131297532;

    /** Auto-generated emulation of R.id.transition_scene_layoutid_cache value, which is int on Android. */
    public static final int transition_scene_layoutid_cache = 2131297533;

    /** Auto-generated emulation of R.id.transition_transform value, which is int on Android. */
    public static final int transition_transform = 2131297534;

    /** Auto-generated emulation of R.id.triangle value, which is int on Android. */
    public static final int triangle = 2131297535;

    /** Auto-generated emulation of R.id.tvAssetOrType value, which is int on Android. */
    public static final int tvAssetOrType = 2131297575;

    /** Auto-generated emulation of R.id.tvBackCurrentMonth value, which is int on Android. */
    public static final int tvBackCurrentMonth = 2131297594;

    /** Auto-generated emulation of R.id.tvBackCurrentYear value, which is int on Android. */
    public static final int tvBackCurrentYear = 2131297595;

    /** Auto-generated emulation of R.id.tvBackupFileModifyTime value, which is int on Android. */
    public static final int tvBackupFileModifyTime;

    /** Auto-generated emulation of R.id.tvBackupFilename value, which is int on Android. */
    public static final int tvBackupFilename;

    /** Auto-generated emulation of R.id.tvCategoryOrAssets value, which is int on Android. */
    public static final int tvCategoryOrAssets = 2131297633;

    /** Auto-generated emulation of R.id.tvClientInitCompleteTip value, which is int on Android. */
    public static final int tvClientInitCompleteTip;

    /** Auto-generated emulation of R.id.tvCrashInfo value, which is int on Android. */
    public static final int tvCrashInfo = 2131297647;

    /** Auto-generated emulation of R.id.tvDateOrTimeStub value, which is int on Android. */
    public static final int tvDateOrTimeStub = 2131297659;

    /** Auto-generated emulation of R.id.tvDatePickerTitle value, which is int on Android. */
    public static final int tvDatePickerTitle = 2131297660;

    /** Auto-generated emulation of R.id.tvEmptyDescribe value, which is int on Android. */
    public static final int tvEmptyDescribe = 2131297682;

    /** Auto-generated emulation of R.id.tvFileSize value, which is int on Android. */
    public static final int tvFileSize;

    /** Auto-generated emulation of R.id.tvFilterYear value, which is int on Android. */
    public static final int tvFilterYear = 2131297691;

    /** Auto-generated emulation of R.id.tvHeaderTitle value, which is int on Android. */
    public static final int tvHeaderTitle = 2131297699;

    /** Auto-generated emulation of R.id.tvImportCatNum value, which is int on Android. */
    public static final int tvImportCatNum;

    /** Auto-generated emulation of R.id.tvImportDate value, which is int on Android. */
    public static final int tvImportDate;

    /** Auto-generated emulation of R.id.tvImportRecordNum value, which is int on Android. */
    public static final int tvImportRecordNum;

    /** Auto-generated emulation of R.id.tvInitOrganizing value, which is int on Android. */
    public static final int tvInitOrganizing;

    /** Auto-generated emulation of R.id.tvItemHiddenTip value, which is int on Android. */
    public static final int tvItemHiddenTip = 2131297727;

    /** Auto-generated emulation of R.id.tvLoadFailed value, which is int on Android. */
    public static final int tvLoadFailed = 2131297731;

    /** Auto-generated emulation of R.id.tvLoadingTip value, which is int on Android. */
    public static final int tvLoadingTip = 2131297732;

    /** Auto-generated emulation of R.id.tvMarkerValue value, which is int on Android. */
    public static final int tvMarkerValue = 2131297736;

    /** Auto-generated emulation of R.id.tvMigrate2ChooseFile value, which is int on Android. */
    public static final int tvMigrate2ChooseFile;

    /** Auto-generated emulation of R.id.tvMonth value, which is int on Android. */
    public static final int tvMonth = 2131297745;

    /** Auto-generated emulation of R.id.tvNegative value, which is int on Android. */
    public static final int tvNegative;

    /** Auto-generated emulation of R.id.tvNumberDot value, which is int on Android. */
    public static final int tvNumberDot = 2131297768;

    /** Auto-generated emulation of R.id.tvNumberEight value, which is int on Android. */
    public static final int tvNumberEight = 2131297769;

    /** Auto-generated emulation of R.id.tvNumberFive value, which is int on Android. */
    public static final int tvNumberFive = 2131297770;

    /** Auto-generated emulation of R.id.tvNumberFour value, which is int on Android. */
    public static final int tvNumberFour = 2131297771;

    /** Auto-generated emulation of R.id.tvNumberNine value, which is int on Android. */
    public static final int tvNumberNine = 2131297772;

    /** Auto-generated emulation of R.id.tvNumberOne value, which is int on Android. */
    public static final int tvNumberOne = 2131297773;

    /** Auto-generated emulation of R.id.tvNumberSeven value, which is int on Android. */
    public static final int tvNumberSeven = 2131297774;

    /** Auto-generated emulation of R.id.tvNumberSix value, which is int on Android. */
    public static final int tvNumberSix = 2131297775;

    /** Auto-generated emulation of R.id.tvNumberText value, which is int on Android. */
    public static final int tvNumberText = 2131297776;

    /** Auto-generated emulation of R.id.tvNumberThree value, which is int on Android. */
    public static final int tvNumberThree = 2131297777;

    /** Auto-generated emulation of R.id.tvNumberTwo value, which is int on Android. */
    public static final int tvNumberTwo = 2131297778;

    /** Auto-generated emulation of R.id.tvNumberZero value, which is int on Android. */
    public static final int tvNumberZero = 2131297779;

    /** Auto-generated emulation of R.id.tvOperatorAC value, which is int on Android. */
    public static final int tvOperatorAC = 2131297781;

    /** Auto-generated emulation of R.id.tvOperatorMinus value, which is int on Android. */
    public static final int tvOperatorMinus = 2131297783;

    /** Auto-generated emulation of R.id.tvOperatorOK value, which is int on Android. */
    public static final int tvOperatorOK = 2131297784;

    /** Auto-generated emulation of R.id.tvOperatorOk1 value, which is int on Android. */
    public static final int tvOperatorOk1 = 2131297785;

    /** Auto-generated emulation of R.id.tvOperatorOk2 value, which is int on Android. */
    public static final int tvOperatorOk2 = 2131297786;

    /** Auto-generated emulation of R.id.tvPlaceholder1 value, which is int on Android. */
    public static final int tvPlaceholder1 = 2131297806;

    /** Auto-generated emulation of R.id.tvPlaceholder2 value, which is int on Android. */
    public static final int tvPlaceholder2 = 2131297807;

    /** Auto-generated emulation of R.id.tvPlatForm value, which is int on Android. */
    public static final int tvPlatForm;

    /** Auto-generated emulation of R.id.tvPlatFormName value, which is int on Android. */
    public static final int tvPlatFormName;

    /** Auto-generated emulation of R.id.tvPopupText value, which is int on Android. */
    public static final int tvPopupText = 2131297810;

    /** Auto-generated emulation of R.id.tvPositive value, which is int on Android. */
    public static final int tvPositive;

    /** Auto-generated emulation of R.id.tvRecordDate value, which is int on Android. */
    public static final int tvRecordDate = 2131297826;

    /** Auto-generated emulation of R.id.tvRecordInfo value, which is int on Android. */
    public static final int tvRecordInfo = 2131297830;

    /** Auto-generated emulation of R.id.tvRecordMoney value, which is int on Android. */
    public static final int tvRecordMoney = 2131297831;

    /** Auto-generated emulation of R.id.tvRecordRemark value, which is int on Android. */
    public static final int tvRecordRemark = 2131297835;

    /** Auto-generated emulation of R.id.tvRightTxt value, which is int on Android. */
    public static final int tvRightTxt = 2131297852;

    /** Auto-generated emulation of R.id.tvSubTitle value, which is int on Android. */
    public static final int tvSubTitle = 2131297871;

    /** Auto-generated emulation of R.id.tvTitle value, which is int on Android. */
    public static final int tvTitle = 2131297890;

    /** Auto-generated emulation of R.id.tvToastMessage value, which is int on Android. */
    public static final int tvToastMessage = 2131297891;

    /** Auto-generated emulation of R.id.tvTopViewCoordinateTitle value, which is int on Android. */
    public static final int tvTopViewCoordinateTitle = 2131297894;

    /** Auto-generated emulation of R.id.tvTopViewListTitle value, which is int on Android. */
    public static final int tvTopViewListTitle = 2131297895;

    /** Auto-generated emulation of R.id.tvTopViewListTitleRightTxt value, which is int on Android. */
    public static final int tvTopViewListTitleRightTxt = 2131297896;

    /** Auto-generated emulation of R.id.tvTopViewTitle value, which is int on Android. */
    public static final int tvTopViewTitle = 2131297897;

    /** Auto-generated emulation of R.id.tvTopViewTitleCoordinateRightTxt value, which is int on Android. */
    public static final int tvTopViewTitleCoordinateRightTxt = 2131297898;

    /** Auto-generated emulation of R.id.tvTopViewTitleRightTxt value, which is int on Android. */
    public static final int tvTopViewTitleRightTxt = 2131297899;

    /** Auto-generated emulation of R.id.tvYear value, which is int on Android. */
    public static final int tvYear = 2131297952;

    /** Auto-generated emulation of R.id.tvYiYu3 value, which is int on Android. */
    public static final int tvYiYu3;

    /** Auto-generated emulation of R.id.tv_prompt value, which is int on Android. */
    public static final int tv_prompt = 2131297972;

    /** Auto-generated emulation of R.id.tv_tab_title value, which is int on Android. */
    public static final int tv_tab_title = 2131297974;

    /** Auto-generated emulation of R.id.unchecked value, which is int on Android. */
    public static final int unchecked = 2131297976;

    /** Auto-generated emulation of R.id.uniform value, which is int on Android. */
    public static final int uniform = 2131297977;

    /** Auto-generated emulation of R.id.unlabeled value, which is int on Android. */
    public static final int unlabeled = 2131297978;

    /** Auto-generated emulation of R.id.up value, which is int on Android. */
    public static final int up = 2131297979;

    /** Auto-generated emulation of R.id.upper value, which is int on Android. */
    public static final int upper = 2131297980;

    /** Auto-generated emulation of R.id.vertical value, which is int on Android. */
    public static final int vertical = 2131297982;

    /** Auto-generated emulation of R.id.viewDividerV value, which is int on Android. */
    public static final int viewDividerV = 2131297988;

    /** Auto-generated emulation of R.id.viewGuideline value, which is int on Android. */
    public static final int viewGuideline = 2131297990;

    /** Auto-generated emulation of R.id.viewMonth value, which is int on Android. */
    public static final int viewMonth = 2131297991;

    /** Auto-generated emulation of R.id.viewPager2Common value, which is int on Android. */
    public static final int viewPager2Common = 2131297993;

    /** Auto-generated emulation of R.id.viewYear value, which is int on Android. */
    public static final int viewYear = 2131297999;

    /** Auto-generated emulation of R.id.view_offset_helper value, which is int on Android. */
    public static final int view_offset_helper = 2131298000;

    /** Auto-generated emulation of R.id.view_tree_lifecycle_owner value, which is int on Android. */
    public static final int view_tree_lifecycle_owner = 2131298001;

    /** Auto-generated emulation of R.id.view_tree_saved_state_registry_owner value, which is int on Android. */
    public static final int view_tree_saved_state_registry_owner = 2131298002;

    /** Auto-generated emulation of R.id.view_tree_view_model_store_owner value, which is int on Android. */
    public static final int view_tree_view_model_store_owner = 2131298003;

    /** Auto-generated emulation of R.id.visible value, which is int on Android. */
    public static final int visible = 2131298005;

    /** Auto-generated emulation of R.id.visible_removing_fragment_view_tag value, which is int on Android. */
    public static final int visible_removing_fragment_view_tag = 2131298006;

    /** Auto-generated emulation of R.id.vp_month value, which is int on Android. */
    public static final int vp_month = 2131298007;

    /** Auto-generated emulation of R.id.vp_week value, which is int on Android. */
    public static final int vp_week = 2131298008;

    /** Auto-generated emulation of R.id.webView value, which is int on Android. */
    public static final int webView = 2131298009;

    /** Auto-generated emulation of R.id.withinBounds value, which is int on Android. */
    public static final int withinBounds = 2131298013;

    /** Auto-generated emulation of R.id.wrap value, which is int on Android. */
    public static final int wrap = 2131298014;

    /** Auto-generated emulation of R.id.wrap_content value, which is int on Android. */
    public static final int wrap_content = 2131298015;

    /** Auto-generated emulation of R.id.wrap_reverse value, which is int on Android. */
    public static final int wrap_reverse = 2131298016;

    /** Auto-generated emulation of R.id.zero_corner_chip value, which is int on Android. */
    public static final int zero_corner_chip = 2131298018;

    // Assigned at class initialisation, so these ids are not compile-time constants.
    static {
        btnEnterApp = 2131296455;
        // btnMigrateData is 2131296458. It follows btnEnterApp at 2131296455 and comes before
        // btnSaveCrashInfoAsScreenShot at 2131296469, which keeps the rising order of the
        // declarations.
        btnMigrateData = 2131296458;
        // The three etWebDAV ids run consecutively, 2131296707 through 2131296709. They sit after
        // etMoneyText at 2131296682 and before expand at 2131296711. This keeps them in the same
        // order as their declarations.
        etWebDAVAccount = 2131296707;
        // etWebDAVPassword is one more than etWebDAVAccount. A change to one of this run does not
        // move the others, because each field gets its own literal.
        etWebDAVPassword = 2131296708;
        // etWebDAVUrl is 2131296709, two below expand at 2131296711. The value 2131296710 lies
        // between them and is not assigned to any field here.
        etWebDAVUrl = 2131296709;
        // The item ids assigned from here to itemWebDAVTutorial run from 2131296827 to 2131296860.
        // They sit after italic at 2131296808 and before item_touch_helper_previous_elevation at
        // 2131296862, which is a literal constant. Only the names starting with item and a capital
        // letter are blank finals. item_touch_helper_previous_elevation keeps a literal
        // initializer, so it is still a compile-time constant, while the item ids assigned here
        // are not. itemExport2Excel and itemExport2Json are consecutive, 2131296827 and
        // 2131296828.
        itemExport2Excel = 2131296827;
        // itemExport2Json is 2131296828. The next value in this group, itemLocalBackup at
        // 2131296833, leaves a gap of five.
        itemExport2Json = 2131296828;
        // itemLocalBackup and itemLocalBackupAuto take 2131296833 and 2131296834, in the same
        // order as their names.
        itemLocalBackup = 2131296833;
        // itemLocalBackupAuto is one more than itemLocalBackup. The two are still distinct ids, so
        // code that tells them apart by equality stays correct only while their values differ.
        itemLocalBackupAuto = 2131296834;
        // itemRestoreCompatMode and itemRestoreLocalBackup take 2131296842 and 2131296843, after
        // the local backup pair at 2131296833 and 2131296834.
        itemRestoreCompatMode = 2131296842;
        // itemRestoreLocalBackup is 2131296843. The next assigned value, itemWebDAVBackupAuto at
        // 2131296854, is eleven higher.
        itemRestoreLocalBackup = 2131296843;
        // The itemWebDAV ids form an unbroken run from 2131296854 to 2131296860, one per line in
        // declaration order. Because the numbers are consecutive, changing one of them to a
        // neighbour's value would make two of these fields equal.
        itemWebDAVBackupAuto = 2131296854;
        // itemWebDAVBackupAutoStrategy is 2131296855, one above itemWebDAVBackupAuto.
        itemWebDAVBackupAutoStrategy = 2131296855;
        // itemWebDAVBackupNetworkConstraint is 2131296856, in the middle of the itemWebDAV run.
        itemWebDAVBackupNetworkConstraint = 2131296856;
        // itemWebDAVExecuteBackup is 2131296857. itemWebDAVExecuteRestore follows at 2131296858.
        itemWebDAVExecuteBackup = 2131296857;
        // itemWebDAVExecuteRestore is 2131296858. It is one above itemWebDAVExecuteBackup, so the
        // two differ only in the last digit.
        itemWebDAVExecuteRestore = 2131296858;
        // itemWebDAVSettings is 2131296859, second to last in the itemWebDAV run.
        itemWebDAVSettings = 2131296859;
        // itemWebDAVTutorial is 2131296860, the last of the run. It sits two below
        // item_touch_helper_previous_elevation at 2131296862.
        itemWebDAVTutorial = 2131296860;
        // The iv ids assigned from here on are mixed with iv ids that have literal initializers.
        // Each name has one form or the other, never both. ivAppIcon is 2131296868, after
        // item_touch_helper_previous_elevation at 2131296862 and before ivBackupFileDelete at
        // 2131296879.
        ivAppIcon = 2131296868;
        // ivBackupFileDelete is 2131296879, one below ivBackupFileIcon at 2131296880.
        // ivBackupFileIcon is a literal constant, so only the delete id behaves as a blank final.
        ivBackupFileDelete = 2131296879;
        // ivBird is 2131296883, after ivBackupFileIcon at 2131296880 and before ivDeletePlatform
        // at 2131296901.
        ivBird = 2131296883;
        // ivDeletePlatform is 2131296901. It sits below ivEmptyDrawable at 2131296910, which is a
        // literal constant.
        ivDeletePlatform = 2131296901;
        // ivFeather is 2131296911, between ivEmptyDrawable at 2131296910 and ivFilterYearNext at
        // 2131296913.
        ivFeather = 2131296911;
        // ivPlatform is 2131296926, between ivFilterYearPre at 2131296914 and ivQuestionHelp at
        // 2131296928.
        ivPlatform = 2131296926;
        // ivWebDAVUrlOption is 2131296960, after ivTopViewTitleRightRes at 2131296950.
        ivWebDAVUrlOption = 2131296960;
        // ivZanyFace is 2131296966, the last iv id. It is one below jumpToEnd at 2131296967.
        ivZanyFace = 2131296966;
        // llWebDAVBackup is 2131297084. It falls between llTopViewTitle at 2131297081 and ll_week
        // at 2131297090. It is the only ll id assigned here, so it is the only one that cannot
        // serve as a switch case label.
        llWebDAVBackup = 2131297084;
        // lottieOrganize is 2131297100. lottieLoadingTip at 2131297099 and lottie_layer_name at
        // 2131297101 sit on either side, so its value has no free number next to it.
        lottieOrganize = 2131297100;
        // The three stripItem ids take 2131297377, 2131297378 and 2131297379. stretch at
        // 2131297376 and submenuarrow at 2131297380 surround them, so the five values from stretch
        // to submenuarrow are consecutive with no gap.
        stripItemBackupLimit = 2131297377;
        // stripItemImportGuide is 2131297378, the middle of the stripItem run.
        stripItemImportGuide = 2131297378;
        // stripItemImportManage is 2131297379, one below submenuarrow at 2131297380.
        stripItemImportManage = 2131297379;
        // The tv ids assigned from here on are, like the iv ids, mixed with literal constants of
        // the same prefix. tvBackupFileModifyTime is 2131297597, after tvBackCurrentYear at
        // 2131297595.
        tvBackupFileModifyTime = 2131297597;
        // tvBackupFilename is 2131297598, one above tvBackupFileModifyTime. The next declared
        // value, tvCategoryOrAssets, is 2131297633.
        tvBackupFilename = 2131297598;
        // tvClientInitCompleteTip is 2131297645, between tvCategoryOrAssets at 2131297633 and
        // tvCrashInfo at 2131297647.
        tvClientInitCompleteTip = 2131297645;
        // tvFileSize is 2131297686, between tvEmptyDescribe at 2131297682 and tvFilterYear at
        // 2131297691.
        tvFileSize = 2131297686;
        // tvImportCatNum, tvImportDate and tvImportRecordNum take 2131297700 through 2131297702.
        // tvHeaderTitle at 2131297699 sits directly below them.
        tvImportCatNum = 2131297700;
        // tvImportDate is 2131297701, the middle of the tvImport run.
        tvImportDate = 2131297701;
        // tvImportRecordNum is 2131297702, the last of the tvImport run.
        tvImportRecordNum = 2131297702;
        // tvInitOrganizing is 2131297709, between the tvImport run and tvItemHiddenTip at
        // 2131297727.
        tvInitOrganizing = 2131297709;
        // tvMigrate2ChooseFile is 2131297738, between tvMarkerValue at 2131297736 and tvMonth at
        // 2131297745.
        tvMigrate2ChooseFile = 2131297738;
        // tvNegative is 2131297757, between tvMonth at 2131297745 and tvNumberDot at 2131297768.
        // tvPositive, assigned below, is not next to it in value.
        tvNegative = 2131297757;
        // tvPlatForm and tvPlatFormName take 2131297808 and 2131297809, right after tvPlaceholder2
        // at 2131297807. The names differ only by the Name suffix, but the ids are distinct.
        tvPlatForm = 2131297808;
        // tvPlatFormName is 2131297809, one below tvPopupText at 2131297810.
        tvPlatFormName = 2131297809;
        // tvPositive is 2131297811, one above tvPopupText at 2131297810 and below tvRecordDate at
        // 2131297826. Its value is 54 more than tvNegative at 2131297757.
        tvPositive = 2131297811;
        // tvYiYu3 is 2131297959, the last assignment in this block. It lies between tvYear at
        // 2131297952 and tv_prompt at 2131297972. Once this line runs, every blank final in the
        // class holds its value.
        tvYiYu3 = 2131297959;
    }

}
