/*
 * Declares a flat table of public static final int identifiers that other code reads to refer to
 * views, tags and layout options by number. The class has no methods and no mutable state. Most
 * fields carry a literal in their declaration, which makes them compile-time constants that the
 * Java compiler copies into every class that reads them. The rest are blank finals that get their
 * values from the one static initializer at the end of the class, so readers fetch them at run
 * time once this class is initialized. Fields are ordered by name, their values mostly rise with
 * that order, and the numbering has gaps.
 */
package dalvivan.me.lightbookkeeping;

// View id constants of the app and its libraries.
public final class ViewIdResources {
  /**
   * BLOCK is final and initialized with a constant expression, which makes it a constant variable.
   * A class that reads it has 2131296257 compiled into its own bytecode, so changing this literal
   * has no effect on that reader until the reader is recompiled too.
   */
  public static final int BLOCK = 2131296257;

  /**
   * Neighbouring literals step by one here: BLOCK is 2131296257, BOTH is 2131296258 and BOTTOM is
   * 2131296259. Keep every value distinct from every other field in the class, because code that
   * compares an int id against these fields with == cannot tell two equal values apart.
   */
  public static final int BOTH = 2131296258;

  public static final int BOTTOM = 2131296259;

  public static final int BOTTOM_END = 2131296260;

  public static final int BOTTOM_START = 2131296261;

  /**
   * Field names stay exactly as written, mixed case and underscores included. Renaming one breaks
   * each reference to it at compile time. Changing only its value compiles cleanly everywhere and
   * quietly changes what readers compare against.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296262;

  public static final int BaseQuickAdapter_dragging_support = 2131296263;

  public static final int BaseQuickAdapter_swiping_support = 2131296264;

  public static final int BaseQuickAdapter_viewholder_support = 2131296265;

  /**
   * The numbering has holes. BaseQuickAdapter_viewholder_support is 2131296265 and FixedBehind is
   * 2131296268, so 2131296266 and 2131296267 belong to no field in this class. A field's value
   * cannot be worked out from its neighbour's alone.
   */
  public static final int FixedBehind = 2131296268;

  public static final int FixedFront = 2131296269;

  public static final int MatchLayout = 2131296271;

  /**
   * Java names are case-sensitive, so NONE (2131296272) and none (2131297193) are two separate
   * fields with different values. The same holds for NORMAL and normal, TOP and top, and BOTTOM
   * and bottom. Writing the wrong case still compiles and yields the other id.
   */
  public static final int NONE = 2131296272;

  public static final int NORMAL = 2131296273;

  public static final int NO_DEBUG = 2131296274;

  public static final int SELECT = 2131296275;

  /**
   * SHOW_ALL is 2131296277 while SELECT is 2131296275, so 2131296276 is another value that no
   * field here holds. SHOW_PATH and SHOW_PROGRESS then continue at 2131296278 and 2131296279.
   */
  public static final int SHOW_ALL = 2131296277;

  public static final int SHOW_PATH = 2131296278;

  public static final int SHOW_PROGRESS = 2131296279;

  /**
   * Scale (2131296281) and scale (2131297299) differ only in the case of the first letter, as do
   * Translate and its lower-case neighbours further down. Upper-case letters sort before
   * lower-case ones in this ordering, which is why the capitalised names sit near the top with the
   * lowest values.
   */
  public static final int Scale = 2131296281;

  public static final int TOP = 2131296282;

  public static final int TOP_END = 2131296283;

  public static final int TOP_START = 2131296284;

  public static final int TRIANGLE = 2131296285;

  public static final int Translate = 2131296286;

  /**
   * accelerate, at 2131296287, is the first lower-case name and follows Translate at 2131296286
   * directly. The switch from capitalised to lower-case names leaves no gap in the numbering.
   */
  public static final int accelerate = 2131296287;

  public static final int accessibility_action_clickable_span = 2131296288;

  /**
   * The thirty-two accessibility_custom_action fields hold the consecutive values 2131296289 to
   * 2131296320. They are numbered in text order of their names, not numeric order of the suffix:
   * _0 is 2131296289 and _1 is 2131296290, but _10 is 2131296291.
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
   * Because of that text order, _2 sits at 2131296301, right after _19 at 2131296300. Computing _0
   * plus 2 gives 2131296291, which is _10. None of these fields can be reached by adding a suffix
   * number to a base value.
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

  /**
   * _3 at 2131296312 follows _29, and _30 and _31 take 2131296313 and 2131296314 before _4 resumes
   * at 2131296315. The single-digit suffixes 4 to 9 fill the rest of the run up to _9 at
   * 2131296320.
   */
  public static final int accessibility_custom_action_3 = 2131296312;

  public static final int accessibility_custom_action_30 = 2131296313;

  public static final int accessibility_custom_action_31 = 2131296314;

  public static final int accessibility_custom_action_4 = 2131296315;

  public static final int accessibility_custom_action_5 = 2131296316;

  public static final int accessibility_custom_action_6 = 2131296317;

  public static final int accessibility_custom_action_7 = 2131296318;

  public static final int accessibility_custom_action_8 = 2131296319;

  public static final int accessibility_custom_action_9 = 2131296320;

  /**
   * action0, at 2131296321, is exactly one above accessibility_custom_action_9. The
   * action-prefixed names continue the same unbroken run through actions at 2131296339.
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

  /**
   * adView (2131296341) comes before add (2131296342) because upper-case V sorts before lower-case
   * d in this ordering. The same character rule puts the capitalised names at the top of the
   * class.
   */
  public static final int adView = 2131296341;

  public static final int add = 2131296342;

  /**
   * aetAiActual has no initializer, so it is a blank final that gets 2131296343, one above add, in
   * the static block. It is not a constant variable: it cannot be a case label in a switch or an
   * annotation element value, and each read fetches the field at run time.
   */
  public static final int aetAiActual;

  /**
   * A blank final must be definitely assigned exactly once in the static initializer. Deleting its
   * assignment there fails compilation with an uninitialized-variable error. Adding a second
   * assignment, or an initializer on this line while the block still assigns it, also fails
   * compilation.
   */
  public static final int aetAiDate;

  public static final int aetAiInAsset;

  public static final int aetAssetBalance;

  public static final int aetAssetName;

  public static final int aetAssetRemark;

  /**
   * aetBudget is assigned 2131296361, while aetAssetRemark above is 2131296348. The twelve values
   * from 2131296349 to 2131296360 fall between them with no field in this class.
   */
  public static final int aetBudget;

  public static final int aetCategory;

  public static final int aetCreditAmount;

  public static final int aetCreditAssetBillDay;

  public static final int aetCreditAssetLoan;

  public static final int aetCreditAssetRepaymentDay;

  public static final int aetCurrentArrears;

  public static final int aetDebBindTo;

  public static final int aetDebtAsset;

  public static final int aetDebtDate;

  public static final int aetDebtEndDate;

  public static final int aetDebtInterest;

  public static final int aetDebtMoney;

  public static final int aetDebtRemark;

  public static final int aetInstallmentAsset;

  public static final int aetInstallmentBook;

  /**
   * The first read of a blank final such as aetInstallmentCalculateWay from another class triggers
   * initialization of this class, which runs the static block before the value is returned.
   * Reading a literal constant such as BLOCK triggers no initialization, because its value is
   * already compiled into the reader.
   */
  public static final int aetInstallmentCalculateWay;

  public static final int aetInstallmentCategory;

  public static final int aetInstallmentCharge;

  public static final int aetInstallmentChargeWay;

  public static final int aetInstallmentMoney;

  public static final int aetInstallmentName;

  public static final int aetInstallmentPeriods;

  public static final int aetInstallmentRemainderIn;

  public static final int aetInstallmentStartDate;

  public static final int aetReimburseActual;

  public static final int aetReimburseDate;

  public static final int aetReimburseInAsset;

  public static final int aetReminderEventTime;

  public static final int aetReminderEventTip;

  public static final int aetTemplateMoney;

  public static final int aetTemplateRemark;

  public static final int aetTransferFee;

  /**
   * aetUsableAmount, at 2131296394, is the last aet field. alertTitle below resumes the literal
   * fields at 2131296397, so no field here holds 2131296395 or 2131296396.
   */
  public static final int aetUsableAmount;

  public static final int alertTitle = 2131296397;

  public static final int aligned = 2131296398;

  /**
   * alpha_label, alpha_seeker and alpha_value take 2131296400 to 2131296402. The blue, green and
   * red groups further down keep the same label, seeker, value order with three consecutive values
   * each; blue, for instance, uses 2131296437 to 2131296439.
   */
  public static final int alpha_label = 2131296400;

  public static final int alpha_seeker = 2131296401;

  public static final int alpha_value = 2131296402;

  public static final int animateToEnd = 2131296404;

  public static final int animateToStart = 2131296405;

  /**
   * One prefix can hold both kinds of field. appBarLayoutAssetHeader (2131296409) and
   * appBarLayoutCredit (2131296412) are blank finals, yet appBarLayoutCoordinateLayout between
   * them is the literal 2131296411. Whether a field can be used in a switch depends on its kind,
   * not on its prefix.
   */
  public static final int appBarLayoutAssetHeader;

  public static final int appBarLayoutBudgetDetail;

  public static final int appBarLayoutCoordinateLayout = 2131296411;

  public static final int appBarLayoutCredit;

  public static final int argbView = 2131296415;

  public static final int asConfigured = 2131296416;

  /**
   * assetRemark is a blank final set to 2131296417, between asConfigured at 2131296416 and async
   * at 2131296418. It is a separate field from aetAssetRemark and tilAssetRemark, whose values lie
   * elsewhere.
   */
  public static final int assetRemark;

  public static final int async = 2131296418;

  public static final int auto = 2131296419;

  public static final int autoComplete = 2131296420;

  public static final int autoCompleteToEnd = 2131296421;

  public static final int autoCompleteToStart = 2131296422;

  public static final int automatic = 2131296423;

  /**
   * average is blank and set to 2131296424 in the static block, right after automatic at
   * 2131296423. barChartNearly7DaysCategory then takes 2131296426, so no field here holds
   * 2131296425.
   */
  public static final int average;

  public static final int barChartNearly7DaysCategory;

  /**
   * barrier, barrierFlow and barrierMoneyAndAsset share a prefix and hold the literals 2131296428
   * to 2131296430, so all three are compile-time constants.
   */
  public static final int barrier = 2131296428;

  public static final int barrierFlow = 2131296429;

  public static final int barrierMoneyAndAsset = 2131296430;

  public static final int baseTitleView = 2131296431;

  public static final int baseline = 2131296432;

  public static final int blocking = 2131296436;

  public static final int blue_label = 2131296437;

  public static final int blue_seeker = 2131296438;

  public static final int blue_value = 2131296439;

  public static final int both_month_week_view = 2131296440;

  public static final int bottom = 2131296441;

  public static final int bounce = 2131296444;

  /**
   * Among the btn fields, only btnCopyCrashInfo, btnSaveCrashInfoAsScreenShot and
   * btnSendCrashInfo2Developer carry literals. Every other btn field is a blank final assigned in
   * the static block, so a switch over button ids can use only those three as case labels.
   */
  public static final int btnAddNewRecord;

  public static final int btnAddRecordCategory;

  public static final int btnBilledPlan;

  public static final int btnConfirm;

  /**
   * btnCopyCrashInfo, at 2131296451, sits between btnConfirm (2131296450) and btnDebtEdit
   * (2131296452). Literal and blank fields share one numbering, so a value chosen for either kind
   * must not collide with the other.
   */
  public static final int btnCopyCrashInfo = 2131296451;

  public static final int btnDebtEdit;

  public static final int btnDebtState;

  public static final int btnDeleteReminderEvent;

  public static final int btnInstallment;

  public static final int btnMove;

  public static final int btnReimburseOrAi;

  public static final int btnRepay;

  public static final int btnReset;

  public static final int btnSaveAsset;

  public static final int btnSaveCrashInfoAsScreenShot = 2131296469;

  public static final int btnSaveDebt;

  public static final int btnSavePeriodRecord;

  public static final int btnSaveReminderEvent;

  public static final int btnSendCrashInfo2Developer = 2131296473;

  public static final int buttonPanel = 2131296475;

  /**
   * calendarView is blank with 2131296478, and the literal cancel_action follows at 2131296479.
   * Moving a value from the static block into the declaration keeps the number but turns the field
   * into a compile-time constant for readers compiled afterwards.
   */
  public static final int calendarView;

  public static final int cancel_action = 2131296479;

  public static final int cancel_button = 2131296480;

  public static final int categoryInputLayout;

  public static final int cbSelectedCategory;

  public static final int center = 2131296483;

  public static final int chain = 2131296486;

  public static final int chargeReturnedTip;

  public static final int chargeSurplusTip;

  /**
   * checkBox (blank, 2131296490) and checkbox (literal, 2131296494) differ only in the case of one
   * letter and are separate fields with separate values. checkBoxSortByMoney, at 2131296492, lies
   * between them because B sorts before b.
   */
  public static final int checkBox;

  public static final int checkBoxSortByMoney;

  public static final int checkbox = 2131296494;

  /**
   * checkboxPeriodReimburseOrAi (2131296495) follows checkbox, and checked comes next at
   * 2131296496. The b in checkbox sorts before the e in checked, which sets this order.
   */
  public static final int checkboxPeriodReimburseOrAi;

  public static final int checked = 2131296496;

  /**
   * chip, chip1, chip2 and chip3 take the consecutive literals 2131296497 to 2131296500. The next
   * field, chipBudgetSpendMoney, is blank and assigned 2131296504, which leaves three values
   * between them.
   */
  public static final int chip = 2131296497;

  public static final int chip1 = 2131296498;

  public static final int chip2 = 2131296499;

  public static final int chip3 = 2131296500;

  public static final int chipBudgetSpendMoney;

  public static final int chipBudgetSurplus;

  public static final int chipCategoryAll;

  public static final int chipCategoryPick;

  /**
   * The chipDate fields are blank, running from chipDateAll at 2131296509 to chipDateStart at
   * 2131296516. chipDateEnd is 2131296513, so no field in this class holds the two values between
   * End and Start.
   */
  public static final int chipDateAll;

  public static final int chipDateCurrentMonth;

  public static final int chipDateCurrentWeek;

  public static final int chipDateCurrentYear;

  public static final int chipDateEnd;

  public static final int chipDateStart;

  public static final int chipDebtAddAssetComponent;

  public static final int chipDebtAddEndDateComponent;

  /**
   * chipGroupDate is a literal at 2131296521 among blank chip fields, and chipPeriodRecordInfo at
   * 2131296531 is a literal as well. These two can be switch labels; their blank neighbours
   * cannot.
   */
  public static final int chipGroupDate = 2131296521;

  public static final int chipGroupDebtCanAddComponent;

  public static final int chipInstallmentPeriodState;

  public static final int chipNotIncludeInBudget;

  public static final int chipPeriodDate;

  public static final int chipPeriodRecordAsset;

  public static final int chipPeriodRecordBook;

  public static final int chipPeriodRecordInfo = 2131296531;

  public static final int chipPeriodRecordType;

  public static final int chipRecordAdvanceIncome;

  public static final int chipRecordAsset;

  public static final int chipRecordAssetPick;

  public static final int chipRecordDatePick;

  public static final int chipRecordReimburse;

  public static final int chipRecordReimbursedAsset;

  public static final int chipRecordTemplate;

  public static final int chipRecordType;

  public static final int chipReminderTime;

  public static final int chipSearchFilterBook;

  public static final int chipTypeAdvanceIncome;

  public static final int chipTypeAll;

  public static final int chipTypeBalanceChange;

  public static final int chipTypeExpense;

  public static final int chipTypeIncome;

  public static final int chipTypeReimburse;

  public static final int chipTypeTransfer;

  /**
   * chip_group, at 2131296555, is a separate field from chipGroupDate and
   * chipGroupDebtCanAddComponent. It comes after chipTypeTransfer at 2131296553 because the
   * underscore sorts after upper-case letters.
   */
  public static final int chip_group = 2131296555;

  public static final int chronometer = 2131296556;

  public static final int circle_center = 2131296557;

  /**
   * The cl fields are of both kinds. clBudgetTitle, clCategoryParent, clChargeLayout,
   * clCreditAssetInfo and clReimburseOrAiLayout are blank. clPageRootBg, clSectionHeader,
   * clTabViewPager2 and clTemplateCreateDate hold literals ranging from 2131296571 to 2131296576.
   */
  public static final int clBudgetTitle;

  public static final int clCategoryParent;

  public static final int clChargeLayout;

  public static final int clCreditAssetInfo;

  public static final int clPageRootBg = 2131296571;

  public static final int clReimburseOrAiLayout;

  public static final int clSectionHeader = 2131296574;

  public static final int clTabViewPager2 = 2131296575;

  public static final int clTemplateCreateDate = 2131296576;

  public static final int clear_text = 2131296583;

  public static final int clockwise = 2131296586;

  /**
   * colorArgbPage, colorChooserPager, colorChooserPagerDots, colorPresetGrid and color_view run
   * from 2131296588 to 2131296592. color_view is last in that run because the underscore sorts
   * after the upper-case letters that follow "color" in the other names.
   */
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

  /**
   * coordinatorLayoutHeader is blank and set to 2131296602, while coordinator above is the literal
   * 2131296601. The longer name sorts after its prefix, so its value is one higher.
   */
  public static final int coordinatorLayoutHeader;

  public static final int cos = 2131296604;

  public static final int counterclockwise = 2131296605;

  public static final int creditBillDay;

  public static final int creditRepaymentDay;

  public static final int creditSurplusAmount;

  /**
   * creditBillDay through currentArrears are blank finals with the consecutive values 2131296606
   * to 2131296610. The literal custom continues the run at 2131296611.
   */
  public static final int creditTotalAmount;

  public static final int currentArrears;

  public static final int custom = 2131296611;

  public static final int customPanel = 2131296612;

  public static final int cut = 2131296613;

  public static final int dataBinding = 2131296614;

  public static final int datePicker = 2131296615;

  public static final int date_picker_actions = 2131296616;

  public static final int debtAsset;

  public static final int debtEndDate;

  public static final int debtInSum;

  /**
   * debtInTotal is a literal at 2131296620, between the blank debtInSum (2131296619) and
   * debtOutSum (2131296621). In the static block this shows as debtInSum followed directly by
   * debtOutSum, two apart.
   */
  public static final int debtInTotal = 2131296620;

  public static final int debtOutSum;

  public static final int debtRemark;

  public static final int debtStartDate;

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

  public static final int divider = 2131296645;

  /**
   * divider1 is blank and set to 2131296646, while divider just above is the literal 2131296645.
   * They are separate fields: the suffix 1 is part of the name, even though the value happens to
   * be one higher.
   */
  public static final int divider1;

  public static final int dragDown = 2131296650;

  public static final int dragEnd = 2131296651;

  public static final int dragLeft = 2131296652;

  public static final int dragRight = 2131296653;

  public static final int dragStart = 2131296654;

  public static final int dragUp = 2131296655;

  public static final int dropdown_menu = 2131296656;

  public static final int easeIn = 2131296657;

  public static final int easeInOut = 2131296658;

  public static final int easeOut = 2131296659;

  public static final int editBottomPanel = 2131296660;

  public static final int edit_query = 2131296661;

  public static final int elastic = 2131296662;

  public static final int empty_text = 2131296663;

  public static final int end = 2131296664;

  public static final int endToStart = 2131296665;

  public static final int end_padder = 2131296666;

  /**
   * Every et field is blank except etMoneyText, a literal at 2131296682 that follows etMoneyMin at
   * 2131296681. etPeriodAsset then jumps to 2131296690, leaving seven values with no field here.
   */
  public static final int etDebtMoney;

  public static final int etDebtPeopleName;

  public static final int etDebtRemark;

  public static final int etInputCategoryName;

  public static final int etInputRecordRemark;

  public static final int etMoneyMax;

  public static final int etMoneyMin;

  public static final int etMoneyText = 2131296682;

  public static final int etPeriodAsset;

  public static final int etPeriodBook;

  public static final int etPeriodCategory;

  public static final int etPeriodEndDate;

  public static final int etPeriodFee;

  public static final int etPeriodFrequency;

  public static final int etPeriodMoney;

  public static final int etPeriodRemark;

  public static final int etPeriodStartDate;

  public static final int etPeriodTime;

  public static final int etPeriodTransferFromAsset;

  public static final int etPeriodTransferToAsset;

  public static final int etPeriodType;

  public static final int etSearchRecord;

  public static final int expand = 2131296711;

  public static final int expand_activities_button = 2131296712;

  public static final int expanded_menu = 2131296713;

  /**
   * fabAddAsset (2131296714) and fabAddBudgetCat (2131296716) are blank, but fabBaseTopView and
   * fabCommon are literals at 2131296718 and 2131296719. The remaining fab fields are blank again
   * from 2131296721.
   */
  public static final int fabAddAsset;

  public static final int fabAddBudgetCat;

  public static final int fabBaseTopView = 2131296718;

  public static final int fabCommon = 2131296719;

  public static final int fabEditRecord;

  public static final int fabEditTransfer;

  public static final int fabSaveAssetList;

  public static final int fabSortBudgetCat;

  public static final int fade = 2131296726;

  public static final int fill = 2131296727;

  public static final int filled = 2131296730;

  public static final int first_day_of_month = 2131296731;

  public static final int fixed = 2131296733;

  /**
   * flDebtAddContainer and flOperatorFallback are blank, set to 2131296734 and 2131296740.
   * flTabLayoutBg is a literal at 2131296741, and flTitle is blank again at 2131296742.
   */
  public static final int flDebtAddContainer;

  public static final int flOperatorFallback;

  public static final int flTabLayoutBg = 2131296741;

  public static final int flTitle;

  public static final int flex_end = 2131296744;

  public static final int flex_start = 2131296745;

  public static final int flip = 2131296746;

  public static final int floating = 2131296747;

  /**
   * flowKeyboard is blank at 2131296748, with floating above at 2131296747 and forever below at
   * 2131296750. No field in this class holds 2131296749.
   */
  public static final int flowKeyboard;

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

  /**
   * groupBook is blank (2131296764) and groupCategory is a literal (2131296765). Of the group
   * fields, only groupCategory and group_divider are literals.
   */
  public static final int groupBook;

  public static final int groupCategory = 2131296765;

  public static final int groupCreditAsset;

  public static final int groupDebtAsset;

  public static final int groupTopTitle;

  public static final int group_divider = 2131296772;

  public static final int guideLineYearMonth = 2131296775;

  /**
   * guideline, guideline0, guideline1 and guideline2 are blank and take 2131296776 to 2131296779.
   * guidelineDate follows as the literal 2131296780. guideLineYearMonth, with an upper-case L,
   * sorts before them all at 2131296775.
   */
  public static final int guideline;

  public static final int guideline0;

  public static final int guideline1;

  public static final int guideline2;

  public static final int guidelineDate = 2131296780;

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

  public static final int immersion_fits_layout_overlap = 2131296800;

  public static final int immersion_navigation_bar_view = 2131296801;

  public static final int immersion_status_bar_view = 2131296802;

  /**
   * incomeReceivable is blank (2131296803), between immersion_status_bar_view at 2131296802 and
   * info at 2131296804. installmentTotalTip, just after it, is a literal.
   */
  public static final int incomeReceivable;

  public static final int info = 2131296804;

  public static final int installmentTotalTip = 2131296805;

  public static final int invisible = 2131296806;

  public static final int inward = 2131296807;

  public static final int italic = 2131296808;

  /**
   * item_touch_helper_previous_elevation is 2131296862, while italic above is 2131296808. The
   * fifty-three values from 2131296809 to 2131296861 have no field in this class.
   */
  public static final int item_touch_helper_previous_elevation = 2131296862;

  /**
   * ivAssetDetailExpand starts the iv fields at 2131296870, eight above
   * item_touch_helper_previous_elevation. Most iv fields are blank and assigned in the static
   * block in the same name order as they are declared here.
   */
  public static final int ivAssetDetailExpand;

  public static final int ivAssetDisable;

  public static final int ivAssetIcon;

  public static final int ivAssetShoppingCart;

  public static final int ivAssetTypeIcon;

  public static final int ivAutoSaveTemplate;

  public static final int ivBarChartStatMenu;

  public static final int ivCategory;

  public static final int ivCategoryAdded;

  public static final int ivCategoryMoved;

  public static final int ivCategoryParentIndicator;

  public static final int ivCategoryTarget;

  public static final int ivChecked;

  public static final int ivChildSubscript;

  public static final int ivClose;

  public static final int ivCloseDebtEndDateComponent;

  public static final int ivCreditAssetIcon;

  public static final int ivDateClear;

  public static final int ivDebtDelete;

  public static final int ivDeleteRemark;

  public static final int ivDeleteTransfer;

  public static final int ivDiyColorChoose;

  public static final int ivDiyColorGreen;

  public static final int ivDiyColorOrange;

  public static final int ivDiyColorPurple;

  public static final int ivDiyColorRed;

  /**
   * ivEmptyDrawable is a literal at 2131296910 among blank iv fields, and ivFilterYearNext and
   * ivFilterYearPre are literals at 2131296913 and 2131296914. Next comes before Pre only because
   * N sorts before P, not because of anything the names describe.
   */
  public static final int ivEmptyDrawable = 2131296910;

  public static final int ivFilterYearNext = 2131296913;

  public static final int ivFilterYearPre = 2131296914;

  public static final int ivHistoryRemark;

  public static final int ivIcon;

  public static final int ivInstallationIcon;

  public static final int ivListArrangeMenu;

  public static final int ivNewRecordClose;

  public static final int ivQuestionHelp;

  public static final int ivRecordAssetReimbursedLink;

  public static final int ivRecordCategory;

  public static final int ivRecordCategoryMenu;

  public static final int ivRecordMigrateFromBook;

  /**
   * ivRightRes (2131296933) and ivShareCardBgAvatar (2131296936) are literals interleaved with
   * blank iv fields such as ivSearchRecordCategory at 2131296934 and ivSelectAll at 2131296935.
   */
  public static final int ivRightRes = 2131296933;

  public static final int ivSearchRecordCategory;

  public static final int ivSelectAll;

  public static final int ivShareCardBgAvatar = 2131296936;

  public static final int ivSurplusTip;

  public static final int ivTemplateCatIcon;

  public static final int ivTitleBack;

  /**
   * The six ivTopView fields are literals from 2131296945 to 2131296950, ordered Coordinate, then
   * List, then plain Title by name. The next field, ivTotalBudget, is blank and set to 2131296951.
   */
  public static final int ivTopViewCoordinateTitleBack = 2131296945;

  public static final int ivTopViewCoordinateTitleRightRes = 2131296946;

  public static final int ivTopViewListTitleBack = 2131296947;

  public static final int ivTopViewListTitleRightRes = 2131296948;

  public static final int ivTopViewTitleBack = 2131296949;

  public static final int ivTopViewTitleRightRes = 2131296950;

  public static final int ivTotalBudget;

  public static final int ivTransfer;

  public static final int ivTransferFrom;

  public static final int ivTransferSign;

  public static final int ivTransferTo;

  public static final int jumpToEnd = 2131296967;

  public static final int jumpToStart = 2131296968;

  /**
   * keyboardRecord is blank at 2131296969 and is followed directly by the literal labelGroup at
   * 2131296970. Its value appears only in the static block entry.
   */
  public static final int keyboardRecord;

  public static final int labelGroup = 2131296970;

  public static final int labeled = 2131296971;

  public static final int largeLabel = 2131296972;

  public static final int last_select_day = 2131296973;

  public static final int last_select_day_ignore_current = 2131296974;

  /**
   * The layer fields are blank and run from 2131296975 to 2131296982, except that no field holds
   * 2131296981, between layerDebtOut and layerTemplateCat. layout, at 2131296983, resumes the
   * literals.
   */
  public static final int layerAssetClassifyHeader;

  public static final int layerCategoryMoveFrom;

  public static final int layerChartStat;

  public static final int layerDebtEndDate;

  public static final int layerDebtIn;

  public static final int layerDebtOut;

  public static final int layerTemplateCat;

  public static final int layout = 2131296983;

  /**
   * The layout fields are blank finals from layoutAssetCard at 2131296985 to layoutTransfer at
   * 2131297017, with unfilled values in between; for example, layoutFilter is 2131296995 and
   * layoutInstallmentInfo is 2131296998.
   */
  public static final int layoutAssetCard;

  public static final int layoutAssetManageHeader;

  public static final int layoutBottomEditPane;

  public static final int layoutDebtEditLayout;

  public static final int layoutDebtSummary;

  public static final int layoutDebtSummaryComponent;

  public static final int layoutFilter;

  public static final int layoutInstallmentInfo;

  public static final int layoutPeriodAsset;

  public static final int layoutPeriodBook;

  public static final int layoutPeriodCategory;

  public static final int layoutPeriodTransferFromAsset;

  public static final int layoutPeriodTransferToAsset;

  public static final int layoutRecordKeyboardContent;

  public static final int layoutRecordKeyboardFunction;

  public static final int layoutTotalBudget;

  public static final int layoutTransfer;

  /**
   * left (2131297020) and leftToRight (2131297021) are literals that follow layoutTransfer, the
   * last layout field, at 2131297017. No field here holds 2131297018 or 2131297019.
   */
  public static final int left = 2131297020;

  public static final int leftToRight = 2131297021;

  public static final int line = 2131297023;

  public static final int line1 = 2131297024;

  public static final int line3 = 2131297025;

  /**
   * lineChartBudget and lineChartClassifyRecord are blank at 2131297027 and 2131297028. They sit
   * between the literals line3 (2131297025) and linear (2131297029).
   */
  public static final int lineChartBudget;

  public static final int lineChartClassifyRecord;

  public static final int linear = 2131297029;

  public static final int list = 2131297031;

  public static final int listMode = 2131297032;

  public static final int list_item = 2131297033;

  public static final int literal = 2131297034;

  /**
   * The ll fields are blank from llAssetListItemBg at 2131297040, except llTitleContent, llToastBg
   * and the three llTopView fields, which are literals between 2131297076 and 2131297081.
   * llTransferFrom and llTransferTo are blank again at 2131297082 and 2131297083, and ll_week is a
   * literal.
   */
  public static final int llAssetListItemBg;

  public static final int llAssetManagePageTitle;

  public static final int llBudgetDetailTitle;

  public static final int llDebtComponentEndDate;

  public static final int llDebtComponentRemark;

  public static final int llDebtComponentStartDate;

  public static final int llDebtCountIn;

  public static final int llInstallmentShopping;

  public static final int llInstallmentTip;

  public static final int llPeriodCategoryAndType;

  public static final int llPeriodTransferInfo;

  public static final int llRemarkLayout;

  public static final int llSearch;

  public static final int llSortByMoney;

  public static final int llSurplusAmount;

  public static final int llTitle;

  public static final int llTitleContent = 2131297076;

  public static final int llToastBg = 2131297077;

  public static final int llTopViewCoordinateTitle = 2131297079;

  public static final int llTopViewListTitle = 2131297080;

  public static final int llTopViewTitle = 2131297081;

  public static final int llTransferFrom;

  public static final int llTransferTo;

  public static final int ll_week = 2131297090;

  /**
   * The four load_more fields take 2131297091 to 2131297094 in name order: complete, end, fail,
   * loading. loading, loading_progress and loading_text continue at 2131297095 to 2131297097.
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

  /**
   * mBtnInstallmentStatus and mBtnPeriodStatus are blank finals at 2131297102 and 2131297103. The
   * upper-case B puts them before masked at 2131297104.
   */
  public static final int mBtnInstallmentStatus;

  public static final int mBtnPeriodStatus;

  public static final int masked = 2131297104;

  /**
   * The nineteen material_ fields run without a break from material_clock_display at 2131297105 to
   * material_value_index at 2131297123, and all of them are literals.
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

  /**
   * The twenty-one md_ fields continue the run from 2131297124 to 2131297144 as literals. The
   * button fields come first because "button" sorts before "checkbox", "content" and the rest.
   */
  public static final int md_button_layout = 2131297124;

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

  public static final int mode_all = 2131297149;

  public static final int mode_fix = 2131297150;

  public static final int mode_only_current = 2131297151;

  public static final int mon = 2131297152;

  public static final int moneyChargeTip = 2131297154;

  public static final int moneyPrincipalTip = 2131297156;

  public static final int month_grid = 2131297157;

  public static final int month_navigation_bar = 2131297158;

  public static final int month_navigation_fragment_toggle = 2131297159;

  public static final int month_navigation_next = 2131297160;

  public static final int month_navigation_previous = 2131297161;

  public static final int month_title = 2131297162;

  public static final int motion_base = 2131297163;

  /**
   * The twenty-three mtrl_ fields occupy 2131297164 to 2131297186 without a break. All are
   * literals, so any of them can be a switch label.
   */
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

  public static final int mtrl_picker_text_input_range_end = 2131297183;

  public static final int mtrl_picker_text_input_range_start = 2131297184;

  public static final int mtrl_picker_title_text = 2131297185;

  public static final int mtrl_view_tag_bottom_padding = 2131297186;

  public static final int multi_mode = 2131297187;

  public static final int multiply = 2131297188;

  public static final int name = 2131297189;

  public static final int navigation_header_container = 2131297190;

  /**
   * none, at 2131297193, is the lower-case counterpart of NONE at 2131296272. The two values
   * differ by 921, so code must use the exact name it means.
   */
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

  /**
   * password_toggle, at 2131297217, comes four values after parent_matrix at 2131297212. path and
   * pathRelative follow at 2131297218 and 2131297219.
   */
  public static final int password_toggle = 2131297217;

  public static final int path = 2131297218;

  public static final int pathRelative = 2131297219;

  /**
   * payedMoney is blank and set to 2131297222, between pathRelative (2131297219) and percent
   * (2131297224), both literals.
   */
  public static final int payedMoney;

  public static final int percent = 2131297224;

  public static final int pin = 2131297226;

  public static final int position = 2131297227;

  public static final int postLayout = 2131297228;

  public static final int preview_frame = 2131297229;

  /**
   * principalCreditedTip and principalSurplusTip are blank at 2131297230 and 2131297231, directly
   * after preview_frame at 2131297229. progressBar is the literal 2131297232, while
   * progressBarRatio and progressBarRatioMonthBudget are blank at 2131297237 and 2131297238.
   */
  public static final int principalCreditedTip;

  public static final int principalSurplusTip;

  public static final int progressBar = 2131297232;

  public static final int progressBarRatio;

  public static final int progressBarRatioMonthBudget;

  public static final int progress_circular = 2131297240;

  public static final int progress_horizontal = 2131297241;

  public static final int radio = 2131297242;

  public static final int range_mode = 2131297243;

  public static final int rectangles = 2131297245;

  /**
   * Of the recyclerView fields, recyclerViewCommon (2131297254), recyclerViewCommonWithFab
   * (2131297255), recyclerViewMonth (2131297261) and recyclerViewYear (2131297269) carry literals.
   * The other recyclerView fields are blank and set in the static block.
   */
  public static final int recyclerViewAddCategory;

  public static final int recyclerViewAsset;

  public static final int recyclerViewBook;

  public static final int recyclerViewCatBudget;

  public static final int recyclerViewCategorySort;

  public static final int recyclerViewCommon = 2131297254;

  public static final int recyclerViewCommonWithFab = 2131297255;

  public static final int recyclerViewDebtDetail;

  public static final int recyclerViewInnerAssetList;

  public static final int recyclerViewInstallmentPerPeriod;

  public static final int recyclerViewMonth = 2131297261;

  public static final int recyclerViewPeriodBill;

  public static final int recyclerViewRecordCategory;

  public static final int recyclerViewReimburseOrAi;

  public static final int recyclerViewSearchRecord;

  public static final int recyclerViewTrendClassify;

  public static final int recyclerViewTwoLevel;

  public static final int recyclerViewYear = 2131297269;

  /**
   * red_label, red_seeker and red_value take 2131297270 to 2131297272. Together with alpha, blue
   * and green, this makes four label, seeker, value groups of three consecutive values each.
   */
  public static final int red_label = 2131297270;

  public static final int red_seeker = 2131297271;

  public static final int red_value = 2131297272;

  /**
   * reimburseTotal and reimbursedAlready are blank at 2131297273 and 2131297274. reimburseTotal
   * sorts first because upper-case T comes before lower-case d.
   */
  public static final int reimburseTotal;

  public static final int reimbursedAlready;

  public static final int restart = 2131297275;

  public static final int reverse = 2131297276;

  public static final int reverseSawtooth = 2131297277;

  /**
   * right jumps to 2131297284 after reverseSawtooth at 2131297277, so six values have no field
   * here. rightToLeft, right_icon and right_side follow at 2131297285 to 2131297287.
   */
  public static final int right = 2131297284;

  public static final int rightToLeft = 2131297285;

  public static final int right_icon = 2131297286;

  public static final int right_side = 2131297287;

  public static final int rootLayout = 2131297289;

  public static final int rounded = 2131297290;

  public static final int row = 2131297291;

  public static final int row_index_key = 2131297292;

  public static final int row_reverse = 2131297293;

  public static final int sat = 2131297294;

  public static final int save_non_transition_alpha = 2131297295;

  public static final int save_overlay_view = 2131297296;

  public static final int sawtooth = 2131297297;

  /**
   * scale, at 2131297299, is the lower-case twin of Scale at 2131296281. The two hold different
   * values, 1018 apart, and no compile-time check links them.
   */
  public static final int scale = 2131297299;

  public static final int screen = 2131297300;

  public static final int scrollIndicatorDown = 2131297302;

  public static final int scrollIndicatorUp = 2131297303;

  public static final int scrollView = 2131297304;

  public static final int scrollViewCrashInfo = 2131297305;

  public static final int scrollable = 2131297306;

  public static final int scroller = 2131297307;

  /**
   * The search_ fields run without a break from search_badge at 2131297308 to search_voice_btn at
   * 2131297317, and all are literals.
   */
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

  /**
   * smartRefreshLayout is blank (2131297332), whereas srl_tag and the srl_classics fields further
   * on are literals from 2131297358 to 2131297363. srlAssetListLayout, also blank, sits just
   * before them at 2131297356.
   */
  public static final int smartRefreshLayout;

  public static final int snackbar_action = 2131297334;

  public static final int snackbar_text = 2131297335;

  public static final int software = 2131297338;

  public static final int space_around = 2131297339;

  public static final int space_between = 2131297340;

  public static final int space_evenly = 2131297341;

  public static final int spacer = 2131297342;

  /**
   * special_effects_controller_view_tag, at 2131297343, and the tag_ fields later on are literals
   * and can be compared in a switch. Their names say "tag", but nothing in this class
   * distinguishes them from the other ids.
   */
  public static final int special_effects_controller_view_tag = 2131297343;

  public static final int spline = 2131297344;

  public static final int split_action_bar = 2131297345;

  public static final int spread = 2131297346;

  public static final int spread_inside = 2131297347;

  public static final int square = 2131297352;

  public static final int src_atop = 2131297353;

  public static final int src_in = 2131297354;

  public static final int src_over = 2131297355;

  public static final int srlAssetListLayout;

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

  public static final int statusbarutil_fake_status_bar_view = 2131297373;

  public static final int statusbarutil_translucent_view = 2131297374;

  public static final int stop = 2131297375;

  public static final int stretch = 2131297376;

  public static final int submenuarrow = 2131297380;

  public static final int submit_area = 2131297381;

  public static final int sun = 2131297382;

  /**
   * surplusDebt and switchAssetDefaultUse through switchAutoUse are blank at 2131297383 to
   * 2131297387. switchButton breaks the run as the literal 2131297388, and
   * switchCreditBillDayCountIn and switchDebtCountIn are blank again at 2131297389 and 2131297390.
   */
  public static final int surplusDebt;

  public static final int switchAssetDefaultUse;

  public static final int switchAssetHide;

  public static final int switchAssetInCount;

  public static final int switchAutoUse;

  public static final int switchButton = 2131297388;

  public static final int switchCreditBillDayCountIn;

  public static final int switchDebtCountIn;

  /**
   * tabBudgetDay, tabLayoutCommon, tabLayoutRecord and tabLayoutRecordType are blank at 2131297391
   * to 2131297394. tabMode is the literal 2131297396, and tabPeriod and tabSortWay are blank at
   * 2131297397 and 2131297398.
   */
  public static final int tabBudgetDay;

  public static final int tabLayoutCommon;

  public static final int tabLayoutRecord;

  public static final int tabLayoutRecordType;

  public static final int tabMode = 2131297396;

  public static final int tabPeriod;

  public static final int tabSortWay;

  /**
   * The thirteen tag_ fields hold 2131297399 to 2131297411 consecutively. The four test_ fields
   * then take 2131297412 to 2131297415, and all of these are literals.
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
   * text, at 2131297416, and text2, at 2131297417, are followed by textSpacerNoButtons at
   * 2131297419, so no field holds 2131297418. textWatcher then jumps to 2131297423.
   */
  public static final int text = 2131297416;

  public static final int text2 = 2131297417;

  public static final int textSpacerNoButtons = 2131297419;

  public static final int textSpacerNoTitle = 2131297420;

  public static final int textWatcher = 2131297423;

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
   * The til fields differ name by name. tilAiDate, tilBudget, tilCategory, tilCreditAmount,
   * tilCurrentArrears, tilReimburseActual, tilReminderEventTime, tilReminderEventTip,
   * tilTemplateMoney, tilTemplateRemark and tilUsableAmount are literals. The other til fields are
   * blank and assigned in the static block.
   */
  public static final int tilAiActual;

  /**
   * tilAiDate is the literal 2131297434, between the blank tilAiActual (2131297433) and
   * tilAiInAsset (2131297435). The static block therefore lists tilAiActual and tilAiInAsset one
   * after the other, two apart.
   */
  public static final int tilAiDate = 2131297434;

  public static final int tilAiInAsset;

  public static final int tilAssetBalance;

  public static final int tilAssetName;

  public static final int tilAssetRemark;

  /**
   * tilAssetRemark, at 2131297438, is followed by tilBudget at 2131297453. The fourteen values
   * from 2131297439 to 2131297452 have no field in this class.
   */
  public static final int tilBudget = 2131297453;

  public static final int tilCategory = 2131297454;

  public static final int tilCreditAmount = 2131297455;

  public static final int tilCreditAssetBillDay;

  public static final int tilCreditAssetLoan;

  public static final int tilCreditAssetRepaymentDay;

  public static final int tilCurrentArrears = 2131297459;

  public static final int tilDebtAsset;

  public static final int tilDebtBindTo;

  public static final int tilDebtDate;

  public static final int tilDebtEndDate;

  public static final int tilDebtInterest;

  public static final int tilDebtMoney;

  public static final int tilDebtRemark;

  public static final int tilInstallmentAsset;

  public static final int tilInstallmentBook;

  public static final int tilInstallmentCalculateWay;

  public static final int tilInstallmentCharge;

  public static final int tilInstallmentMoney;

  /**
   * From tilInstallmentStartDate (2131297475) to tilPeriodFee (2131297482), six values are
   * skipped. tilPeriodFee, tilPeriodMoney and tilPeriodTime then run consecutively to 2131297484,
   * just before the literal tilReimburseActual at 2131297485.
   */
  public static final int tilInstallmentStartDate;

  public static final int tilPeriodFee;

  public static final int tilPeriodMoney;

  public static final int tilPeriodTime;

  public static final int tilReimburseActual = 2131297485;

  public static final int tilReimburseDate;

  public static final int tilReimburseInAsset;

  public static final int tilReminderEventTime = 2131297488;

  public static final int tilReminderEventTip = 2131297489;

  public static final int tilTemplateMoney = 2131297490;

  public static final int tilTemplateRemark = 2131297491;

  public static final int tilTransferFee;

  public static final int tilUsableAmount = 2131297493;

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

  /**
   * topViewBg is blank at 2131297510, between the literals topView (2131297509) and
   * topViewCenterContainer (2131297511). The other topView fields are literals up to
   * topViewPageContainer at 2131297518.
   */
  public static final int topViewBg;

  public static final int topViewCenterContainer = 2131297511;

  public static final int topViewCoordinate = 2131297512;

  public static final int topViewCoordinateCenterContainer = 2131297513;

  public static final int topViewCoordinatePageContainer = 2131297514;

  public static final int topViewList = 2131297515;

  public static final int topViewListPageContainer = 2131297516;

  public static final int topViewPageBg = 2131297517;

  public static final int topViewPageContainer = 2131297518;

  /**
   * totalAmount (2131297520), totalBorrowing (2131297522) and totalDebtMoney (2131297524) are
   * blank. They are interleaved with the literals totalBudget (2131297523) and touch_outside
   * (2131297527).
   */
  public static final int totalAmount;

  public static final int totalBorrowing;

  public static final int totalBudget = 2131297523;

  public static final int totalDebtMoney;

  public static final int touch_outside = 2131297527;

  public static final int transition_current_scene = 2131297530;

  public static final int transition_layout_save = 2131297531;

  public static final int transition_position = 2131297532;

  public static final int transition_scene_layoutid_cache = 2131297533;

  public static final int transition_transform = 2131297534;

  public static final int triangle = 2131297535;

  /**
   * tvAddRecord, at 2131297541, begins the tv fields, and most of them are blank. The scattered tv
   * fields that hold literals, such as tvAssetTotalTip, tvBook and tvCrashInfo, are the ones that
   * can be case labels.
   */
  public static final int tvAddRecord;

  public static final int tvAdvanceIncomeReceivable;

  public static final int tvAmountTip;

  public static final int tvAssetAccountType;

  public static final int tvAssetArrangeClassify;

  public static final int tvAssetArrangeList;

  public static final int tvAssetBalance;

  public static final int tvAssetBalanceAdjust;

  public static final int tvAssetCreateDate;

  public static final int tvAssetDateInflow;

  public static final int tvAssetDateOutflow;

  public static final int tvAssetDefaultUse;

  public static final int tvAssetDelete;

  public static final int tvAssetEdit;

  public static final int tvAssetHide;

  public static final int tvAssetInCount;

  public static final int tvAssetInfo;

  public static final int tvAssetInstallmentInfoTip;

  public static final int tvAssetInstallmentIngTip;

  public static final int tvAssetInstallmentMoney;

  public static final int tvAssetManagePageTitle;

  public static final int tvAssetMove;

  public static final int tvAssetName;

  public static final int tvAssetNowBalance;

  public static final int tvAssetOrType;

  public static final int tvAssetPeriod;

  public static final int tvAssetPeriodBill;

  public static final int tvAssetPeriodRange;

  public static final int tvAssetRecordMonth;

  public static final int tvAssetRecordYear;

  public static final int tvAssetRemark;

  public static final int tvAssetSummaryInfo;

  public static final int tvAssetSurplus;

  public static final int tvAssetTotalInflow;

  public static final int tvAssetTotalOutflow;

  /**
   * tvAssetTotalTip is the literal 2131297586, between the blank tvAssetTotalOutflow (2131297585)
   * and tvAssetTypeName (2131297587). In the static block those two neighbours appear two apart.
   */
  public static final int tvAssetTotalTip = 2131297586;

  public static final int tvAssetTypeName;

  public static final int tvAssetTypeTotalAmount;

  public static final int tvAssetUsedTimes;

  public static final int tvAverage;

  /**
   * tvBackCurrentMonth and tvBackCurrentYear are literals at 2131297594 and 2131297595, right
   * after the blank tvAverage at 2131297593. tvBank, which is blank, then jumps to 2131297601.
   */
  public static final int tvBackCurrentMonth = 2131297594;

  public static final int tvBackCurrentYear = 2131297595;

  public static final int tvBank;

  public static final int tvBarChartStatTitle;

  /**
   * tvBook (2131297610) and tvBottomAppName (2131297616) are literals between tvBarChartStatTitle
   * at 2131297607 and tvBudgetInfo at 2131297619. Several values around each of them are held by
   * no field in this class.
   */
  public static final int tvBook = 2131297610;

  public static final int tvBottomAppName = 2131297616;

  public static final int tvBudgetInfo;

  public static final int tvBudgetTitleInside;

  public static final int tvBudgetTitleOutside;

  public static final int tvBudgetViewDate;

  public static final int tvCategory;

  public static final int tvCategoryAdded;

  public static final int tvCategoryBudgetAmount;

  public static final int tvCategoryMoved;

  public static final int tvCategoryName;

  public static final int tvCategoryOrAssets;

  public static final int tvCategorySortTip;

  public static final int tvCategoryTarget;

  public static final int tvCharge;

  public static final int tvChargeCredited;

  public static final int tvChargeSurplus;

  public static final int tvChargeTitle;

  public static final int tvChildCatTitle;

  public static final int tvChildCount;

  public static final int tvClick2Set;

  public static final int tvCountInAsset;

  /**
   * tvCrashInfo is the literal 2131297647, between tvCountInAsset (2131297646) and tvCreateDate
   * (2131297648). The other crash-named fields, the three btn fields and scrollViewCrashInfo, are
   * literals as well.
   */
  public static final int tvCrashInfo = 2131297647;

  public static final int tvCreateDate;

  public static final int tvCreditAssetBillDay;

  public static final int tvCreditAssetRepaymentDay;

  public static final int tvCreditAssetTotalAmount;

  public static final int tvCreditBillDayCountIn;

  public static final int tvCreditCurrentArrears;

  public static final int tvCreditRepaymentDay;

  public static final int tvDate;

  /**
   * tvDateOrTimeStub (2131297659) and tvDatePickerTitle (2131297660) are literals that follow the
   * blank tvDate at 2131297658. tvDayOfMonthInfo is blank again at 2131297661.
   */
  public static final int tvDateOrTimeStub = 2131297659;

  public static final int tvDatePickerTitle = 2131297660;

  public static final int tvDayOfMonthInfo;

  public static final int tvDebtAdditional;

  public static final int tvDebtAsset;

  public static final int tvDebtCountIn;

  public static final int tvDebtDetailTitle;

  public static final int tvDebtEndDate;

  public static final int tvDebtGiveOrReturn;

  public static final int tvDebtInSum;

  public static final int tvDebtMoney;

  public static final int tvDebtOutSum;

  public static final int tvDebtPeopleAbbreviation;

  public static final int tvDebtPeopleName;

  public static final int tvDebtRemark;

  public static final int tvDebtStartDate;

  public static final int tvDefaultUse;

  public static final int tvDeleteCategoryBudget;

  public static final int tvEggDescription;

  /**
   * tvEmptyDescribe is the literal 2131297682, after the blank tvEggDescription at 2131297680.
   * tvFilterCategory resumes the blank fields at 2131297687, and tvFilterYear, a literal at
   * 2131297691, ends the tvFilter group.
   */
  public static final int tvEmptyDescribe = 2131297682;

  public static final int tvFilterCategory;

  public static final int tvFilterDate;

  public static final int tvFilterMoney;

  public static final int tvFilterRecordType;

  public static final int tvFilterYear = 2131297691;

  public static final int tvForceFinishMark;

  public static final int tvHeaderTitle;

  public static final int tvInitMoney;

  public static final int tvInitMoneyOrTotalBalance;

  public static final int tvInstallmentAsset;

  public static final int tvInstallmentAssetAndMoneyInfo;

  public static final int tvInstallmentChargeInfo;

  public static final int tvInstallmentChargeTip;

  public static final int tvInstallmentFinishSign;

  public static final int tvInstallmentFirstPeriodDate;

  public static final int tvInstallmentMoneyAndPeriods;

  public static final int tvInstallmentName;

  public static final int tvInstallmentNextPeriod;

  public static final int tvInstallmentPerPeriodMoney;

  public static final int tvInstallmentPeriodDate;

  public static final int tvInstallmentPeriodMoney;

  public static final int tvInstallmentPeriodMoneyDetail;

  public static final int tvInstallmentPeriodNumber;

  public static final int tvInstallmentPeriods;

  public static final int tvInstallmentRemainderTip;

  public static final int tvInstallmentTotal;

  /**
   * tvItemHiddenTip (2131297727), tvLoadFailed (2131297731) and tvLoadingTip (2131297732) are
   * literals. They follow the blank tvInstallmentTotal at 2131297726, the last of the
   * tvInstallment fields.
   */
  public static final int tvItemHiddenTip = 2131297727;

  public static final int tvLoadFailed = 2131297731;

  public static final int tvLoadingTip = 2131297732;

  public static final int tvMarkerDate;

  public static final int tvMarkerValue;

  public static final int tvModifyCredit;

  public static final int tvMoney;

  public static final int tvMoneyCharge;

  public static final int tvMoneyPrincipal;

  /**
   * tvMoneyRange (2131297744) and tvMonth (2131297745) are literals, and the blank
   * tvMonthAmountTip follows at 2131297746. The Month-named fields are therefore of both kinds.
   */
  public static final int tvMoneyRange = 2131297744;

  public static final int tvMonth = 2131297745;

  public static final int tvMonthAmountTip;

  public static final int tvMonthInfo;

  public static final int tvMonthlyTotalBudget;

  public static final int tvName;

  public static final int tvNegativeAsset;

  public static final int tvNegativeAssetTip;

  public static final int tvNetAsset;

  public static final int tvNetAssetTip;

  public static final int tvNewRecordBookName;

  /**
   * The keypad number fields are not in digit order, because their values follow name order.
   * tvNumberEight is 2131297769, tvNumberOne is 2131297773 and tvNumberZero is 2131297779.
   * tvNumberText, a literal at 2131297776, sits between tvNumberSix and tvNumberThree. A digit
   * therefore cannot be computed from one of these ids by subtraction.
   */
  public static final int tvNumberDot;

  public static final int tvNumberEight;

  public static final int tvNumberFive;

  public static final int tvNumberFour;

  public static final int tvNumberNine;

  public static final int tvNumberOne;

  public static final int tvNumberSeven;

  public static final int tvNumberSix;

  public static final int tvNumberText = 2131297776;

  public static final int tvNumberThree;

  public static final int tvNumberTwo;

  public static final int tvNumberZero;

  /**
   * tvOperatorAC is the literal 2131297781, while tvOperatorContinues through tvOperatorPlus are
   * blank at 2131297782 to 2131297787. Only tvOperatorAC can be a case label among the operator
   * fields.
   */
  public static final int tvOperatorAC = 2131297781;

  public static final int tvOperatorContinues;

  public static final int tvOperatorMinus;

  public static final int tvOperatorOK;

  public static final int tvOperatorOk1;

  public static final int tvOperatorOk2;

  public static final int tvOperatorPlus;

  public static final int tvParentCatTitle;

  public static final int tvParentCategoryName;

  public static final int tvPayedMoney;

  public static final int tvPeriodCycle;

  public static final int tvPeriodEndDate;

  public static final int tvPeriodExeTimes;

  public static final int tvPeriodInstallment;

  public static final int tvPeriodNextExeTime;

  public static final int tvPeriodRecordRemark;

  /**
   * tvPlaceholder1 and tvPlaceholder2 are literals at 2131297806 and 2131297807, two values after
   * the blank tvPeriodRecordRemark at 2131297804. tvPopupText, also a literal, takes 2131297810.
   */
  public static final int tvPlaceholder1 = 2131297806;

  public static final int tvPlaceholder2 = 2131297807;

  public static final int tvPopupText = 2131297810;

  public static final int tvPrice;

  public static final int tvPrincipal;

  public static final int tvPrincipalCredited;

  public static final int tvPrincipalMoneyTitle;

  public static final int tvPrincipalSurplus;

  public static final int tvProgress;

  public static final int tvRecordAssetInfo;

  public static final int tvRecordBindAsset;

  public static final int tvRecordCategoryAndType;

  public static final int tvRecordCategoryClassify;

  public static final int tvRecordCategoryName;

  public static final int tvRecordCopy;

  public static final int tvRecordDate;

  /**
   * tvRecordDateDiy is the literal 2131297827, between the blank tvRecordDate (2131297826) and
   * tvRecordDelete (2131297828). Unlike its blank neighbours, changing it means recompiling every
   * class that reads it.
   */
  public static final int tvRecordDateDiy = 2131297827;

  public static final int tvRecordDelete;

  public static final int tvRecordDesc;

  public static final int tvRecordInfo;

  public static final int tvRecordMoney;

  public static final int tvRecordMonthDay;

  public static final int tvRecordReimbursedDate;

  public static final int tvRecordRemark;

  public static final int tvRecordSearchCount;

  public static final int tvRecordSource;

  public static final int tvReimburseOrAiMoney;

  public static final int tvReimburseTotal;

  public static final int tvReimbursedAlready;

  public static final int tvRemarkContent;

  /**
   * tvReminderTime is the literal 2131297844 and tvReminderTip is the blank 2131297845. Two fields
   * with nearly identical names thus differ in whether readers copy the value at compile time.
   */
  public static final int tvReminderTime = 2131297844;

  public static final int tvReminderTip;

  /**
   * tvRightTxt is a literal at 2131297852. It is followed by the blank tvSave at 2131297853 and
   * tvSaveNewCategory at 2131297854.
   */
  public static final int tvRightTxt = 2131297852;

  public static final int tvSave;

  public static final int tvSaveNewCategory;

  public static final int tvSearch;

  public static final int tvSearchRecordCategoryName;

  public static final int tvSearchRecordDateAndAsset;

  public static final int tvSearchRecordInfo;

  public static final int tvSearchRecordMoney;

  public static final int tvSearchRecordRemark;

  public static final int tvSelectAll;

  public static final int tvSelectCategoryColor;

  public static final int tvSortCategory;

  public static final int tvSurplusAmount;

  public static final int tvSurplusDebt;

  public static final int tvTemplateAsset;

  public static final int tvTemplateAssetTip;

  /**
   * tvTemplateAutoUse (2131297879) and tvTemplateDetail (2131297882) are literals inside a run of
   * blank tvTemplate fields, from tvTemplateAsset at 2131297877 to tvTemplateUsedTimes at
   * 2131297888.
   */
  public static final int tvTemplateAutoUse = 2131297879;

  public static final int tvTemplateCatName;

  public static final int tvTemplateCreateDate;

  public static final int tvTemplateDetail = 2131297882;

  public static final int tvTemplateEdit;

  public static final int tvTemplateMoney;

  public static final int tvTemplateRecordCatName;

  public static final int tvTemplateRemark;

  public static final int tvTemplateTypeMoney;

  public static final int tvTemplateUsedTimes;

  public static final int tvTitle;

  /**
   * tvToastMessage is the literal 2131297891, one above the blank tvTitle at 2131297890. The six
   * tvTopView fields that follow are literals from 2131297894 to 2131297899.
   */
  public static final int tvToastMessage = 2131297891;

  public static final int tvTopViewCoordinateTitle = 2131297894;

  public static final int tvTopViewListTitle = 2131297895;

  public static final int tvTopViewListTitleRightTxt = 2131297896;

  public static final int tvTopViewTitle = 2131297897;

  /**
   * tvTopViewTitleCoordinateRightTxt, at 2131297898, sorts after tvTopViewTitle at 2131297897 and
   * before tvTopViewTitleRightTxt at 2131297899, because C comes before R. Its word order differs
   * from tvTopViewListTitleRightTxt above.
   */
  public static final int tvTopViewTitleCoordinateRightTxt = 2131297898;

  public static final int tvTopViewTitleRightTxt = 2131297899;

  public static final int tvTotalAmount;

  public static final int tvTotalAsset;

  public static final int tvTotalAssetTip;

  public static final int tvTotalBorrowing;

  public static final int tvTotalDebtMoney;

  public static final int tvTransfer;

  public static final int tvTransferAll;

  public static final int tvTransferFee;

  public static final int tvTransferFrom;

  public static final int tvTransferInfo;

  public static final int tvTransferMoney;

  public static final int tvTransferRemark;

  public static final int tvTransferTo;

  public static final int tvType;

  /**
   * tvYear is the literal 2131297952, while the blank tvType above is 2131297917, so the
   * thirty-four values from 2131297918 to 2131297951 have no field in this class. tv_prompt and
   * tv_tab_title come next at 2131297972 and 2131297974.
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
   * viewAssetDivider (2131297983) and viewDivider (2131297985) are blank, and viewGuideline
   * (2131297990) and viewMonth (2131297991) are literals. The viewPager fields and viewTabBg are
   * blank again from 2131297992.
   */
  public static final int viewAssetDivider;

  public static final int viewDivider;

  public static final int viewGuideline = 2131297990;

  public static final int viewMonth = 2131297991;

  public static final int viewPager2Budget;

  public static final int viewPager2Common;

  public static final int viewPagerRecordCategory;

  public static final int viewTabBg;

  /**
   * viewYear, at 2131297999, and view_offset_helper, at 2131298000, are literals. The view_ names
   * sort after viewYear because the underscore follows the upper-case letters.
   */
  public static final int viewYear = 2131297999;

  public static final int view_offset_helper = 2131298000;

  public static final int view_tree_lifecycle_owner = 2131298001;

  public static final int view_tree_saved_state_registry_owner = 2131298002;

  public static final int view_tree_view_model_store_owner = 2131298003;

  public static final int visible = 2131298005;

  public static final int visible_removing_fragment_view_tag = 2131298006;

  /**
   * vp_month and vp_week take 2131298007 and 2131298008, with month first by name. webView follows
   * at 2131298009.
   */
  public static final int vp_month = 2131298007;

  public static final int vp_week = 2131298008;

  public static final int webView = 2131298009;

  public static final int withinBounds = 2131298013;

  public static final int wrap = 2131298014;

  public static final int wrap_content = 2131298015;

  public static final int wrap_reverse = 2131298016;

  /**
   * yearSwitchView is the last blank final and is assigned 2131298017 in the static block.
   * zero_corner_chip below holds 2131298018, the value on the class's final declaration.
   */
  public static final int yearSwitchView;

  public static final int zero_corner_chip = 2131298018;

  static {
    // The static initializer runs once, while this class is being initialized, and only writes
    // fields. No assignment reads another field, so reordering these lines changes no value. Their
    // order matches the declarations above, which makes a blank field's value easy to find by
    // name.
    aetAiActual = 2131296343;
    aetAiDate = 2131296344;
    aetAiInAsset = 2131296345;
    aetAssetBalance = 2131296346;
    aetAssetName = 2131296347;
    aetAssetRemark = 2131296348;
    // aetBudget's 2131296361 is the first value in this block that is not one more than the line
    // before it; aetAssetRemark, on the line above, is 2131296348.
    aetBudget = 2131296361;
    aetCategory = 2131296362;
    aetCreditAmount = 2131296363;
    aetCreditAssetBillDay = 2131296364;
    aetCreditAssetLoan = 2131296365;
    aetCreditAssetRepaymentDay = 2131296366;
    aetCurrentArrears = 2131296367;
    aetDebBindTo = 2131296368;
    aetDebtAsset = 2131296369;
    aetDebtDate = 2131296370;
    aetDebtEndDate = 2131296371;
    aetDebtInterest = 2131296372;
    aetDebtMoney = 2131296373;
    aetDebtRemark = 2131296374;
    aetInstallmentAsset = 2131296375;
    aetInstallmentBook = 2131296376;
    aetInstallmentCalculateWay = 2131296377;
    aetInstallmentCategory = 2131296378;
    aetInstallmentCharge = 2131296379;
    aetInstallmentChargeWay = 2131296380;
    aetInstallmentMoney = 2131296381;
    aetInstallmentName = 2131296382;
    aetInstallmentPeriods = 2131296383;
    aetInstallmentRemainderIn = 2131296384;
    aetInstallmentStartDate = 2131296385;
    aetReimburseActual = 2131296386;
    aetReimburseDate = 2131296387;
    aetReimburseInAsset = 2131296388;
    aetReminderEventTime = 2131296389;
    aetReminderEventTip = 2131296390;
    aetTemplateMoney = 2131296391;
    aetTemplateRemark = 2131296392;
    aetTransferFee = 2131296393;
    aetUsableAmount = 2131296394;
    // appBarLayoutAssetHeader and appBarLayoutBudgetDetail get 2131296409 and 2131296410 here, and
    // appBarLayoutCredit gets 2131296412. The skipped value belongs to the literal
    // appBarLayoutCoordinateLayout declared above.
    appBarLayoutAssetHeader = 2131296409;
    appBarLayoutBudgetDetail = 2131296410;
    appBarLayoutCredit = 2131296412;
    assetRemark = 2131296417;
    average = 2131296424;
    barChartNearly7DaysCategory = 2131296426;
    btnAddNewRecord = 2131296446;
    btnAddRecordCategory = 2131296447;
    btnBilledPlan = 2131296448;
    btnConfirm = 2131296450;
    btnDebtEdit = 2131296452;
    btnDebtState = 2131296453;
    btnDeleteReminderEvent = 2131296454;
    btnInstallment = 2131296457;
    btnMove = 2131296461;
    btnReimburseOrAi = 2131296463;
    btnRepay = 2131296464;
    btnReset = 2131296465;
    btnSaveAsset = 2131296466;
    btnSaveDebt = 2131296470;
    btnSavePeriodRecord = 2131296471;
    btnSaveReminderEvent = 2131296472;
    calendarView = 2131296478;
    categoryInputLayout = 2131296481;
    cbSelectedCategory = 2131296482;
    chargeReturnedTip = 2131296488;
    chargeSurplusTip = 2131296489;
    checkBox = 2131296490;
    checkBoxSortByMoney = 2131296492;
    checkboxPeriodReimburseOrAi = 2131296495;
    chipBudgetSpendMoney = 2131296504;
    chipBudgetSurplus = 2131296505;
    chipCategoryAll = 2131296506;
    chipCategoryPick = 2131296507;
    chipDateAll = 2131296509;
    chipDateCurrentMonth = 2131296510;
    chipDateCurrentWeek = 2131296511;
    chipDateCurrentYear = 2131296512;
    chipDateEnd = 2131296513;
    // chipDateStart's 2131296516 follows chipDateEnd's 2131296513. No field anywhere in the class
    // holds the two values between them.
    chipDateStart = 2131296516;
    chipDebtAddAssetComponent = 2131296517;
    chipDebtAddEndDateComponent = 2131296518;
    chipGroupDebtCanAddComponent = 2131296522;
    chipInstallmentPeriodState = 2131296523;
    chipNotIncludeInBudget = 2131296526;
    chipPeriodDate = 2131296528;
    chipPeriodRecordAsset = 2131296529;
    chipPeriodRecordBook = 2131296530;
    chipPeriodRecordType = 2131296532;
    chipRecordAdvanceIncome = 2131296535;
    chipRecordAsset = 2131296536;
    chipRecordAssetPick = 2131296537;
    chipRecordDatePick = 2131296538;
    chipRecordReimburse = 2131296539;
    chipRecordReimbursedAsset = 2131296540;
    chipRecordTemplate = 2131296541;
    chipRecordType = 2131296542;
    chipReminderTime = 2131296543;
    chipSearchFilterBook = 2131296544;
    chipTypeAdvanceIncome = 2131296547;
    chipTypeAll = 2131296548;
    chipTypeBalanceChange = 2131296549;
    chipTypeExpense = 2131296550;
    chipTypeIncome = 2131296551;
    chipTypeReimburse = 2131296552;
    chipTypeTransfer = 2131296553;
    clBudgetTitle = 2131296559;
    clCategoryParent = 2131296560;
    clChargeLayout = 2131296561;
    clCreditAssetInfo = 2131296563;
    clReimburseOrAiLayout = 2131296572;
    coordinatorLayoutHeader = 2131296602;
    creditBillDay = 2131296606;
    creditRepaymentDay = 2131296607;
    creditSurplusAmount = 2131296608;
    creditTotalAmount = 2131296609;
    currentArrears = 2131296610;
    debtAsset = 2131296617;
    debtEndDate = 2131296618;
    debtInSum = 2131296619;
    debtOutSum = 2131296621;
    debtRemark = 2131296622;
    debtStartDate = 2131296623;
    // divider1 gets 2131296646 here, while divider keeps its literal 2131296645 in its
    // declaration. The pair is split between the two places where a value can be set.
    divider1 = 2131296646;
    etDebtMoney = 2131296671;
    etDebtPeopleName = 2131296672;
    etDebtRemark = 2131296673;
    etInputCategoryName = 2131296677;
    etInputRecordRemark = 2131296678;
    etMoneyMax = 2131296680;
    etMoneyMin = 2131296681;
    etPeriodAsset = 2131296690;
    etPeriodBook = 2131296691;
    etPeriodCategory = 2131296692;
    etPeriodEndDate = 2131296693;
    etPeriodFee = 2131296694;
    etPeriodFrequency = 2131296695;
    etPeriodMoney = 2131296696;
    etPeriodRemark = 2131296697;
    etPeriodStartDate = 2131296698;
    etPeriodTime = 2131296699;
    etPeriodTransferFromAsset = 2131296700;
    etPeriodTransferToAsset = 2131296701;
    etPeriodType = 2131296702;
    etSearchRecord = 2131296704;
    fabAddAsset = 2131296714;
    fabAddBudgetCat = 2131296716;
    fabEditRecord = 2131296721;
    fabEditTransfer = 2131296722;
    fabSaveAssetList = 2131296723;
    fabSortBudgetCat = 2131296725;
    flDebtAddContainer = 2131296734;
    flOperatorFallback = 2131296740;
    flTitle = 2131296742;
    flowKeyboard = 2131296748;
    groupBook = 2131296764;
    groupCreditAsset = 2131296767;
    groupDebtAsset = 2131296768;
    groupTopTitle = 2131296771;
    guideline = 2131296776;
    guideline0 = 2131296777;
    guideline1 = 2131296778;
    guideline2 = 2131296779;
    incomeReceivable = 2131296803;
    ivAssetDetailExpand = 2131296870;
    ivAssetDisable = 2131296871;
    ivAssetIcon = 2131296872;
    ivAssetShoppingCart = 2131296873;
    ivAssetTypeIcon = 2131296874;
    ivAutoSaveTemplate = 2131296877;
    ivBarChartStatMenu = 2131296881;
    ivCategory = 2131296887;
    ivCategoryAdded = 2131296888;
    ivCategoryMoved = 2131296890;
    ivCategoryParentIndicator = 2131296891;
    ivCategoryTarget = 2131296892;
    ivChecked = 2131296893;
    ivChildSubscript = 2131296894;
    ivClose = 2131296895;
    ivCloseDebtEndDateComponent = 2131296896;
    ivCreditAssetIcon = 2131296897;
    ivDateClear = 2131296899;
    ivDebtDelete = 2131296900;
    ivDeleteRemark = 2131296902;
    ivDeleteTransfer = 2131296903;
    ivDiyColorChoose = 2131296904;
    ivDiyColorGreen = 2131296905;
    ivDiyColorOrange = 2131296906;
    ivDiyColorPurple = 2131296907;
    ivDiyColorRed = 2131296908;
    ivHistoryRemark = 2131296915;
    ivIcon = 2131296916;
    ivInstallationIcon = 2131296918;
    ivListArrangeMenu = 2131296919;
    ivNewRecordClose = 2131296925;
    ivQuestionHelp = 2131296928;
    ivRecordAssetReimbursedLink = 2131296929;
    ivRecordCategory = 2131296930;
    ivRecordCategoryMenu = 2131296931;
    ivRecordMigrateFromBook = 2131296932;
    ivSearchRecordCategory = 2131296934;
    ivSelectAll = 2131296935;
    ivSurplusTip = 2131296939;
    ivTemplateCatIcon = 2131296940;
    ivTitleBack = 2131296944;
    ivTotalBudget = 2131296951;
    ivTransfer = 2131296952;
    ivTransferFrom = 2131296953;
    ivTransferSign = 2131296954;
    ivTransferTo = 2131296955;
    keyboardRecord = 2131296969;
    layerAssetClassifyHeader = 2131296975;
    layerCategoryMoveFrom = 2131296976;
    layerChartStat = 2131296977;
    layerDebtEndDate = 2131296978;
    layerDebtIn = 2131296979;
    layerDebtOut = 2131296980;
    layerTemplateCat = 2131296982;
    layoutAssetCard = 2131296985;
    layoutAssetManageHeader = 2131296986;
    layoutBottomEditPane = 2131296987;
    layoutDebtEditLayout = 2131296992;
    layoutDebtSummary = 2131296993;
    layoutDebtSummaryComponent = 2131296994;
    layoutFilter = 2131296995;
    layoutInstallmentInfo = 2131296998;
    layoutPeriodAsset = 2131297006;
    layoutPeriodBook = 2131297007;
    layoutPeriodCategory = 2131297008;
    layoutPeriodTransferFromAsset = 2131297009;
    layoutPeriodTransferToAsset = 2131297010;
    layoutRecordKeyboardContent = 2131297013;
    layoutRecordKeyboardFunction = 2131297014;
    layoutTotalBudget = 2131297016;
    layoutTransfer = 2131297017;
    lineChartBudget = 2131297027;
    lineChartClassifyRecord = 2131297028;
    llAssetListItemBg = 2131297040;
    llAssetManagePageTitle = 2131297041;
    llBudgetDetailTitle = 2131297043;
    llDebtComponentEndDate = 2131297045;
    llDebtComponentRemark = 2131297046;
    llDebtComponentStartDate = 2131297047;
    llDebtCountIn = 2131297048;
    llInstallmentShopping = 2131297059;
    llInstallmentTip = 2131297060;
    llPeriodCategoryAndType = 2131297063;
    llPeriodTransferInfo = 2131297064;
    llRemarkLayout = 2131297070;
    llSearch = 2131297071;
    llSortByMoney = 2131297072;
    llSurplusAmount = 2131297074;
    llTitle = 2131297075;
    llTransferFrom = 2131297082;
    llTransferTo = 2131297083;
    mBtnInstallmentStatus = 2131297102;
    mBtnPeriodStatus = 2131297103;
    payedMoney = 2131297222;
    principalCreditedTip = 2131297230;
    principalSurplusTip = 2131297231;
    progressBarRatio = 2131297237;
    progressBarRatioMonthBudget = 2131297238;
    recyclerViewAddCategory = 2131297246;
    recyclerViewAsset = 2131297249;
    recyclerViewBook = 2131297250;
    recyclerViewCatBudget = 2131297252;
    recyclerViewCategorySort = 2131297253;
    recyclerViewDebtDetail = 2131297256;
    recyclerViewInnerAssetList = 2131297259;
    recyclerViewInstallmentPerPeriod = 2131297260;
    recyclerViewPeriodBill = 2131297262;
    recyclerViewRecordCategory = 2131297263;
    recyclerViewReimburseOrAi = 2131297264;
    recyclerViewSearchRecord = 2131297265;
    recyclerViewTrendClassify = 2131297267;
    recyclerViewTwoLevel = 2131297268;
    reimburseTotal = 2131297273;
    reimbursedAlready = 2131297274;
    // smartRefreshLayout is assigned 2131297332 and srlAssetListLayout, on the next line, gets
    // 2131297356. The values between them belong to no blank field, though some are held by
    // literals such as snackbar_action at 2131297334.
    smartRefreshLayout = 2131297332;
    srlAssetListLayout = 2131297356;
    surplusDebt = 2131297383;
    switchAssetDefaultUse = 2131297384;
    switchAssetHide = 2131297385;
    switchAssetInCount = 2131297386;
    switchAutoUse = 2131297387;
    switchCreditBillDayCountIn = 2131297389;
    switchDebtCountIn = 2131297390;
    tabBudgetDay = 2131297391;
    tabLayoutCommon = 2131297392;
    tabLayoutRecord = 2131297393;
    tabLayoutRecordType = 2131297394;
    tabPeriod = 2131297397;
    tabSortWay = 2131297398;
    tilAiActual = 2131297433;
    tilAiInAsset = 2131297435;
    tilAssetBalance = 2131297436;
    tilAssetName = 2131297437;
    tilAssetRemark = 2131297438;
    tilCreditAssetBillDay = 2131297456;
    tilCreditAssetLoan = 2131297457;
    tilCreditAssetRepaymentDay = 2131297458;
    tilDebtAsset = 2131297460;
    tilDebtBindTo = 2131297461;
    tilDebtDate = 2131297462;
    tilDebtEndDate = 2131297463;
    tilDebtInterest = 2131297464;
    tilDebtMoney = 2131297465;
    tilDebtRemark = 2131297466;
    tilInstallmentAsset = 2131297470;
    tilInstallmentBook = 2131297471;
    tilInstallmentCalculateWay = 2131297472;
    tilInstallmentCharge = 2131297473;
    tilInstallmentMoney = 2131297474;
    tilInstallmentStartDate = 2131297475;
    tilPeriodFee = 2131297482;
    tilPeriodMoney = 2131297483;
    tilPeriodTime = 2131297484;
    tilReimburseDate = 2131297486;
    tilReimburseInAsset = 2131297487;
    tilTransferFee = 2131297492;
    topViewBg = 2131297510;
    totalAmount = 2131297520;
    totalBorrowing = 2131297522;
    totalDebtMoney = 2131297524;
    tvAddRecord = 2131297541;
    tvAdvanceIncomeReceivable = 2131297543;
    tvAmountTip = 2131297546;
    tvAssetAccountType = 2131297554;
    tvAssetArrangeClassify = 2131297555;
    tvAssetArrangeList = 2131297556;
    tvAssetBalance = 2131297557;
    tvAssetBalanceAdjust = 2131297558;
    tvAssetCreateDate = 2131297559;
    tvAssetDateInflow = 2131297560;
    tvAssetDateOutflow = 2131297561;
    tvAssetDefaultUse = 2131297562;
    tvAssetDelete = 2131297563;
    tvAssetEdit = 2131297564;
    tvAssetHide = 2131297565;
    tvAssetInCount = 2131297566;
    tvAssetInfo = 2131297567;
    tvAssetInstallmentInfoTip = 2131297568;
    tvAssetInstallmentIngTip = 2131297569;
    tvAssetInstallmentMoney = 2131297570;
    tvAssetManagePageTitle = 2131297571;
    tvAssetMove = 2131297572;
    tvAssetName = 2131297573;
    tvAssetNowBalance = 2131297574;
    tvAssetOrType = 2131297575;
    tvAssetPeriod = 2131297576;
    tvAssetPeriodBill = 2131297577;
    tvAssetPeriodRange = 2131297578;
    tvAssetRecordMonth = 2131297579;
    tvAssetRecordYear = 2131297580;
    tvAssetRemark = 2131297581;
    tvAssetSummaryInfo = 2131297582;
    tvAssetSurplus = 2131297583;
    tvAssetTotalInflow = 2131297584;
    tvAssetTotalOutflow = 2131297585;
    tvAssetTypeName = 2131297587;
    tvAssetTypeTotalAmount = 2131297588;
    tvAssetUsedTimes = 2131297589;
    tvAverage = 2131297593;
    tvBank = 2131297601;
    tvBarChartStatTitle = 2131297607;
    tvBudgetInfo = 2131297619;
    tvBudgetTitleInside = 2131297622;
    tvBudgetTitleOutside = 2131297623;
    tvBudgetViewDate = 2131297626;
    tvCategory = 2131297628;
    tvCategoryAdded = 2131297629;
    tvCategoryBudgetAmount = 2131297630;
    tvCategoryMoved = 2131297631;
    tvCategoryName = 2131297632;
    tvCategoryOrAssets = 2131297633;
    tvCategorySortTip = 2131297635;
    tvCategoryTarget = 2131297636;
    tvCharge = 2131297638;
    tvChargeCredited = 2131297639;
    tvChargeSurplus = 2131297640;
    tvChargeTitle = 2131297641;
    tvChildCatTitle = 2131297642;
    tvChildCount = 2131297643;
    tvClick2Set = 2131297644;
    tvCountInAsset = 2131297646;
    tvCreateDate = 2131297648;
    tvCreditAssetBillDay = 2131297649;
    tvCreditAssetRepaymentDay = 2131297650;
    tvCreditAssetTotalAmount = 2131297651;
    tvCreditBillDayCountIn = 2131297652;
    tvCreditCurrentArrears = 2131297653;
    tvCreditRepaymentDay = 2131297654;
    tvDate = 2131297658;
    tvDayOfMonthInfo = 2131297661;
    tvDebtAdditional = 2131297662;
    tvDebtAsset = 2131297663;
    tvDebtCountIn = 2131297664;
    tvDebtDetailTitle = 2131297665;
    tvDebtEndDate = 2131297666;
    tvDebtGiveOrReturn = 2131297667;
    tvDebtInSum = 2131297668;
    tvDebtMoney = 2131297669;
    tvDebtOutSum = 2131297670;
    tvDebtPeopleAbbreviation = 2131297671;
    tvDebtPeopleName = 2131297672;
    tvDebtRemark = 2131297673;
    tvDebtStartDate = 2131297674;
    tvDefaultUse = 2131297675;
    tvDeleteCategoryBudget = 2131297676;
    tvEggDescription = 2131297680;
    tvFilterCategory = 2131297687;
    tvFilterDate = 2131297688;
    tvFilterMoney = 2131297689;
    tvFilterRecordType = 2131297690;
    tvForceFinishMark = 2131297693;
    tvHeaderTitle = 2131297699;
    tvInitMoney = 2131297707;
    tvInitMoneyOrTotalBalance = 2131297708;
    tvInstallmentAsset = 2131297710;
    tvInstallmentAssetAndMoneyInfo = 2131297711;
    tvInstallmentChargeInfo = 2131297712;
    tvInstallmentChargeTip = 2131297713;
    tvInstallmentFinishSign = 2131297714;
    tvInstallmentFirstPeriodDate = 2131297715;
    tvInstallmentMoneyAndPeriods = 2131297716;
    tvInstallmentName = 2131297717;
    tvInstallmentNextPeriod = 2131297718;
    tvInstallmentPerPeriodMoney = 2131297719;
    tvInstallmentPeriodDate = 2131297720;
    tvInstallmentPeriodMoney = 2131297721;
    tvInstallmentPeriodMoneyDetail = 2131297722;
    tvInstallmentPeriodNumber = 2131297723;
    tvInstallmentPeriods = 2131297724;
    tvInstallmentRemainderTip = 2131297725;
    tvInstallmentTotal = 2131297726;
    tvMarkerDate = 2131297735;
    tvMarkerValue = 2131297736;
    tvModifyCredit = 2131297739;
    tvMoney = 2131297741;
    tvMoneyCharge = 2131297742;
    tvMoneyPrincipal = 2131297743;
    tvMonthAmountTip = 2131297746;
    tvMonthInfo = 2131297751;
    tvMonthlyTotalBudget = 2131297753;
    tvName = 2131297754;
    tvNegativeAsset = 2131297758;
    tvNegativeAssetTip = 2131297759;
    tvNetAsset = 2131297760;
    tvNetAssetTip = 2131297761;
    tvNewRecordBookName = 2131297762;
    tvNumberDot = 2131297768;
    tvNumberEight = 2131297769;
    tvNumberFive = 2131297770;
    tvNumberFour = 2131297771;
    tvNumberNine = 2131297772;
    tvNumberOne = 2131297773;
    tvNumberSeven = 2131297774;
    tvNumberSix = 2131297775;
    tvNumberThree = 2131297777;
    tvNumberTwo = 2131297778;
    tvNumberZero = 2131297779;
    tvOperatorContinues = 2131297782;
    tvOperatorMinus = 2131297783;
    tvOperatorOK = 2131297784;
    tvOperatorOk1 = 2131297785;
    tvOperatorOk2 = 2131297786;
    tvOperatorPlus = 2131297787;
    tvParentCatTitle = 2131297791;
    tvParentCategoryName = 2131297792;
    tvPayedMoney = 2131297798;
    tvPeriodCycle = 2131297799;
    tvPeriodEndDate = 2131297800;
    tvPeriodExeTimes = 2131297801;
    tvPeriodInstallment = 2131297802;
    tvPeriodNextExeTime = 2131297803;
    tvPeriodRecordRemark = 2131297804;
    tvPrice = 2131297812;
    tvPrincipal = 2131297813;
    tvPrincipalCredited = 2131297814;
    tvPrincipalMoneyTitle = 2131297815;
    tvPrincipalSurplus = 2131297816;
    tvProgress = 2131297818;
    tvRecordAssetInfo = 2131297819;
    tvRecordBindAsset = 2131297820;
    tvRecordCategoryAndType = 2131297822;
    tvRecordCategoryClassify = 2131297823;
    tvRecordCategoryName = 2131297824;
    tvRecordCopy = 2131297825;
    tvRecordDate = 2131297826;
    tvRecordDelete = 2131297828;
    tvRecordDesc = 2131297829;
    tvRecordInfo = 2131297830;
    tvRecordMoney = 2131297831;
    tvRecordMonthDay = 2131297832;
    tvRecordReimbursedDate = 2131297834;
    tvRecordRemark = 2131297835;
    tvRecordSearchCount = 2131297836;
    tvRecordSource = 2131297837;
    tvReimburseOrAiMoney = 2131297839;
    tvReimburseTotal = 2131297841;
    tvReimbursedAlready = 2131297842;
    tvRemarkContent = 2131297843;
    tvReminderTip = 2131297845;
    tvSave = 2131297853;
    tvSaveNewCategory = 2131297854;
    tvSearch = 2131297855;
    tvSearchRecordCategoryName = 2131297857;
    tvSearchRecordDateAndAsset = 2131297858;
    tvSearchRecordInfo = 2131297859;
    tvSearchRecordMoney = 2131297860;
    tvSearchRecordRemark = 2131297861;
    tvSelectAll = 2131297862;
    tvSelectCategoryColor = 2131297863;
    tvSortCategory = 2131297868;
    tvSurplusAmount = 2131297874;
    tvSurplusDebt = 2131297875;
    tvTemplateAsset = 2131297877;
    tvTemplateAssetTip = 2131297878;
    tvTemplateCatName = 2131297880;
    tvTemplateCreateDate = 2131297881;
    tvTemplateEdit = 2131297883;
    tvTemplateMoney = 2131297884;
    tvTemplateRecordCatName = 2131297885;
    tvTemplateRemark = 2131297886;
    tvTemplateTypeMoney = 2131297887;
    tvTemplateUsedTimes = 2131297888;
    tvTitle = 2131297890;
    tvTotalAmount = 2131297900;
    tvTotalAsset = 2131297901;
    tvTotalAssetTip = 2131297902;
    tvTotalBorrowing = 2131297904;
    tvTotalDebtMoney = 2131297905;
    tvTransfer = 2131297909;
    tvTransferAll = 2131297910;
    tvTransferFee = 2131297911;
    tvTransferFrom = 2131297912;
    tvTransferInfo = 2131297913;
    tvTransferMoney = 2131297914;
    tvTransferRemark = 2131297915;
    tvTransferTo = 2131297916;
    tvType = 2131297917;
    viewAssetDivider = 2131297983;
    viewDivider = 2131297985;
    viewPager2Budget = 2131297992;
    viewPager2Common = 2131297993;
    viewPagerRecordCategory = 2131297994;
    viewTabBg = 2131297996;
    // yearSwitchView's 2131298017 is the highest value assigned in this block and is one below
    // zero_corner_chip's literal.
    yearSwitchView = 2131298017;
  }
}
