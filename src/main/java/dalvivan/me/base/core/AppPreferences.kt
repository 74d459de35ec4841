/*
 * Keeps the app's persistent settings as properties of one class, each backed by a single default
 * MMKV store. Every property hands its get and set to a delegate built with the shared mmkv
 * instance and a default value. Strings use the string delegate, string sets use the set delegate,
 * and booleans, ints and longs use the renamed factory functions. There are no methods: callers
 * read or assign a property and its delegate works with the store. Kotlin runs property
 * initializers in declaration order, so mmkv must stay above every delegated property, or the
 * delegates would receive an uninitialized reference.
 */
package dalvivan.me.base.core

import androidx.annotation.Keep
import com.tencent.mmkv.MMKV
import dalvivan.me.lightbookkeeping.MmkvStringSetDelegate
import dalvivan.me.lightbookkeeping.MmkvPropertyDelegate as StringMmkvDelegate
import dalvivan.me.lightbookkeeping.PreferenceFactory.booleanPreference as booleanPref
import dalvivan.me.lightbookkeeping.PreferenceFactory.newIntPreference as intPref
import dalvivan.me.lightbookkeeping.PreferenceFactory.newLongPreference as longPref

@Keep
class AppPreferences {
    /**
     * MMKV must already be initialized when an instance is created, since defaultMMKV() cannot
     * open the default store otherwise. Every delegate below shares this one instance.
     */
    val mmkv: MMKV = MMKV.defaultMMKV()

    /**
     * Declared as String? with a null default, so callers must null-check it, unlike the string
     * properties whose default is an empty string.
     */
    var tdid: String? by StringMmkvDelegate(mmkv, null)
    var detectNewVersion by booleanPref(mmkv, false)
    /**
     * Long preference passed -1L as its default, the same value most time and code fields in this
     * class use.
     */
    var detectNewVersionMuteCode by longPref(mmkv, -1L)
    var remainderCloudBackupLastTime by longPref(mmkv, -1L)
    var documentUriTree by StringMmkvDelegate(mmkv, "")
    var token by StringMmkvDelegate(mmkv, "")
    var mailVerifyCode by StringMmkvDelegate(mmkv, "")
    var activeCodeDelayTime by longPref(mmkv, -1L)
    /**
     * Kept as one raw string. Any parsing of it happens in the code that reads it, and an empty
     * string is what a reader gets before a first write.
     */
    var currentUserJson by StringMmkvDelegate(mmkv,"")
    /**
     * Unlike currentUserJson, this string defaults to null rather than an empty string.
     */
    var lastSignInAccount by StringMmkvDelegate(mmkv, null)
    var avatarSignature by longPref(mmkv, -1L)

    var isPrivacyShown by booleanPref(mmkv, false)
    var isSaveSystemConfirm by booleanPref(mmkv, false)
    /**
     * Defaults to -1 while most other int settings default to 0 or 1, so a check that compares
     * against 0 would treat the unset value differently.
     */
    var lockMode by intPref(mmkv, -1)
    var lockPassword by StringMmkvDelegate(mmkv, "")
    var patternPassword by StringMmkvDelegate(mmkv, "")

    var quickRecord by booleanPref(mmkv, false)
    var keyboardLayout by intPref(mmkv, 0)
    var isKeyboardVibrate by booleanPref(mmkv, false)
    var darkModeAuto by booleanPref(mmkv, true)
    var autoLocalBackup by booleanPref(mmkv, true)
    var autoWebDavBackup by booleanPref(mmkv, false)
    // The automatic WebDAV backup's throttle (LoverStartup), on as AppWorker applies it; the time and
    // count that base/helper/AppPreferences keeps under the same names.
    var cbStrategyEnable by booleanPref(mmkv, true)
    var davBackupLastTime by longPref(mmkv, -1L)
    var davBackupOperateTimes by intPref(mmkv, 0)
    /**
     * The WebDAV URL, account and password are three separate string properties, each defaulting
     * to an empty string and written independently.
     */
    var webDAVUrl by StringMmkvDelegate(mmkv, "")
    var webDAVAccount by StringMmkvDelegate(mmkv, "")
    var webDAVPassword by StringMmkvDelegate(mmkv, "")
    var isBudgetEnable by booleanPref(mmkv, true)
    var isExpenseGreenIncomeRed by booleanPref(mmkv, false)
    var isAssetUseByCategory by booleanPref(mmkv, false)
    // 自动添加账单功能标识
    var autoBillTrialStartDate by longPref(mmkv, -1L)
    var autoBillTrialFlushed by booleanPref(mmkv, false)
    // new version intro
    var newVersionIntroV by longPref(mmkv, -1L)
    // 拒绝登录备份弹窗标识
    var denyCloudBackupVCode by longPref(mmkv, -1L)
    // 资产功能
    var isAssetEnable by booleanPref(mmkv, true)
    // 预算功能
    var isBudgetOpen by booleanPref(mmkv, true)
    // 报销功能
    var isReimburseEnable by booleanPref(mmkv, true)
    // 预收收入
    var isAdvanceIncomeEnable by booleanPref(mmkv, true)
    // 预记支出
    var isAdvanceExpenseEnable by booleanPref(mmkv, true)
    // 当前账本
    var currentBookId by longPref(mmkv, 1L)
    // 主题
    var themeId by intPref(mmkv, 1)
    // 报告起始边界
    var startDayOfMonth by intPref(mmkv, 1)
    /**
     * Pairs with startDayOfMonth; both are ints that default to 1.
     */
    var startDayOfWeek by intPref(mmkv, 1)
    // 记录时间
    var recordTimeEnable by booleanPref(mmkv, true)
    // 添加记录先选时间
    var recordTimeFirst by booleanPref(mmkv, false)
    // 统计默认显示页面
    var statDefaultPage by intPref(mmkv, 0)
    // 使用手册更新提醒
    var noticeUserManual by intPref(mmkv, 0)
    // 货币符号
    var currencySymbol by StringMmkvDelegate(mmkv, "¥")

    var autoCloudBackupViaWifi by booleanPref(mmkv, false)

    // 历史搜索
    var searchHistory by MmkvStringSetDelegate(mmkv)
    /**
     * Separate from searchHistory above: that one is a string set, which holds each entry at most
     * once, while this is a single nullable string.
     */
    var searchHistoryList by StringMmkvDelegate(mmkv, null)
    // 资产管理，类型折叠
    var assetTypeFolded by MmkvStringSetDelegate(mmkv)
    // 文件待处理队列
    var imagesQueue by MmkvStringSetDelegate(mmkv)
    // 文件删除队列
    var imagesDeleteQueue by MmkvStringSetDelegate(mmkv)

    // 次选资产
    var cChoiceCk by booleanPref(mmkv, false)
    // 资产首页隐藏金额
    var hideAssetMoney by booleanPref(mmkv, false)

    /**
     * 资产选择顺序
     */
    var assetOrderInPick by StringMmkvDelegate(mmkv, null)
    var catAssetBind by StringMmkvDelegate(mmkv, null)
    /**
     * A string set, like searchHistory, so adding an entry that is already present leaves the set
     * unchanged.
     */
    var budgetCopied by MmkvStringSetDelegate(mmkv)
    /**
     * Boolean flag that defaults to false and is independent of the budgetCopied set above it.
     */
    var dupBudgetCleared2 by booleanPref(mmkv, false)

    var inLimit by StringMmkvDelegate(mmkv, null)
    var inGuideViewed by booleanPref(mmkv, false)

    /**
     * 模板功能开启
     */
    var templateEnable by booleanPref(mmkv, true)

    var ocrCompareMode by booleanPref(mmkv, true)

    /**
     * 微信支付 截图导入 默认资产
     */
    var ocrAssetWx by longPref(mmkv, -1L)
    /**
     * 支付宝支付 截图导入 默认资产
     */
    var ocrAssetAlipay by longPref(mmkv, -1L)
    /**
     * 显示预算剩余百分比
     */
    var budgetSurplusDisplayPercent by booleanPref(mmkv, false)

    /**
     * 是否启用历史备注
     */
    var historyRemarkEnable by booleanPref(mmkv, true)
    /**
     * 是否提示 如果对备注有更改则应用到其它相同备注的账单
     */
    var historyRemarkHintEnable by booleanPref(mmkv, false)
    /**
     * 是否启用不计入统计
     */
    var recordNotIncludedEnable by booleanPref(mmkv, true)
    /**
     * 是否启用优惠功能
     */
    var recordDiscountEnable by booleanPref(mmkv, true)
    /**
     * 是否启用添加图片功能
     */
    var recordImageEnable by booleanPref(mmkv, true)
    /**
     * 是否启用备注识别
     */
    var remarkRecognitionEnable by booleanPref(mmkv, false)
    /**
     *  是否启用标签
     */
    var recordTagEnable by booleanPref(mmkv, true)
    /** Whether the record-page settings hide their preview of the new-record page. */
    var customAddRecordFuncHidePreview by booleanPref(mmkv, false)
    /**
     * 日历风格
     */
    var calendarStyle by intPref(mmkv, 0)
    /**
     * 启用金额千分位
     */
    var thousandsSep by booleanPref(mmkv, false)
    /**
     * 对账模式
     */
    var reconciliationMode by booleanPref(mmkv, false)
    /**
     * 资产详情页显示收入支出净额
     */
    var assetDetailShowIncomeExpense by booleanPref(mmkv, false)

    /**
     * 资产趋势模式
     */
    var assetTrendMode by intPref(mmkv, 0)

    /**
     * These three last-execution times are separate long properties, each defaulting to -1L, so
     * updating one leaves the others untouched.
     */
    var periodLastExeTime by longPref(mmkv, -1L)
    var installmentLastExeTime by longPref(mmkv, -1L)
    var savingLastExeTime by longPref(mmkv, -1L)

    var hideBackupView by booleanPref(mmkv, false)

    /**
     * 自定义图标附件临时删除队列
     */
    var customIconDeleteQueue by MmkvStringSetDelegate(mmkv)

    /**
     * 编辑分类新页面自动展开第一个父分类
     */
    var autoExpandFirstParentCategory by booleanPref(mmkv, false)

    /**
     * 资产选择框布局
     */
    var assetPickerStyle by intPref(mmkv, 0)
    /**
     * 统计耗时过长 建议选项，-1 暂无建议
     */
    var statOutliers by intPref(mmkv, -1)
    /**
     * 是否为第一次使用负金额退款
     */
    var isFirstUseNegRefund by booleanPref(mmkv, true)

    /**
     * 是否启用多行备注
     */
    var isMultiLineRemarkEnable by booleanPref(mmkv, false)
    /**
     * 默认添加账单类型
     */
    var defaultAddRecordType by intPref(mmkv, 0)
    /**
     * 分类颜色联动
     */
    var categoryColorUnion by booleanPref(mmkv, false)
    /**
     * 首页底栏显示文字
     */
    var showHomeBottomBarText by booleanPref(mmkv, true)
    /**
     * 搜索结果分组方式
     */
    var searchResultGroupWay by intPref(mmkv, 0)

    var dateTimePickerDateStyle by intPref(mmkv, 1)
    var dateTimePickerTimeStyle by intPref(mmkv, 1)

    /**
     * A distinct property from davBackupLastTime, so writing one never changes the other even
     * though both start at -1L.
     */
    var webdavBackupLastTime by longPref(mmkv, -1L)
    /**
     * Defaults to 12 rather than 0 or 1 like most int settings here.
     */
    var webdavAutoBackupIntervalHour by intPref(mmkv, 12)
    /**
     * The literal -1 is given where a Long is expected, so Kotlin types it as Long and the default
     * equals -1L, as in the neighbouring properties.
     */
    var localBackupLastTime by longPref(mmkv, -1)
    var localBackupAuthDicTipLastTime by longPref(mmkv, -1)
    /**
     * Int setting defaulting to 0, like keyboardLayout and statDefaultPage.
     */
    var manualBackupFileNameRule by intPref(mmkv, 0)

    /**
     * 上次自动添加账单的时间
     */
    var lastAutoAddBillTime by longPref(mmkv, -1L)
    /**
     * Stored as one nullable string next to the long lastAutoAddBillTime; any structure inside it
     * is handled by its readers.
     */
    var autoAddBillDateTimes by StringMmkvDelegate(mmkv, null)

    /**
     * 债务记录分组方式
     */
    var debtRecordsGroupWay by intPref(mmkv, 0)

    var autoHideDebtLayoutIfEmpty by booleanPref(mmkv, false)
    var alertDialogBgBlur by booleanPref(mmkv, false)

    var newRecordFuncLayoutSingleLine by booleanPref(mmkv, true)

    /**
     * 资产页面双列 显示资产总额
     */
    var assetTwoColumnShowMoney by booleanPref(mmkv, true)

    /**
     * 邀请助手，标识上次显示的时间
     */
    var inviteDelayTime by longPref(mmkv, -1L)
    /**
     * Defaults to true, so before any write the local data reads as changed.
     */
    var isLocalDataChanged by booleanPref(mmkv, true)
    /**
     * Defaults to an empty string rather than null, so readers can use it without a null check.
     */
    var lastBackupDBCheckpointResult by StringMmkvDelegate(mmkv, "")
    /**
     * Boolean that defaults to false, independent of the WebDAV and local backup properties above.
     */
    var backupZipUsePassword by booleanPref(mmkv, false)

    var inAppBrowser by booleanPref(mmkv, true)

    /**
     * 自动记账资产显示映射
     */
    var autoBillAssetMap by StringMmkvDelegate(mmkv, null)

    /**
     * 自动记账使用默认资产
     */
    var autoBillUseDefaultAsset by booleanPref(mmkv, false)

    /**
     * Another long with a -1L default, kept apart from the backup times above.
     */
    var localForceSyncTime by longPref(mmkv, -1L)
    /**
     * 统计功能使用提示是否关闭
     */
    var statFuncUsageTipClosed by booleanPref(mmkv, false)

    var annualReport2025 by booleanPref(mmkv, false)

    var recordListGroupWay by intPref(mmkv, 0)

    var widgetDesktopStartApp by booleanPref(mmkv, false)

    var statChartType by intPref(mmkv, 0)
    /**
     * Boolean defaulting to false; statChartType beside it is an int defaulting to 0.
     */
    var hideAssetManagePendingData by booleanPref(mmkv, false)

    /**
     * Defaults to true, while enableStatStoryDefaultContent below defaults to false, so the two
     * start in different states.
     */
    var enableStatStory by booleanPref(mmkv, true)

    var enableStatStoryDefaultContent by booleanPref(mmkv, false)

    var securityAutoLock by booleanPref(mmkv, false)

    var keypadMulDivEnable by booleanPref(mmkv, false)

    var customHomeEntranceTip by booleanPref(mmkv, true)

    var excludeFromRecents by booleanPref(mmkv, false)

    var autoBillEnhanceMode by booleanPref(mmkv, false)
    var categoryIconShowOriginalTip by booleanPref(mmkv, true)

    /**
     * 记录GPS启用
     */
    var recordGPSEnable by booleanPref(mmkv, false)

    /**
     * One of the few boolean settings that defaults to true.
     */
    var autoBillTempEnable by booleanPref(mmkv, true)

    var aIMode by booleanPref(mmkv, false)

    var assetBalanceNotInsufficientTip by booleanPref(mmkv, false)

    var receiptSerratedBorderEnabled by booleanPref(mmkv, true)

    /**
     * Both of these flags default to true and are read and written separately.
     */
    var easterEggs2024ConfettiHomeNewYear by booleanPref(mmkv, true)
    var easterEggs2024ConfettiAddBill by booleanPref(mmkv, true)

}
