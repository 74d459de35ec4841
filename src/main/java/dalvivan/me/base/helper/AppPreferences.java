/*
 * Keeps the app's saved settings as typed getter and setter pairs over one MMKV key-value store.
 * When the class loads, a static table of 58 property references is built. The constructor gets
 * the default MMKV instance and wraps it in one ValueCodec per setting, each with its own default
 * value. Every accessor passes this object and the table entry at a fixed index to its codec's
 * getValue or setValue, and casts or boxes between the codec's Object and the declared type. A
 * setting's field, its table slot and its accessor pair must all use the same index.
 */
package dalvivan.me.base.helper;

import androidx.annotation.Keep;

import com.tencent.mmkv.MMKV;

import java.util.Objects;

import dalvivan.me.lightbookkeeping.MmkvPropertyDelegate;
import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.lightbookkeeping.PreferenceFactory;
import dalvivan.me.lightbookkeeping.PropertyMetadata;
import dalvivan.me.lightbookkeeping.PropertyReferenceImpl;
import kotlin.jvm.internal.ReflectionFactory;
import dalvivan.me.lightbookkeeping.ReflectionUtil;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.ValueCodec;

/**
 * The AndroidX Keep annotation stops code shrinking from removing or renaming this class and its
 * members. That keeps the method names and signature strings in the static table matching the real
 * accessors.
 */
@Keep
public final class AppPreferences {

    /**
     * Holds one property reference per stored setting, 58 in all. It is filled once in the static
     * initializer, and each accessor reads only its own slot, from 0 to 57.
     */
    public static final PropertyMetadata[] $$delegatedProperties;
    /**
     * This is the only store behind every codec here. All 58 codecs get this same instance in the
     * constructor, and the getter at the end of the class returns it.
     */
    private final MMKV mmkv;
    /**
     * Each field ending in $delegate holds the codec for one setting and is assigned once in the
     * constructor. Because the field type is just ValueCodec, getValue returns Object, so every
     * getter has to cast the result back to its type.
     */
    private final ValueCodec isMigrated2MMKV$delegate;
    private final ValueCodec token$delegate;
    private final ValueCodec tokenIssueDate$delegate;
    private final ValueCodec detectNewVsn$delegate;
    private final ValueCodec mailVerifyCode$delegate;
    private final ValueCodec activeCodeDelayTime$delegate;
    private final ValueCodec currentUserJson$delegate;
    private final ValueCodec avatarSignature$delegate;
    private final ValueCodec davBackupLastTime$delegate;
    private final ValueCodec davBackupOperateTimes$delegate;
    private final ValueCodec isPrivacyShown$delegate;
    private final ValueCodec isPrivacyShownInSignPage$delegate;
    private final ValueCodec isSaveSystemConfirm$delegate;
    private final ValueCodec reminderVersionUpdate$delegate;
    /**
     * lockMode is the only int setting with a negative default, -1. The other int settings default
     * to 0, 1 or 255.
     */
    private final ValueCodec lockMode$delegate;
    private final ValueCodec lockPassword$delegate;
    private final ValueCodec patternPassword$delegate;
    private final ValueCodec quickRecord$delegate;
    private final ValueCodec continuesRecord$delegate;
    private final ValueCodec keyboardLayout$delegate;
    private final ValueCodec isKeyboardVibrate$delegate;
    private final ValueCodec darkModeAuto$delegate;
    private final ValueCodec backupFileLimit$delegate;
    private final ValueCodec autoLocalBackup$delegate;
    private final ValueCodec autoWebDavBackup$delegate;
    private final ValueCodec webDAVUrl$delegate;
    private final ValueCodec webDAVAccount$delegate;
    private final ValueCodec webDAVPassword$delegate;
    private final ValueCodec isBudgetOpen$delegate;
    private final ValueCodec isExpenseGreenIncomeRed$delegate;
    private final ValueCodec isAssetUseByCategory$delegate;
    private final ValueCodec denyCloudBackup$delegate;
    /**
     * widgetAlpha gets 255 as its default, the largest int default in this object.
     */
    private final ValueCodec widgetAlpha$delegate;
    private final ValueCodec widgetCorner$delegate;
    private final ValueCodec widgetBgColor$delegate;
    private final ValueCodec widgetPrimaryTextColor$delegate;
    private final ValueCodec widgetSecondaryTextColor$delegate;
    private final ValueCodec widgetExitApp$delegate;
    private final ValueCodec isDebtSystemEnable$delegate;
    private final ValueCodec isAssetEnable$delegate;
    private final ValueCodec isReimburseEnable$delegate;
    private final ValueCodec isAdvanceIncomeEnable$delegate;
    private final ValueCodec isHomeLoadEnable$delegate;
    private final ValueCodec singleBook$delegate;
    private final ValueCodec currentBookId$delegate;
    /**
     * This is the only setting whose default comes from a string resource rather than a literal.
     */
    private final ValueCodec currentBookName$delegate;
    private final ValueCodec themeId$delegate;
    private final ValueCodec startDayOfMonth$delegate;
    private final ValueCodec assetArrangeMode$delegate;
    private final ValueCodec recordTime$delegate;
    private final ValueCodec negativeSupport$delegate;
    private final ValueCodec statDefaultPage$delegate;
    private final ValueCodec defaultCatName$delegate;
    private final ValueCodec noticeFuncGuide$delegate;
    private final ValueCodec installmentFirstUse$delegate;
    /**
     * currencySymbol is the only string setting with a non-empty literal default, "¥". All the
     * other literal string defaults are empty.
     */
    private final ValueCodec currencySymbol$delegate;
    private final ValueCodec autoCBViaWifi$delegate;
    private final ValueCodec txcUserOpenId$delegate;
    // 委托属性的引用，下标与各属性的读写一一对应
    static {
        // The references go into a local array first. The static field is assigned only after all
        // 58 slots are written.
        final PropertyMetadata[] results;
        // The length 58 must match the number of slots written below. Writing index 58 would throw
        // ArrayIndexOutOfBoundsException while the class initializes, and any index that is
        // skipped would stay null.
        results = new PropertyMetadata[58];
        PropertyReferenceImpl _p$0 = new PropertyReferenceImpl(AppPreferences.class, "isMigrated2MMKV", "isMigrated2MMKV()Z", 0);
        // The factory is read once here and then checked for null before each slot. If
        // ReflectionUtil.factory is null, the first check throws NullPointerException, class
        // initialization fails, and AppPreferences cannot be used at all.
        ReflectionFactory tempFactory = ReflectionUtil.factory;
        Objects.requireNonNull(tempFactory);
        results[0] = _p$0;
        // Where the getter has a get prefix, the property name drops it, so token pairs with
        // getToken. Boolean properties that start with is keep the prefix in both places, as
        // isPrivacyShown pairs with isPrivacyShown()Z.
        PropertyReferenceImpl _p$1 = new PropertyReferenceImpl(AppPreferences.class, "token", "getToken()Ljava/lang/String;", 0);
        Objects.requireNonNull(tempFactory);
        results[1] = _p$1;
        // The order of entries matches the order of the codec fields and the accessor pairs.
        // Adding a setting in the middle means renumbering every later slot, the array size and
        // every later accessor index.
        PropertyReferenceImpl _p$2 = new PropertyReferenceImpl(AppPreferences.class, "tokenIssueDate", "getTokenIssueDate()J", 0);
        Objects.requireNonNull(tempFactory);
        results[2] = _p$2;
        PropertyReferenceImpl _p$3 = new PropertyReferenceImpl(AppPreferences.class, "detectNewVsn", "getDetectNewVsn()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[3] = _p$3;
        PropertyReferenceImpl _p$4 = new PropertyReferenceImpl(AppPreferences.class, "mailVerifyCode", "getMailVerifyCode()Ljava/lang/String;", 0);
        Objects.requireNonNull(tempFactory);
        results[4] = _p$4;
        PropertyReferenceImpl _p$5= new PropertyReferenceImpl(AppPreferences.class, "activeCodeDelayTime", "getActiveCodeDelayTime()J", 0);
        Objects.requireNonNull(tempFactory);
        results[5] = _p$5;
        PropertyReferenceImpl _p$6 = new PropertyReferenceImpl(AppPreferences.class, "currentUserJson", "getCurrentUserJson()Ljava/lang/String;", 0);
        Objects.requireNonNull(tempFactory);
        results[6] = _p$6;
        // avatarSignature uses descriptor J, so it is stored as a long, like tokenIssueDate and
        // davBackupLastTime.
        PropertyReferenceImpl _p$7 = new PropertyReferenceImpl(AppPreferences.class, "avatarSignature", "getAvatarSignature()J", 0);
        Objects.requireNonNull(tempFactory);
        results[7] = _p$7;
        PropertyReferenceImpl _p$8 = new PropertyReferenceImpl(AppPreferences.class, "davBackupLastTime", "getDavBackupLastTime()J", 0);
        Objects.requireNonNull(tempFactory);
        results[8] = _p$8;
        // davBackupOperateTimes uses descriptor I, which matches the int codec built for it with a
        // default of 0.
        PropertyReferenceImpl _p$9 = new PropertyReferenceImpl(AppPreferences.class, "davBackupOperateTimes", "getDavBackupOperateTimes()I", 0);
        Objects.requireNonNull(tempFactory);
        results[9] = _p$9;
        PropertyReferenceImpl _p$10 = new PropertyReferenceImpl(AppPreferences.class, "isPrivacyShown", "isPrivacyShown()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[10] = _p$10;
        PropertyReferenceImpl _p$11 = new PropertyReferenceImpl(AppPreferences.class, "isPrivacyShownInSignPage", "isPrivacyShownInSignPage()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[11] = _p$11;
        PropertyReferenceImpl _p$12 = new PropertyReferenceImpl(AppPreferences.class, "isSaveSystemConfirm", "isSaveSystemConfirm()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[12] = _p$12;
        PropertyReferenceImpl _p$13 = new PropertyReferenceImpl(AppPreferences.class, "reminderVersionUpdate", "getReminderVersionUpdate()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[13] = _p$13;
        PropertyReferenceImpl _p$14 = new PropertyReferenceImpl(AppPreferences.class, "lockMode", "getLockMode()I", 0);
        Objects.requireNonNull(tempFactory);
        results[14] = _p$14;
        PropertyReferenceImpl _p$15 = new PropertyReferenceImpl(AppPreferences.class, "lockPassword", "getLockPassword()Ljava/lang/String;", 0);
        Objects.requireNonNull(tempFactory);
        results[15] = _p$15;
        PropertyReferenceImpl _p$16 = new PropertyReferenceImpl(AppPreferences.class, "patternPassword", "getPatternPassword()Ljava/lang/String;", 0);
        Objects.requireNonNull(tempFactory);
        results[16] = _p$16;
        PropertyReferenceImpl _p$17 = new PropertyReferenceImpl(AppPreferences.class, "quickRecord", "getQuickRecord()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[17] = _p$17;
        PropertyReferenceImpl _p$18 = new PropertyReferenceImpl(AppPreferences.class, "continuesRecord", "getContinuesRecord()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[18] = _p$18;
        PropertyReferenceImpl _p$19 = new PropertyReferenceImpl(AppPreferences.class, "keyboardLayout", "getKeyboardLayout()I", 0);
        Objects.requireNonNull(tempFactory);
        results[19] = _p$19;
        PropertyReferenceImpl _p$20 = new PropertyReferenceImpl(AppPreferences.class, "isKeyboardVibrate", "isKeyboardVibrate()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[20] = _p$20;
        PropertyReferenceImpl _p$21 = new PropertyReferenceImpl(AppPreferences.class, "darkModeAuto", "getDarkModeAuto()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[21] = _p$21;
        PropertyReferenceImpl _p$22 = new PropertyReferenceImpl(AppPreferences.class, "backupFileLimit", "getBackupFileLimit()I", 0);
        Objects.requireNonNull(tempFactory);
        results[22] = _p$22;
        PropertyReferenceImpl _p$23 = new PropertyReferenceImpl(AppPreferences.class, "autoLocalBackup", "getAutoLocalBackup()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[23] = _p$23;
        PropertyReferenceImpl _p$24 = new PropertyReferenceImpl(AppPreferences.class, "autoWebDavBackup", "getAutoWebDavBackup()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[24] = _p$24;
        // The three WebDAV entries, slots 25 to 27, are all strings with empty defaults in the
        // constructor.
        PropertyReferenceImpl _p$25 = new PropertyReferenceImpl(AppPreferences.class, "webDAVUrl", "getWebDAVUrl()Ljava/lang/String;", 0);
        Objects.requireNonNull(tempFactory);
        results[25] = _p$25;
        PropertyReferenceImpl _p$26 = new PropertyReferenceImpl(AppPreferences.class, "webDAVAccount", "getWebDAVAccount()Ljava/lang/String;", 0);
        Objects.requireNonNull(tempFactory);
        results[26] = _p$26;
        PropertyReferenceImpl _p$27 = new PropertyReferenceImpl(AppPreferences.class, "webDAVPassword", "getWebDAVPassword()Ljava/lang/String;", 0);
        Objects.requireNonNull(tempFactory);
        results[27] = _p$27;
        PropertyReferenceImpl _p$28 = new PropertyReferenceImpl(AppPreferences.class, "isBudgetOpen", "isBudgetOpen()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[28] = _p$28;
        PropertyReferenceImpl _p$29 = new PropertyReferenceImpl(AppPreferences.class, "isExpenseGreenIncomeRed", "isExpenseGreenIncomeRed()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[29] = _p$29;
        PropertyReferenceImpl _p$30 = new PropertyReferenceImpl(AppPreferences.class, "isAssetUseByCategory", "isAssetUseByCategory()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[30] = _p$30;
        PropertyReferenceImpl _p$31 = new PropertyReferenceImpl(AppPreferences.class, "denyCloudBackup", "getDenyCloudBackup()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[31] = _p$31;
        PropertyReferenceImpl _p$32 = new PropertyReferenceImpl(AppPreferences.class, "widgetAlpha", "getWidgetAlpha()I", 0);
        Objects.requireNonNull(tempFactory);
        results[32] = _p$32;
        // Unlike the widget entries around it, widgetCorner uses descriptor Z, so it is a boolean
        // and not an int or a String.
        PropertyReferenceImpl _p$33 = new PropertyReferenceImpl(AppPreferences.class, "widgetCorner", "getWidgetCorner()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[33] = _p$33;
        PropertyReferenceImpl _p$34 = new PropertyReferenceImpl(AppPreferences.class, "widgetBgColor", "getWidgetBgColor()Ljava/lang/String;", 0);
        Objects.requireNonNull(tempFactory);
        results[34] = _p$34;
        PropertyReferenceImpl _p$35 = new PropertyReferenceImpl(AppPreferences.class, "widgetPrimaryTextColor", "getWidgetPrimaryTextColor()Ljava/lang/String;", 0);
        Objects.requireNonNull(tempFactory);
        results[35] = _p$35;
        PropertyReferenceImpl _p$36 = new PropertyReferenceImpl(AppPreferences.class, "widgetSecondaryTextColor", "getWidgetSecondaryTextColor()Ljava/lang/String;", 0);
        Objects.requireNonNull(tempFactory);
        results[36] = _p$36;
        PropertyReferenceImpl _p$37 = new PropertyReferenceImpl(AppPreferences.class, "widgetExitApp", "getWidgetExitApp()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[37] = _p$37;
        PropertyReferenceImpl _p$38 = new PropertyReferenceImpl(AppPreferences.class, "isDebtSystemEnable", "isDebtSystemEnable()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[38] = _p$38;
        PropertyReferenceImpl _p$39 = new PropertyReferenceImpl(AppPreferences.class, "isAssetEnable", "isAssetEnable()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[39] = _p$39;
        PropertyReferenceImpl _p$40 = new PropertyReferenceImpl(AppPreferences.class, "isReimburseEnable", "isReimburseEnable()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[40] = _p$40;
        PropertyReferenceImpl _p$41 = new PropertyReferenceImpl(AppPreferences.class, "isAdvanceIncomeEnable", "isAdvanceIncomeEnable()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[41] = _p$41;
        PropertyReferenceImpl _p$42 = new PropertyReferenceImpl(AppPreferences.class, "isHomeLoadEnable", "isHomeLoadEnable()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[42] = _p$42;
        PropertyReferenceImpl _p$43 = new PropertyReferenceImpl(AppPreferences.class, "singleBook", "getSingleBook()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[43] = _p$43;
        PropertyReferenceImpl _p$44 = new PropertyReferenceImpl(AppPreferences.class, "currentBookId", "getCurrentBookId()I", 0);
        Objects.requireNonNull(tempFactory);
        results[44] = _p$44;
        PropertyReferenceImpl _p$45 = new PropertyReferenceImpl(AppPreferences.class, "currentBookName", "getCurrentBookName()Ljava/lang/String;", 0);
        Objects.requireNonNull(tempFactory);
        results[45] = _p$45;
        PropertyReferenceImpl _p$46 = new PropertyReferenceImpl(AppPreferences.class, "themeId", "getThemeId()I", 0);
        Objects.requireNonNull(tempFactory);
        results[46] = _p$46;
        PropertyReferenceImpl _p$47 = new PropertyReferenceImpl(AppPreferences.class, "startDayOfMonth", "getStartDayOfMonth()I", 0);
        Objects.requireNonNull(tempFactory);
        results[47] = _p$47;
        PropertyReferenceImpl _p$48 = new PropertyReferenceImpl(AppPreferences.class, "assetArrangeMode", "getAssetArrangeMode()I", 0);
        Objects.requireNonNull(tempFactory);
        results[48] = _p$48;
        PropertyReferenceImpl _p$49 = new PropertyReferenceImpl(AppPreferences.class, "recordTime", "getRecordTime()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[49] = _p$49;
        PropertyReferenceImpl _p$50 = new PropertyReferenceImpl(AppPreferences.class, "negativeSupport", "getNegativeSupport()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[50] = _p$50;
        PropertyReferenceImpl _p$51 = new PropertyReferenceImpl(AppPreferences.class, "statDefaultPage", "getStatDefaultPage()I", 0);
        Objects.requireNonNull(tempFactory);
        results[51] = _p$51;
        // defaultCatName uses descriptor Z, so it is stored and read as a boolean, which matches
        // its boolean codec and accessors.
        PropertyReferenceImpl _p$52 = new PropertyReferenceImpl(AppPreferences.class, "defaultCatName", "getDefaultCatName()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[52] = _p$52;
        PropertyReferenceImpl _p$53 = new PropertyReferenceImpl(AppPreferences.class, "noticeFuncGuide", "getNoticeFuncGuide()I", 0);
        Objects.requireNonNull(tempFactory);
        results[53] = _p$53;
        PropertyReferenceImpl _p$54 = new PropertyReferenceImpl(AppPreferences.class, "installmentFirstUse", "getInstallmentFirstUse()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[54] = _p$54;
        PropertyReferenceImpl _p$55 = new PropertyReferenceImpl(AppPreferences.class, "currencySymbol", "getCurrencySymbol()Ljava/lang/String;", 0);
        Objects.requireNonNull(tempFactory);
        results[55] = _p$55;
        PropertyReferenceImpl _p$56 = new PropertyReferenceImpl(AppPreferences.class, "autoCBViaWifi", "getAutoCBViaWifi()Z", 0);
        Objects.requireNonNull(tempFactory);
        results[56] = _p$56;
        // This is index 57, the last valid slot of the 58-element array.
        PropertyReferenceImpl _p$57 = new PropertyReferenceImpl(AppPreferences.class, "txcUserOpenId", "getTxcUserOpenId()Ljava/lang/String;", 0);
        Objects.requireNonNull(tempFactory);
        results[57] = _p$57;
        $$delegatedProperties = results;
    }

    /**
     * Builds the 58 codecs over the default MMKV instance. The MMKV library has to be initialized
     * before this constructor runs. Each new AppPreferences builds a fresh set of codecs over the
     * store that defaultMMKV returns.
     */
    public AppPreferences() {
        MMKV mmkvWithID = MMKV.defaultMMKV();//获取默认的 MMKV 实例
        // A null store is rejected here with NullPointerException before any codec is built, so no
        // codec is ever created over null.
        Intrinsics.checkNotNull(mmkvWithID);
        Intrinsics.checkNotNullExpressionValue(mmkvWithID, "MMKV.defaultMMKV()!!");
        // The store is assigned before any codec is created because every codec call below reads
        // this field.
        mmkv = mmkvWithID;

        // Boolean, long and int settings are built by PreferenceFactory helpers that take the
        // store and a default. String settings construct MmkvPropertyDelegate directly with a
        // string default.
        isMigrated2MMKV$delegate = PreferenceFactory.booleanPreference(mmkv, false);
        token$delegate = new MmkvPropertyDelegate(mmkv, "");
        // Long defaults are written two ways in this constructor, -1L and Long.valueOf(-1). Both
        // give the same value, so tokenIssueDate, activeCodeDelayTime, avatarSignature and
        // davBackupLastTime all receive -1.
        tokenIssueDate$delegate = PreferenceFactory.newLongPreference(mmkv, -1L);
        // detectNewVsn is one of the boolean settings built with true as the default rather than
        // false.
        detectNewVsn$delegate = PreferenceFactory.booleanPreference(mmkv, true);
        mailVerifyCode$delegate = new MmkvPropertyDelegate(mmkv, "");
        activeCodeDelayTime$delegate = PreferenceFactory.newLongPreference(mmkv, -1L);
        currentUserJson$delegate = new MmkvPropertyDelegate(mmkv, "");
        avatarSignature$delegate = PreferenceFactory.newLongPreference(mmkv, Long.valueOf(-1));
        davBackupLastTime$delegate = PreferenceFactory.newLongPreference(mmkv, Long.valueOf(-1));
        davBackupOperateTimes$delegate = PreferenceFactory.newIntPreference(mmkv, 0);
        isPrivacyShown$delegate = PreferenceFactory.booleanPreference(mmkv, false);
        isPrivacyShownInSignPage$delegate = PreferenceFactory.booleanPreference(mmkv, false);
        isSaveSystemConfirm$delegate = PreferenceFactory.booleanPreference(mmkv, false);
        reminderVersionUpdate$delegate = PreferenceFactory.booleanPreference(mmkv, true);
        // lockMode gets -1 as its default, unlike the 0 used for keyboardLayout and the other
        // counter-like ints.
        lockMode$delegate = PreferenceFactory.newIntPreference(mmkv, -1);
        lockPassword$delegate = new MmkvPropertyDelegate(mmkv, "");
        patternPassword$delegate = new MmkvPropertyDelegate(mmkv, "");
        quickRecord$delegate = PreferenceFactory.booleanPreference(mmkv, false);
        continuesRecord$delegate = PreferenceFactory.booleanPreference(mmkv, false);
        keyboardLayout$delegate = PreferenceFactory.newIntPreference(mmkv, 0);
        isKeyboardVibrate$delegate = PreferenceFactory.booleanPreference(mmkv, true);
        darkModeAuto$delegate = PreferenceFactory.booleanPreference(mmkv, true);
        // backupFileLimit defaults to 1, not 0.
        backupFileLimit$delegate = PreferenceFactory.newIntPreference(mmkv, 1);
        autoLocalBackup$delegate = PreferenceFactory.booleanPreference(mmkv, true);
        autoWebDavBackup$delegate = PreferenceFactory.booleanPreference(mmkv, false);
        webDAVUrl$delegate = new MmkvPropertyDelegate(mmkv, "");
        webDAVAccount$delegate = new MmkvPropertyDelegate(mmkv, "");
        webDAVPassword$delegate = new MmkvPropertyDelegate(mmkv, "");
        isBudgetOpen$delegate = PreferenceFactory.booleanPreference(mmkv, true);
        isExpenseGreenIncomeRed$delegate = PreferenceFactory.booleanPreference(mmkv, false);
        isAssetUseByCategory$delegate = PreferenceFactory.booleanPreference(mmkv, false);
        denyCloudBackup$delegate = PreferenceFactory.booleanPreference(mmkv, false);
        // This default is passed as an int literal and goes through the same int helper as the 0
        // and 1 defaults.
        widgetAlpha$delegate = PreferenceFactory.newIntPreference(mmkv, 255);
        widgetCorner$delegate = PreferenceFactory.booleanPreference(mmkv, true);
        // The three widget colour settings are strings with empty defaults, not ints.
        widgetBgColor$delegate = new MmkvPropertyDelegate(mmkv, "");
        widgetPrimaryTextColor$delegate = new MmkvPropertyDelegate(mmkv, "");
        widgetSecondaryTextColor$delegate = new MmkvPropertyDelegate(mmkv, "");
        widgetExitApp$delegate = PreferenceFactory.booleanPreference(mmkv, true);
        isDebtSystemEnable$delegate = PreferenceFactory.booleanPreference(mmkv, false);
        isAssetEnable$delegate = PreferenceFactory.booleanPreference(mmkv, true);
        isReimburseEnable$delegate = PreferenceFactory.booleanPreference(mmkv, true);
        isAdvanceIncomeEnable$delegate = PreferenceFactory.booleanPreference(mmkv, true);
        isHomeLoadEnable$delegate = PreferenceFactory.booleanPreference(mmkv, false);
        singleBook$delegate = PreferenceFactory.booleanPreference(mmkv, false);
        currentBookId$delegate = PreferenceFactory.newIntPreference(mmkv, 1);
        // The book name default is looked up once for each construction through the
        // book_daily_name resource. The text stays fixed for the life of this object even if the
        // resource would later resolve differently, for example after a language change.
        String defaultName = PreferenceFactory.getStringById(StringRes.book_daily_name);
        currentBookName$delegate = new MmkvPropertyDelegate(mmkv, defaultName);
        // themeId, startDayOfMonth and assetArrangeMode all get 1 as their int default, the same
        // as currentBookId.
        themeId$delegate = PreferenceFactory.newIntPreference(mmkv, 1);
        startDayOfMonth$delegate = PreferenceFactory.newIntPreference(mmkv, 1);
        assetArrangeMode$delegate = PreferenceFactory.newIntPreference(mmkv, 1);
        recordTime$delegate = PreferenceFactory.booleanPreference(mmkv, true);
        negativeSupport$delegate = PreferenceFactory.booleanPreference(mmkv, false);
        statDefaultPage$delegate = PreferenceFactory.newIntPreference(mmkv, 0);
        defaultCatName$delegate = PreferenceFactory.booleanPreference(mmkv, false);
        noticeFuncGuide$delegate = PreferenceFactory.newIntPreference(mmkv, 0);
        installmentFirstUse$delegate = PreferenceFactory.booleanPreference(mmkv, true);
        // This is the only non-empty string literal used as a default. The string setters accept
        // any replacement, including an empty string.
        currencySymbol$delegate = new MmkvPropertyDelegate(mmkv, "¥");
        autoCBViaWifi$delegate = PreferenceFactory.booleanPreference(mmkv, false);
        // This is the last codec, paired with slot 57. Adding a setting here also means a new
        // table slot, a larger array and a new accessor pair.
        txcUserOpenId$delegate = new MmkvPropertyDelegate(mmkv, "");
    }

    // 迁移
    public final boolean isMigrated2MMKV(){
        // Reads through the codec with slot 0 and unboxes the Boolean. If the codec returns null,
        // unboxing throws NullPointerException, and a value of another type throws
        // ClassCastException.
        return (Boolean)isMigrated2MMKV$delegate.getValue(this, $$delegatedProperties[0]);
    }
    public final void setMigrated2MMKV(boolean value){
        // The primitive is passed straight in and Java autoboxes it to Boolean. The other boolean
        // setters box explicitly with Boolean.valueOf, which gives the same result.
        isMigrated2MMKV$delegate.setValue(this, $$delegatedProperties[0], value);
    }

    public final String getToken() {
        // String getters only cast and never unbox, so a null from the codec reaches the caller as
        // null instead of throwing.
        return (String)token$delegate.getValue(this, $$delegatedProperties[1]);
    }
    public final void setToken(String value) {
        // The string is passed to the codec unchanged, null included. How a null is stored depends
        // on the codec.
        token$delegate.setValue(this, $$delegatedProperties[1], value);
    }
    public final long getTokenIssueDate() {
        // The cast to Long and the unboxing give a primitive long. If this slot were paired with
        // an int codec, the Integer it returned would fail the cast with ClassCastException.
        return (Long)tokenIssueDate$delegate.getValue(this, $$delegatedProperties[2]);
    }
    public final void setTokenIssueDate(long value) {
        // The value is boxed with Long.valueOf because setValue takes an Object. The long type
        // must match what the getter casts back to.
        tokenIssueDate$delegate.setValue(this, $$delegatedProperties[2], Long.valueOf(value));
    }
    public final boolean getDetectNewVsn() {
        // Slot 3 must stay paired with detectNewVsn$delegate. Using slot 2 would hand this boolean
        // codec the tokenIssueDate reference.
        return (Boolean)detectNewVsn$delegate.getValue(this, $$delegatedProperties[3]);
    }
    public final void setDetectNewVsn(boolean value) {
        detectNewVsn$delegate.setValue(this, $$delegatedProperties[3], Boolean.valueOf(value));
    }
    public final String getMailVerifyCode() {
        return (String) mailVerifyCode$delegate.getValue(this, $$delegatedProperties[4]);
    }
    public final void setMailVerifyCode(String value) {
        mailVerifyCode$delegate.setValue(this, $$delegatedProperties[4], value);
    }
    public final long getActiveCodeDelayTime() {
        // activeCodeDelayTime reads slot 5 through a long codec whose default is -1, the same as
        // tokenIssueDate.
        return (Long)activeCodeDelayTime$delegate.getValue(this, $$delegatedProperties[5]);
    }
    public final void setActiveCodeDelayTime(long value) {
        activeCodeDelayTime$delegate.setValue(this, $$delegatedProperties[5], Long.valueOf(value));
    }
    public final String getCurrentUserJson() {
        // This setting is stored as a plain string. Any parsing of its contents happens outside
        // this class.
        return (String)currentUserJson$delegate.getValue(this, $$delegatedProperties[6]);
    }
    public final void setCurrentUserJson(String value) {
        currentUserJson$delegate.setValue(this, $$delegatedProperties[6], value);
    }
    public final long getAvatarSignature() {
        return (Long)avatarSignature$delegate.getValue(this, $$delegatedProperties[7]);
    }
    public final void setAvatarSignature(long value) {
        avatarSignature$delegate.setValue(this, $$delegatedProperties[7], Long.valueOf(value));
    }
    public final long getDavBackupLastTime() {
        return (Long)davBackupLastTime$delegate.getValue(this, $$delegatedProperties[8]);
    }
    public final void setDavBackupLastTime(long value) {
        davBackupLastTime$delegate.setValue(this, $$delegatedProperties[8], Long.valueOf(value));
    }
    public final int getDavBackupOperateTimes() {
        // The index 9 here must match both the davBackupOperateTimes field and slot 9 in the
        // table. Using index 8 would pass the davBackupLastTime reference instead.
        return (Integer)davBackupOperateTimes$delegate.getValue(this, $$delegatedProperties[9]);
    }
    public final void setDavBackupOperateTimes(int value) {
        davBackupOperateTimes$delegate.setValue(this, $$delegatedProperties[9], Integer.valueOf(value));
    }
    public final boolean isPrivacyShown() {
        return (Boolean)isPrivacyShown$delegate.getValue(this, $$delegatedProperties[10]);
    }
    /**
     * For settings whose property name starts with is, the setter drops the prefix, so
     * setPrivacyShown writes the isPrivacyShown setting.
     */
    public final void setPrivacyShown(boolean value) {
        isPrivacyShown$delegate.setValue(this, $$delegatedProperties[10], Boolean.valueOf(value));
    }
    public final boolean isPrivacyShownInSignPage() {
        return (Boolean)isPrivacyShownInSignPage$delegate.getValue(this, $$delegatedProperties[11]);
    }
    public final void setPrivacyShownInSignPage(boolean value) {
        isPrivacyShownInSignPage$delegate.setValue(this, $$delegatedProperties[11], Boolean.valueOf(value));
    }
    public final boolean isSaveSystemConfirm() {
        return (Boolean)isSaveSystemConfirm$delegate.getValue(this, $$delegatedProperties[12]);
    }
    public final void setSaveSystemConfirm(boolean value) {
        isSaveSystemConfirm$delegate.setValue(this, $$delegatedProperties[12], Boolean.valueOf(value));
    }
    public final boolean getReminderVersionUpdate() {
        return (Boolean)reminderVersionUpdate$delegate.getValue(this, $$delegatedProperties[13]);
    }
    public final void setReminderVersionUpdate(boolean value) {
        reminderVersionUpdate$delegate.setValue(this, $$delegatedProperties[13], Boolean.valueOf(value));
    }
    public final int getLockMode() {
        // The result is unboxed from Integer. With the -1 default, a caller can get a negative
        // value here even if it never set one.
        return (Integer)lockMode$delegate.getValue(this, $$delegatedProperties[14]);
    }
    public final void setLockMode(int value) {
        lockMode$delegate.setValue(this, $$delegatedProperties[14], Integer.valueOf(value));
    }
    public final String getLockPassword() {
        // The two lock strings, slots 15 and 16, have separate codecs, so writing one leaves the
        // other as it was.
        return (String)lockPassword$delegate.getValue(this, $$delegatedProperties[15]);
    }
    public final void setLockPassword(String value) {
        lockPassword$delegate.setValue(this, $$delegatedProperties[15], value);
    }
    public final String getPatternPassword() {
        return (String)patternPassword$delegate.getValue(this, $$delegatedProperties[16]);
    }
    public final void setPatternPassword(String value) {
        patternPassword$delegate.setValue(this, $$delegatedProperties[16], value);
    }
    public final boolean getQuickRecord() {
        return (Boolean)quickRecord$delegate.getValue(this, $$delegatedProperties[17]);
    }
    public final void setQuickRecord(boolean value) {
        quickRecord$delegate.setValue(this, $$delegatedProperties[17], Boolean.valueOf(value));
    }
    public final boolean getContinuesRecord() {
        return (Boolean)continuesRecord$delegate.getValue(this, $$delegatedProperties[18]);
    }
    public final void setContinuesRecord(boolean value) {
        continuesRecord$delegate.setValue(this, $$delegatedProperties[18], Boolean.valueOf(value));
    }
    public final int getKeyboardLayout() {
        // keyboardLayout, slot 19, is an int with default 0. Any range check on the value is up to
        // the caller, because the setter below stores any int.
        return (Integer)keyboardLayout$delegate.getValue(this, $$delegatedProperties[19]);
    }
    public final void setKeyboardLayout(int value) {
        keyboardLayout$delegate.setValue(this, $$delegatedProperties[19], Integer.valueOf(value));
    }
    public final boolean isKeyboardVibrate() {
        return (Boolean)isKeyboardVibrate$delegate.getValue(this, $$delegatedProperties[20]);
    }
    public final void setKeyboardVibrate(boolean value) {
        isKeyboardVibrate$delegate.setValue(this, $$delegatedProperties[20], Boolean.valueOf(value));
    }
    public final boolean getDarkModeAuto() {
        return (Boolean)darkModeAuto$delegate.getValue(this, $$delegatedProperties[21]);
    }
    public final void setDarkModeAuto(boolean value) {
        darkModeAuto$delegate.setValue(this, $$delegatedProperties[21], Boolean.valueOf(value));
    }
    public final int getBackupFileLimit() {
        // backupFileLimit is returned as whatever int is stored. Nothing here enforces a lower
        // bound, so 0 or a negative value written through the setter comes back unchanged.
        return (Integer)backupFileLimit$delegate.getValue(this, $$delegatedProperties[22]);
    }
    public final void setBackupFileLimit(int value) {
        backupFileLimit$delegate.setValue(this, $$delegatedProperties[22], Integer.valueOf(value));
    }
    public final boolean getAutoLocalBackup() {
        return (Boolean)autoLocalBackup$delegate.getValue(this, $$delegatedProperties[23]);
    }
    public final void setAutoLocalBackup(boolean value) {
        autoLocalBackup$delegate.setValue(this, $$delegatedProperties[23], Boolean.valueOf(value));
    }
    public final boolean getAutoWebDavBackup() {
        return (Boolean)autoWebDavBackup$delegate.getValue(this, $$delegatedProperties[24]);
    }
    public final void setAutoWebDavBackup(boolean value) {
        autoWebDavBackup$delegate.setValue(this, $$delegatedProperties[24], Boolean.valueOf(value));
    }
    public final String getWebDAVUrl() {
        // The WebDAV URL, account and password are separate string settings. Changing one does not
        // touch the other two, and any check that they are consistent happens outside this class.
        return (String)webDAVUrl$delegate.getValue(this, $$delegatedProperties[25]);
    }
    public final void setWebDAVUrl(String value) {
        webDAVUrl$delegate.setValue(this, $$delegatedProperties[25], value);
    }
    public final String getWebDAVAccount() {
        return (String) webDAVAccount$delegate.getValue(this, $$delegatedProperties[26]);
    }
    public final void setWebDAVAccount(String value) {
        webDAVAccount$delegate.setValue(this, $$delegatedProperties[26], value);
    }
    public final String getWebDAVPassword() {
        return (String) webDAVPassword$delegate.getValue(this, $$delegatedProperties[27]);
    }
    public final void setWebDAVPassword(String value) {
        webDAVPassword$delegate.setValue(this, $$delegatedProperties[27], value);
    }
    public final boolean isBudgetOpen() {
        return (Boolean)isBudgetOpen$delegate.getValue(this, $$delegatedProperties[28]);
    }
    public final void setBudgetOpen(boolean value) {
        isBudgetOpen$delegate.setValue(this, $$delegatedProperties[28], Boolean.valueOf(value));
    }
    public final boolean isExpenseGreenIncomeRed() {
        return (Boolean)isExpenseGreenIncomeRed$delegate.getValue(this, $$delegatedProperties[29]);
    }
    public final void setExpenseGreenIncomeRed(boolean value) {
        isExpenseGreenIncomeRed$delegate.setValue(this, $$delegatedProperties[29], Boolean.valueOf(value));
    }
    public final boolean isAssetUseByCategory() {
        return (Boolean)isAssetUseByCategory$delegate.getValue(this, $$delegatedProperties[30]);
    }
    public final void setAssetUseByCategory(boolean value) {
        isAssetUseByCategory$delegate.setValue(this, $$delegatedProperties[30], Boolean.valueOf(value));
    }
    public final boolean getDenyCloudBackup() {
        return (Boolean)denyCloudBackup$delegate.getValue(this, $$delegatedProperties[31]);
    }
    public final void setDenyCloudBackup(boolean value) {
        denyCloudBackup$delegate.setValue(this, $$delegatedProperties[31], Boolean.valueOf(value));
    }
    public final int getWidgetAlpha() {
        // The setter below stores any int without clamping, so a value outside the range implied
        // by the 255 default is read back unchanged.
        return (Integer)widgetAlpha$delegate.getValue(this, $$delegatedProperties[32]);
    }
    public final void setWidgetAlpha(int value) {
        widgetAlpha$delegate.setValue(this, $$delegatedProperties[32], Integer.valueOf(value));
    }
    public final boolean getWidgetCorner() {
        return (Boolean)widgetCorner$delegate.getValue(this, $$delegatedProperties[33]);
    }
    public final void setWidgetCorner(boolean value) {
        widgetCorner$delegate.setValue(this, $$delegatedProperties[33], Boolean.valueOf(value));
    }
    public final String getWidgetBgColor() {
        // The widget colours come back as raw strings, empty unless one has been written. Any
        // parsing into a colour happens in the caller.
        return (String)widgetBgColor$delegate.getValue(this, $$delegatedProperties[34]);
    }
    public final void setWidgetBgColor(String value) {
        widgetBgColor$delegate.setValue(this, $$delegatedProperties[34], value);
    }
    public final String getWidgetPrimaryTextColor() {
        return (String)widgetPrimaryTextColor$delegate.getValue(this, $$delegatedProperties[35]);
    }
    public final void setWidgetPrimaryTextColor(String value) {
        widgetPrimaryTextColor$delegate.setValue(this, $$delegatedProperties[35], value);
    }
    public final String getWidgetSecondaryTextColor() {
        return (String)widgetSecondaryTextColor$delegate.getValue(this, $$delegatedProperties[36]);
    }
    public final void setWidgetSecondaryTextColor(String value) {
        widgetSecondaryTextColor$delegate.setValue(this, $$delegatedProperties[36], value);
    }
    public final boolean getWidgetExitApp() {
        return (Boolean)widgetExitApp$delegate.getValue(this, $$delegatedProperties[37]);
    }
    public final void setWidgetExitApp(boolean value) {
        widgetExitApp$delegate.setValue(this, $$delegatedProperties[37], Boolean.valueOf(value));
    }
    public final boolean isDebtSystemEnable() {
        return (Boolean)isDebtSystemEnable$delegate.getValue(this, $$delegatedProperties[38]);
    }
    public final void setDebtSystemEnable(boolean value) {
        isDebtSystemEnable$delegate.setValue(this, $$delegatedProperties[38], Boolean.valueOf(value));
    }
    public final boolean isAssetEnable() {
        return (Boolean)isAssetEnable$delegate.getValue(this, $$delegatedProperties[39]);
    }
    public final void setAssetEnable(boolean value) {
        isAssetEnable$delegate.setValue(this, $$delegatedProperties[39], Boolean.valueOf(value));
    }
    public final boolean isReimburseEnable() {
        return (Boolean)isReimburseEnable$delegate.getValue(this, $$delegatedProperties[40]);
    }
    public final void setReimburseEnable(boolean value) {
        isReimburseEnable$delegate.setValue(this, $$delegatedProperties[40], Boolean.valueOf(value));
    }
    public final boolean isAdvanceIncomeEnable() {
        return (Boolean)isAdvanceIncomeEnable$delegate.getValue(this, $$delegatedProperties[41]);
    }
    public final void setAdvanceIncomeEnable(boolean value) {
        isAdvanceIncomeEnable$delegate.setValue(this, $$delegatedProperties[41], Boolean.valueOf(value));
    }
    public final boolean isHomeLoadEnable() {
        return (Boolean)isHomeLoadEnable$delegate.getValue(this, $$delegatedProperties[42]);
    }
    public final void setHomeLoadEnable(boolean value) {
        isHomeLoadEnable$delegate.setValue(this, $$delegatedProperties[42], Boolean.valueOf(value));
    }
    public final boolean getSingleBook() {
        return (Boolean)singleBook$delegate.getValue(this, $$delegatedProperties[43]);
    }
    public final void setSingleBook(boolean value) {
        singleBook$delegate.setValue(this, $$delegatedProperties[43], Boolean.valueOf(value));
    }
    public final int getCurrentBookId() {
        // currentBookId and currentBookName, slots 44 and 45, are stored separately. Changing one
        // through its setter does not update the other.
        return (Integer)currentBookId$delegate.getValue(this, $$delegatedProperties[44]);
    }
    public final void setCurrentBookId(int value) {
        currentBookId$delegate.setValue(this, $$delegatedProperties[44], Integer.valueOf(value));
    }
    public final String getCurrentBookName() {
        // When no name has been stored, the value comes from the resource text resolved when this
        // object was constructed, not at the time of the call.
        return (String)currentBookName$delegate.getValue(this, $$delegatedProperties[45]);
    }
    public final void setCurrentBookName(String value) {
        currentBookName$delegate.setValue(this, $$delegatedProperties[45], value);
    }
    public final int getThemeId() {
        // themeId is a plain int with default 1. Nothing here checks that the value refers to an
        // existing theme.
        return (Integer)themeId$delegate.getValue(this, $$delegatedProperties[46]);
    }
    public final void setThemeId(int value) {
        themeId$delegate.setValue(this, $$delegatedProperties[46], Integer.valueOf(value));
    }
    public final int getStartDayOfMonth() {
        // startDayOfMonth is returned as stored, with no check against the number of days in a
        // month. The setter accepts any int.
        return (Integer)startDayOfMonth$delegate.getValue(this, $$delegatedProperties[47]);
    }
    public final void setStartDayOfMonth(int value) {
        startDayOfMonth$delegate.setValue(this, $$delegatedProperties[47], Integer.valueOf(value));
    }
    public final int getAssetArrangeMode() {
        return (Integer)assetArrangeMode$delegate.getValue(this, $$delegatedProperties[48]);
    }
    public final void setAssetArrangeMode(int value) {
        assetArrangeMode$delegate.setValue(this, $$delegatedProperties[48], Integer.valueOf(value));
    }
    public final boolean getRecordTime() {
        return (Boolean)recordTime$delegate.getValue(this, $$delegatedProperties[49]);
    }
    public final void setRecordTime(boolean value) {
        recordTime$delegate.setValue(this, $$delegatedProperties[49], Boolean.valueOf(value));
    }
    public final boolean getNegativeSupport() {
        return (Boolean)negativeSupport$delegate.getValue(this, $$delegatedProperties[50]);
    }
    public final void setNegativeSupport(boolean value) {
        negativeSupport$delegate.setValue(this, $$delegatedProperties[50], Boolean.valueOf(value));
    }
    public final int getStatDefaultPage() {
        // statDefaultPage, slot 51, is an int with default 0. Callers must read it back with this
        // getter, because the codec behind it was built by the int helper.
        return (Integer)statDefaultPage$delegate.getValue(this, $$delegatedProperties[51]);
    }
    public final void setStatDefaultPage(int value) {
        statDefaultPage$delegate.setValue(this, $$delegatedProperties[51], Integer.valueOf(value));
    }
    public final boolean getDefaultCatName() {
        // Although this accessor is named like a name, it casts to Boolean, which matches the Z
        // descriptor in slot 52 and the boolean codec.
        return (Boolean)defaultCatName$delegate.getValue(this, $$delegatedProperties[52]);
    }
    public final void setDefaultCatName(boolean value) {
        defaultCatName$delegate.setValue(this, $$delegatedProperties[52], Boolean.valueOf(value));
    }
    public final int getNoticeFuncGuide() {
        // noticeFuncGuide is an int with default 0, so callers can store more than two states in
        // it, unlike the boolean settings next to it.
        return (Integer)noticeFuncGuide$delegate.getValue(this, $$delegatedProperties[53]);
    }
    public final void setNoticeFuncGuide(int value) {
        noticeFuncGuide$delegate.setValue(this, $$delegatedProperties[53], Integer.valueOf(value));
    }
    public final boolean getInstallmentFirstUse() {
        return (Boolean)installmentFirstUse$delegate.getValue(this, $$delegatedProperties[54]);
    }
    public final void setInstallmentFirstUse(boolean value) {
        installmentFirstUse$delegate.setValue(this, $$delegatedProperties[54], Boolean.valueOf(value));
    }
    public final String getCurrencySymbol() {
        // This getter returns "¥" until some other string has been written through the setter
        // below.
        return (String)currencySymbol$delegate.getValue(this, $$delegatedProperties[55]);
    }
    public final void setCurrencySymbol(String value) {
        currencySymbol$delegate.setValue(this, $$delegatedProperties[55], value);
    }

    public final boolean getAutoCBViaWifi() {
        // autoCBViaWifi, slot 56, is a boolean with default false. The getter unboxes it, so a
        // null from the codec would throw NullPointerException here.
        return (Boolean)autoCBViaWifi$delegate.getValue(this, $$delegatedProperties[56]);
    }
    public final void setAutoCBViaWifi(boolean value) {
        autoCBViaWifi$delegate.setValue(this, $$delegatedProperties[56], Boolean.valueOf(value));
    }
    public final String getTxcUserOpenId() {
        // This getter reads the final slot, 57. The cast leaves a null from the codec as null.
        return (String) txcUserOpenId$delegate.getValue(this, $$delegatedProperties[57]);
    }
    public final void setTxcUserOpenId(String value) {
        // This setter writes slot 57 and is the last accessor pair tied to the property table.
        txcUserOpenId$delegate.setValue(this, $$delegatedProperties[57], value);
    }

    /**
     * Returns the same store that all the codecs share. Reads and writes made directly through it
     * skip the defaults and casts that the accessors above apply.
     */
    public final MMKV getMmkv$module_base_release() {
        return mmkv;
    }
}
