/*
 * Holds view id integers as public static final int fields in a holder with no methods, so code
 * can read each id by name from this class. Most fields copy the R.id member of the same name and
 * sit in blocks headed by the screen they serve, while the run from BOTTOM_END to wrap_content
 * holds integer literals. md_input_layout alone is declared without a value and is set in the
 * static block, which runs during class initialization between the field initializers above and
 * below it.
 */
package dalvivan.me.lightbookkeeping;

/**
 * Final and without a declared constructor, so javac supplies a public no-argument one; an
 * instance would hold nothing, as every field is static.
 */
public final class ViewIds {
    /**
     * A blank final: with no initializer it is not a constant variable, so javac does not copy its
     * value into classes that read it, and each such read goes through this field after ViewIds
     * has been initialized. Java requires it to be assigned exactly once in the static
     * initializers, which the block further down does; deleting that assignment or adding a second
     * one fails compilation.
     */
    public static final int md_input_layout;
    // The debt record edit page's views.
    public static final int btnSaveDebt = R.id.btnSaveDebt;
    /**
     * Each R.id-based field takes the value of the R.id member with the same name, so renaming or
     * removing that member stops the matching line here from compiling. The debt, auto-bill,
     * annual report, installment, calendar, template and batch-edit blocks keep their names in
     * alphabetical order, which puts btn* before item* before tv*; the tag and backup blocks
     * follow no sort, so new entries there have no fixed place.
     */
    public static final int itemDebtAsset = R.id.itemDebtAsset;
    public static final int itemDebtBook = R.id.itemDebtBook;
    public static final int itemDebtDate = R.id.itemDebtDate;
    public static final int itemDebtImages = R.id.itemDebtImages;
    public static final int itemDebtMoney = R.id.itemDebtMoney;
    public static final int itemDebtRemark = R.id.itemDebtRemark;
    public static final int tvDebtInfo = R.id.tvDebtInfo;
    // The auto-bill page's views.
    public static final int itemAutoBillContact = R.id.itemAutoBillContact;
    public static final int itemAutoBillEnable = R.id.itemAutoBillEnable;
    public static final int itemAutoBillEnhance = R.id.itemAutoBillEnhance;
    public static final int itemAutoBillLog = R.id.itemAutoBillLog;
    public static final int itemAutoBillRecord = R.id.itemAutoBillRecord;
    public static final int itemAutoBillSettings = R.id.itemAutoBillSettings;
    public static final int itemAutoBillTemp = R.id.itemAutoBillTemp;
    /**
     * itemAutoDefault, itemAutoMap, itemAutoTutorial, itemCustomApps, itemUrlScheme and
     * tvTrailDateTip have no AutoBill in their names but sit under the auto-bill heading, so a
     * search by that prefix misses them.
     */
    public static final int itemAutoDefault = R.id.itemAutoDefault;
    public static final int itemAutoMap = R.id.itemAutoMap;
    public static final int itemAutoTutorial = R.id.itemAutoTutorial;
    public static final int itemCustomApps = R.id.itemCustomApps;
    public static final int itemUrlScheme = R.id.itemUrlScheme;
    public static final int tvAutoBillContactDev = R.id.tvAutoBillContactDev;
    public static final int tvAutoBillEnableTip = R.id.tvAutoBillEnableTip;
    public static final int tvTrailDateTip = R.id.tvTrailDateTip;
    // The annual report's views.
    public static final int tvAnnualReportError = R.id.tvAnnualReportError;
    public static final int tvAnnualReportFooter = R.id.tvAnnualReportFooter;
    public static final int tvBook = R.id.tvBook;
    public static final int viewPager2 = R.id.viewPager2;
    // The bill image pages.
    public static final int viewPager2BillImage = R.id.viewPager2BillImage;
    // The tag page's views.
    public static final int llTagSectionHeader = R.id.llTagSectionHeader;
    public static final int llAddTag = R.id.llAddTag;
    /**
     * The income, expense and records-count totals each get three ids, a tag*, a tv* and an ll*
     * name; income and expense list them tag, tv, ll, while the count lists tv, tag, ll.
     */
    public static final int tagTotalIncome = R.id.tagTotalIncome;
    public static final int tvTagTotalIncome = R.id.tvTagTotalIncome;
    public static final int llTagTotalIncome = R.id.llTagTotalIncome;
    public static final int tagTotalExpense = R.id.tagTotalExpense;
    public static final int tvTagTotalExpense = R.id.tvTagTotalExpense;
    public static final int llTagTotalExpense = R.id.llTagTotalExpense;
    public static final int tvTagTotalRecordsCount = R.id.tvTagTotalRecordsCount;
    public static final int tagTotalRecordsCount = R.id.tagTotalRecordsCount;
    public static final int llTagTotalRecordsCount = R.id.llTagTotalRecordsCount;
    public static final int llTagEdit = R.id.llTagEdit;
    public static final int llTagDelete = R.id.llTagDelete;
    /**
     * Of the ll* tag actions, only hide or unhide has a tv* partner, the next field.
     */
    public static final int llTagHideOrUnhide = R.id.llTagHideOrUnhide;
    public static final int tvTagHideOrUnhide = R.id.tvTagHideOrUnhide;
    public static final int llTagChangeGroup = R.id.llTagChangeGroup;
    public static final int llTagStat = R.id.llTagStat;
    public static final int llTagViewBills = R.id.llTagViewBills;
    public static final int viewTagColor = R.id.viewTagColor;
    public static final int aetTagName = R.id.aetTagName;
    public static final int btnSaveTag = R.id.btnSaveTag;
    // The installment edit screen's views.
    public static final int btnEditInstallment = R.id.btnEditInstallment;
    public static final int itemCalUncreditedBill = R.id.itemCalUncreditedBill;
    public static final int itemCalUncreditedInterest = R.id.itemCalUncreditedInterest;
    public static final int itemGroupCalUncredited = R.id.itemGroupCalUncredited;
    public static final int itemGroupInstallmentShopping = R.id.itemGroupInstallmentShopping;
    public static final int itemGroupNotIncludeProperty = R.id.itemGroupNotIncludeProperty;
    public static final int itemInstallmentBook = R.id.itemInstallmentBook;
    public static final int itemInstallmentCategory = R.id.itemInstallmentCategory;
    public static final int itemInstallmentImages = R.id.itemInstallmentImages;
    public static final int itemInstallmentName = R.id.itemInstallmentName;
    public static final int itemInstallmentTag = R.id.itemInstallmentTag;
    public static final int itemNotIncludedInBudget = R.id.itemNotIncludedInBudget;
    public static final int itemNotIncludedInExpenseAndIncome = R.id.itemNotIncludedInExpenseAndIncome;
    public static final int tvInstallmentNameCategoryTip = R.id.tvInstallmentNameCategoryTip;
    public static final int tvInstallmentNameTip = R.id.tvInstallmentNameTip;
    public static final int tvInstallmentShoppingHelperHint = R.id.tvInstallmentShoppingHelperHint;
    public static final int tvInstallmentShoppingTip = R.id.tvInstallmentShoppingTip;
    public static final int tvOtherInfo = R.id.tvOtherInfo;
    // The online asset icon screen's rows and the stat story rows.
    // The auto-bill apps screen's page list.
    public static final int layoutPageList = R.id.layoutPageList;
    public static final int ivAssetIcon = R.id.ivAssetIcon;
    public static final int tvStatStoryDate = R.id.tvStatStoryDate;
    public static final int tvStatStory = R.id.tvStatStory;
    public static final int recyclerViewYear = R.id.recyclerViewYear;
    // The month picker of the Home tab, budgets and refunds (YearMonthPickerDialog).
    public static final int recyclerViewMonth = R.id.recyclerViewMonth;
    public static final int tvBackCurrentMonth = R.id.tvBackCurrentMonth;
    public static final int tvBackCurrentYear = R.id.tvBackCurrentYear;
    // The backup screen's views.
    public static final int itemExport2Excel = R.id.itemExport2Excel;
    public static final int itemExport2Json = R.id.itemExport2Json;
    public static final int stripItemImportGuide = R.id.stripItemImportGuide;
    public static final int stripItemImportManage = R.id.stripItemImportManage;
    /**
     * Between the item*, ll* and stripItem* rows this block holds tvPlatFormName through
     * ivDeletePlatform, tvBackupFilename through ivBackupFileDelete, etWebDAVUrl through
     * ivWebDAVUrlOption, and tvNegative and tvPositive, in that order rather than alphabetically.
     */
    public static final int tvPlatFormName = R.id.tvPlatFormName;
    public static final int tvImportDate = R.id.tvImportDate;
    public static final int tvImportRecordNum = R.id.tvImportRecordNum;
    public static final int tvImportCatNum = R.id.tvImportCatNum;
    public static final int ivDeletePlatform = R.id.ivDeletePlatform;
    public static final int itemLocalBackup = R.id.itemLocalBackup;
    public static final int itemLocalBackupAuto = R.id.itemLocalBackupAuto;
    public static final int itemRestoreLocalBackup = R.id.itemRestoreLocalBackup;
    public static final int itemRestoreCompatMode = R.id.itemRestoreCompatMode;
    public static final int itemWebDAVBackupAuto = R.id.itemWebDAVBackupAuto;
    public static final int itemWebDAVBackupAutoStrategy = R.id.itemWebDAVBackupAutoStrategy;
    public static final int itemWebDAVBackupNetworkConstraint = R.id.itemWebDAVBackupNetworkConstraint;
    public static final int itemWebDAVExecuteBackup = R.id.itemWebDAVExecuteBackup;
    public static final int itemWebDAVExecuteRestore = R.id.itemWebDAVExecuteRestore;
    public static final int itemWebDAVSettings = R.id.itemWebDAVSettings;
    public static final int itemWebDAVTutorial = R.id.itemWebDAVTutorial;
    public static final int llWebDAVBackup = R.id.llWebDAVBackup;
    public static final int stripItemBackupLimit = R.id.stripItemBackupLimit;
    public static final int tvBackupFilename = R.id.tvBackupFilename;
    public static final int tvBackupFileModifyTime = R.id.tvBackupFileModifyTime;
    public static final int tvFileSize = R.id.tvFileSize;
    public static final int ivBackupFileDelete = R.id.ivBackupFileDelete;
    public static final int etWebDAVUrl = R.id.etWebDAVUrl;
    public static final int etWebDAVAccount = R.id.etWebDAVAccount;
    public static final int etWebDAVPassword = R.id.etWebDAVPassword;
    public static final int ivWebDAVUrlOption = R.id.ivWebDAVUrlOption;
    public static final int tvNegative = R.id.tvNegative;
    public static final int tvPositive = R.id.tvPositive;
    /**
     * From here to wrap_content each value is an integer literal rather than an R.id read. As
     * constant variables these are copied into every class that reads them when that class is
     * compiled, so a changed literal reaches such a class only after it is recompiled. Names run
     * in ASCII order, capitals first, and the values rise with them but skip numbers, so no value
     * can be worked out from its neighbours.
     */
    public static final int BOTTOM_END = 2131296260;
    public static final int BOTTOM_START = 2131296261;
    public static final int TOP_END = 2131296283;
    public static final int TOP_START = 2131296284;
    public static final int accessibility_action_clickable_span = 2131296288;
    /**
     * The 32 custom action ids follow string order, not numeric: _1 is followed by _10 to _19 and
     * then _2, so _2 holds a larger literal than _19 and _9 the largest of all.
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
    public static final int accessibility_custom_action_31 = 2131296314;
    public static final int accessibility_custom_action_4 = 2131296315;
    public static final int accessibility_custom_action_5 = 2131296316;
    public static final int accessibility_custom_action_6 = 2131296317;
    public static final int accessibility_custom_action_7 = 2131296318;
    public static final int accessibility_custom_action_8 = 2131296319;
    public static final int accessibility_custom_action_9 = 2131296320;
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
    public static final int add = 2131296342;
    public static final int alertTitle = 2131296397;
    public static final int async = 2131296418;
    public static final int auto = 2131296419;
    public static final int blocking = 2131296436;
    public static final int bottom = 2131296441;
    public static final int buttonPanel = 2131296475;
    public static final int cancel_button = 2131296480;
    public static final int center = 2131296483;
    public static final int checkbox = 2131296494;
    public static final int checked = 2131296496;
    public static final int chip = 2131296497;
    public static final int chip_group = 2131296555;
    public static final int chronometer = 2131296556;
    public static final int clear_text = 2131296583;
    public static final int confirm_button = 2131296596;
    public static final int container = 2131296597;
    public static final int content = 2131296598;
    public static final int contentPanel = 2131296599;
    public static final int coordinator = 2131296601;
    public static final int custom = 2131296611;
    public static final int customPanel = 2131296612;
    public static final int cut = 2131296613;
    public static final int date_picker_actions = 2131296616;
    public static final int decor_content_parent = 2131296626;
    public static final int default_activity_button = 2131296627;
    public static final int design_bottom_sheet = 2131296632;
    public static final int design_menu_item_action_area = 2131296633;
    public static final int design_menu_item_action_area_stub = 2131296634;
    public static final int design_menu_item_text = 2131296635;
    public static final int design_navigation_view = 2131296636;
    public static final int dialog_button = 2131296637;
    public static final int dropdown_menu = 2131296656;
    public static final int edit_query = 2131296661;
    public static final int end = 2131296664;
    public static final int expand_activities_button = 2131296712;
    public static final int expanded_menu = 2131296713;
    public static final int fade = 2131296726;
    public static final int fill = 2131296727;
    public static final int filled = 2131296730;
    public static final int fixed = 2131296733;
    public static final int forever = 2131296750;
    public static final int ghost_view = 2131296753;
    public static final int ghost_view_holder = 2131296754;
    public static final int group_divider = 2131296772;
    public static final int home = 2131296788;
    public static final int icon = 2131296794;
    public static final int icon_group = 2131296795;
    public static final int image = 2131296799;
    public static final int info = 2131296804;
    public static final int italic = 2131296808;
    public static final int item_touch_helper_previous_elevation = 2131296862;
    public static final int labeled = 2131296971;
    public static final int largeLabel = 2131296972;
    public static final int left = 2131297020;
    public static final int line1 = 2131297024;
    public static final int line3 = 2131297025;
    public static final int listMode = 2131297032;
    public static final int list_item = 2131297033;
    public static final int literal = 2131297034;
    public static final int masked = 2131297104;
    /**
     * md_input_layout's literal, assigned in the static block, falls between md_icon_title and
     * md_input_message in this ascending sequence, matching where its name would sort.
     */
    public static final int md_button_layout = 2131297124;
    public static final int md_button_negative = 2131297125;
    public static final int md_button_neutral = 2131297126;
    public static final int md_button_positive = 2131297127;
    public static final int md_checkbox_prompt = 2131297128;
    public static final int md_content_layout = 2131297129;
    public static final int md_control = 2131297130;
    public static final int md_icon_title = 2131297133;
    public static final int md_input_message = 2131297135;
    public static final int md_recyclerview_content = 2131297136;
    public static final int md_root = 2131297137;
    public static final int md_scrollview_content = 2131297139;
    public static final int md_scrollview_frame_content = 2131297140;
    public static final int md_text_message = 2131297141;
    public static final int md_text_title = 2131297142;
    public static final int md_title = 2131297143;
    public static final int md_title_layout = 2131297144;
    public static final int message = 2131297146;
    public static final int mini = 2131297148;
    public static final int month_grid = 2131297157;
    public static final int month_navigation_bar = 2131297158;
    public static final int month_navigation_fragment_toggle = 2131297159;
    public static final int month_navigation_next = 2131297160;
    public static final int month_navigation_previous = 2131297161;
    public static final int month_title = 2131297162;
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
    public static final int mtrl_picker_fullscreen = 2131297177;
    public static final int mtrl_picker_header = 2131297178;
    public static final int mtrl_picker_header_selection_text = 2131297179;
    public static final int mtrl_picker_header_title_and_selection = 2131297180;
    public static final int mtrl_picker_header_toggle = 2131297181;
    public static final int mtrl_picker_text_input_date = 2131297182;
    public static final int mtrl_picker_text_input_range_end = 2131297183;
    public static final int mtrl_picker_text_input_range_start = 2131297184;
    public static final int mtrl_picker_title_text = 2131297185;
    public static final int multiply = 2131297188;
    public static final int navigation_header_container = 2131297190;
    public static final int none = 2131297193;
    public static final int normal = 2131297194;
    public static final int notification_background = 2131297195;
    public static final int notification_main_column = 2131297196;
    public static final int notification_main_column_container = 2131297197;
    public static final int off = 2131297199;
    public static final int on = 2131297200;
    public static final int outline = 2131297205;
    public static final int parallax = 2131297208;
    public static final int parentPanel = 2131297210;
    public static final int parent_matrix = 2131297212;
    public static final int password_toggle = 2131297217;
    public static final int pin = 2131297226;
    public static final int progress_circular = 2131297240;
    public static final int progress_horizontal = 2131297241;
    public static final int radio = 2131297242;
    public static final int right = 2131297284;
    public static final int right_icon = 2131297286;
    public static final int right_side = 2131297287;
    public static final int rounded = 2131297290;
    public static final int save_non_transition_alpha = 2131297295;
    public static final int save_overlay_view = 2131297296;
    public static final int scale = 2131297299;
    public static final int screen = 2131297300;
    public static final int scrollIndicatorDown = 2131297302;
    public static final int scrollIndicatorUp = 2131297303;
    public static final int scrollView = 2131297304;
    public static final int scrollable = 2131297306;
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
    public static final int select_dialog_listview = 2131297319;
    public static final int selected = 2131297320;
    public static final int shortcut = 2131297322;
    public static final int slide = 2131297330;
    public static final int smallLabel = 2131297331;
    public static final int snackbar_action = 2131297334;
    public static final int snackbar_text = 2131297335;
    public static final int spacer = 2131297342;
    public static final int split_action_bar = 2131297345;
    public static final int src_atop = 2131297353;
    public static final int src_in = 2131297354;
    public static final int src_over = 2131297355;
    public static final int start = 2131297366;
    public static final int stretch = 2131297376;
    public static final int submenuarrow = 2131297380;
    public static final int submit_area = 2131297381;
    public static final int tabMode = 2131297396;
    public static final int tag_accessibility_actions = 2131297399;
    public static final int tag_accessibility_clickable_spans = 2131297400;
    public static final int tag_accessibility_heading = 2131297401;
    public static final int tag_accessibility_pane_title = 2131297402;
    public static final int tag_screen_reader_focusable = 2131297406;
    public static final int tag_transition_group = 2131297408;
    public static final int tag_unhandled_key_event_manager = 2131297409;
    public static final int tag_unhandled_key_listeners = 2131297410;
    public static final int test_checkbox_android_button_tint = 2131297412;
    public static final int test_checkbox_app_button_tint = 2131297413;
    public static final int text = 2131297416;
    public static final int text2 = 2131297417;
    public static final int textSpacerNoButtons = 2131297419;
    public static final int textSpacerNoTitle = 2131297420;
    public static final int text_input_end_icon = 2131297424;
    public static final int text_input_start_icon = 2131297426;
    public static final int textinput_counter = 2131297427;
    public static final int textinput_error = 2131297428;
    public static final int textinput_helper_text = 2131297429;
    public static final int time = 2131297496;
    public static final int title = 2131297498;
    public static final int titleDividerNoCustom = 2131297502;
    public static final int title_template = 2131297503;
    public static final int top = 2131297507;
    public static final int topPanel = 2131297508;
    public static final int touch_outside = 2131297527;
    public static final int transition_current_scene = 2131297530;
    public static final int transition_layout_save = 2131297531;
    public static final int transition_position = 2131297532;
    public static final int transition_scene_layoutid_cache = 2131297533;
    public static final int transition_transform = 2131297534;
    public static final int unchecked = 2131297976;
    public static final int uniform = 2131297977;
    public static final int unlabeled = 2131297978;
    public static final int up = 2131297979;
    public static final int upper = 2131297980;
    public static final int view_offset_helper = 2131298000;
    public static final int visible = 2131298005;
    public static final int wrap_content = 2131298015;

    static {
        // Class initialization runs static initializers in textual order, so this assignment
        // happens after every field above and before the category fields below; since no
        // initializer reads another ViewIds field, moving it would change no value.
        md_input_layout = 2131297134;
    }
    /**
     * Four ids with no heading of their own, placed after the static block; like the blocks above
     * they read R.id members of the same name.
     */
    public static final int flRecordCategoryMenu = R.id.flRecordCategoryMenu;
    public static final int ivRecordCategory = R.id.ivRecordCategory;
    public static final int tvRecordCategoryName = R.id.tvRecordCategoryName;
    public static final int cbSelectedCategory = R.id.cbSelectedCategory;
    // The record calendar's views.
    public static final int calendarView = R.id.calendarView;
    public static final int clTodayHeader = R.id.clTodayHeader;
    public static final int fabAddRecord = R.id.fabAddRecord;
    public static final int fabBackToday = R.id.fabBackToday;
    public static final int ivCalendarPageTitleBack = R.id.ivCalendarPageTitleBack;
    public static final int ivCalendarStyleMenu = R.id.ivCalendarStyleMenu;
    public static final int llCalendarCreditRepaymentInfo = R.id.llCalendarCreditRepaymentInfo;
    public static final int llCalendarPageTitle = R.id.llCalendarPageTitle;
    public static final int llDailyBillLayout = R.id.llDailyBillLayout;
    public static final int recyclerViewCalendar = R.id.recyclerViewCalendar;
    public static final int recyclerViewCreditAsset = R.id.recyclerViewCreditAsset;
    public static final int smartRefreshLayoutCalendar = R.id.smartRefreshLayoutCalendar;
    public static final int tvCalendarCreditRepayment = R.id.tvCalendarCreditRepayment;
    public static final int tvCalendarDate = R.id.tvCalendarDate;
    public static final int tvDailyMoney = R.id.tvDailyMoney;
    public static final int tvSummaryInfo = R.id.tvSummaryInfo;
    public static final int tvTodayDate = R.id.tvTodayDate;
    // The template add/edit page.
    public static final int btnSaveTemplate = R.id.btnSaveTemplate;
    public static final int itemTemplateAsset = R.id.itemTemplateAsset;
    public static final int itemTemplateAsset2 = R.id.itemTemplateAsset2;
    public static final int itemTemplateAutoUse = R.id.itemTemplateAutoUse;
    public static final int itemTemplateCategory = R.id.itemTemplateCategory;
    public static final int itemTemplateCategoryGroup = R.id.itemTemplateCategoryGroup;
    public static final int itemTemplateExpenseIncomeType = R.id.itemTemplateExpenseIncomeType;
    public static final int itemTemplateFee = R.id.itemTemplateFee;
    public static final int itemTemplateMoney = R.id.itemTemplateMoney;
    public static final int itemTemplateNotIncludeInBudget = R.id.itemTemplateNotIncludeInBudget;
    public static final int itemTemplateNotIncludeInExpenseAndIncome = R.id.itemTemplateNotIncludeInExpenseAndIncome;
    public static final int itemTemplateRemark = R.id.itemTemplateRemark;
    public static final int itemTemplateTag = R.id.itemTemplateTag;
    public static final int tvTemplateType = R.id.tvTemplateType;
    // The batch-edit page's views.
    public static final int btnBatchDelete = R.id.btnBatchDelete;
    public static final int btnBatchEdit = R.id.btnBatchEdit;
    public static final int btnBatchExportData = R.id.btnBatchExportData;
    public static final int btnBatchMore = R.id.btnBatchMore;
    public static final int clBatchEditLayout = R.id.clBatchEditLayout;
    public static final int layoutBatchEditData = R.id.layoutBatchEditData;
    public static final int tvBatchEditSelectCount = R.id.tvBatchEditSelectCount;
    public static final int tvBatchEditSummary = R.id.tvBatchEditSummary;
    public static final int tvNotSupportBatchEdit = R.id.tvNotSupportBatchEdit;
    public static final int tvSelectAll = R.id.tvSelectAll;
    // The auto-bill auto-map row's delete button.
    public static final int ivDelete = R.id.ivDelete;
}
