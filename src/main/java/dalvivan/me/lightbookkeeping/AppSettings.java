/*
 * Keeps app-wide settings in static fields as a read-through cache over the preferences object
 * held by YiYuApp. Most getters treat a null field, or -1 for the keyboard layout, as not yet
 * loaded. They read the preference once and return a fixed default when the result is still null.
 * Setters do nothing when the value is unchanged; otherwise they update the field and persist it,
 * and some also post a LiveEventBus event so listeners can react. The currency symbol and lock
 * mode are read eagerly when the class is first loaded.
 */
package dalvivan.me.lightbookkeeping;

import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Objects;

import dalvivan.me.base.core.YiYuApp;

/**
 * 缓存APP基本设置
 */
public final class AppSettings {

    public static final AppSettings INSTANCE = null;
    /**
     * Filled by the static block below, which substitutes ¥ when the stored symbol comes back
     * null.
     */
    public static String currencySymbol;

    // -1 means not loaded from preferences yet
    public static int keyboardLayout = -1;

    /**
     * Read at class load, before the static block runs, since static initializers execute in
     * textual order; setLockMode2 keeps this field and the stored preference in step.
     */
    public static int lockMode = YiYuApp.getInstance().getAppPreferences().getLockMode();

    static {
        String symbol = YiYuApp.getInstance().getAppPreferences().getCurrencySymbol();
        currencySymbol = symbol == null ? "¥" : symbol;
    }

    /**
     * Persists only when the new mode differs from the cached one, so repeated calls with the same
     * mode do no preference write.
     */
    public static void setLockMode2(int value) {
        if (value == lockMode)
            return;
        lockMode = value;
        YiYuApp.getInstance().getAppPreferences().setLockMode(value);
    }

    public static int getKeyboardLayout() {
        // If the preferences themselves return -1, the sentinel stays in place and every later
        // call reads the preferences again.
        if (-1 == keyboardLayout) {
            keyboardLayout = YiYuApp.getInstance().getAppPreferences().getKeyboardLayout();
        }
        return keyboardLayout;
    }

    /**
     * Each boxed field below stays null until its getter first loads it. If the preferences call
     * yields null, the getter returns its default and reads again on the next call. Once a field
     * is cached, its getter stops reading preferences, so stored changes made outside this class
     * go unseen until the field is reset to null.
     */
    public static Integer themeId;
    public static Integer currentBookId;
    public static Boolean homeLoadEnable;
    public static Integer widgetAlpha;
    public static Integer startDayOfMonth;
    public static String webDavUrl;
    public static String webDavAccount;
    public static String webDavPassword;
    public static String widgetPrimaryTextColor;
    public static String widgetSecondaryTextColor;
    public static String widgetBgColor;
    public static Boolean autoCbViaWifi;
    public static Boolean quickRecord;
    public static Boolean singleBook;
    public static Boolean negativeSupport;
    public static Boolean dataSyncEnable;
    public static Boolean autoLocalBackup;
    public static Boolean autoWebDavBackup;
    public static String token;
    public static Boolean recordTime;
    public static Boolean keyboardVibrate;
    public static Boolean darkModeAuto;
    public static Boolean advanceIncomeEnable;
    public static Boolean expenseGreenIncomeRed;
    public static Boolean budgetOpen;
    public static String currentBookName;
    public static Boolean reimburseEnable;
    public static Boolean debtSystemEnable;
    public static Boolean assetEnable;
    public static Boolean templateEnable;
    public static Boolean assetUseByCategory;
    public static Integer assetArrangeMode;
    public static Long tokenIssueDate;
    public static Boolean continuesRecord;
    public static Boolean widgetCorner;
    public static Boolean widgetExitApp;
    public static Integer statDefaultPage;
    public static Integer backupFileLimit;


    public static boolean isDebtSystemEnable2() {
        if (debtSystemEnable == null) {
            debtSystemEnable = YiYuApp.getInstance().getAppPreferences().isDebtSystemEnable();
        }
        // Defaults to false when nothing could be loaded.
        return debtSystemEnable == null ? false : debtSystemEnable;
    }

    public static void setDebtSystemEnable(boolean value) {
        // The boolean is boxed before comparison, so a still-null cache never matches; the first
        // call therefore always persists the flag and posts DEBT_ENABLE_CHANGED.
        if (Objects.equals(value, debtSystemEnable)) {
            return;
        }
        debtSystemEnable = value;
        YiYuApp.getInstance().getAppPreferences().setDebtSystemEnable(value);
        LiveEventBus.get("DEBT_ENABLE_CHANGED").post(value);
    }

    public static int getThemeId2() {
        if (themeId == null) {
            themeId = YiYuApp.getInstance().getAppPreferences().getThemeId();
        }
        // Theme 1 is the default when no theme id is stored.
        return themeId == null ? 1 : themeId;
    }

    public static void setThemeId2(int value) {
        // The null check comes first so the comparison never unboxes a null themeId, and an
        // unloaded cache always leads to a write; the start-day, asset-arrange and stat-page
        // setters follow the same pattern.
        if (themeId == null || value != themeId) {
            themeId = value;
            YiYuApp.getInstance().getAppPreferences().setThemeId(themeId);
        }
    }

    public static boolean isHomeLoadEnable2() {
        if (homeLoadEnable == null) {
            homeLoadEnable = YiYuApp.getInstance().getAppPreferences().isHomeLoadEnable();
        }
        return homeLoadEnable == null ? false : homeLoadEnable;
    }

    public static boolean isAutoCbViaWifi() {
        if (autoCbViaWifi == null)
            autoCbViaWifi = YiYuApp.getInstance().getAppPreferences().getAutoCBViaWifi();

        return autoCbViaWifi == null ? false : autoCbViaWifi;
    }

    public static void setStartDayOfMonth2(int value) {
        if (startDayOfMonth == null || value != startDayOfMonth) {
            startDayOfMonth = value;
            YiYuApp.getInstance().getAppPreferences().setStartDayOfMonth(startDayOfMonth);
            // Broadcasts the raw stored day even though getStartDayOfMonth2 may still report 1 for
            // users who are not VIP.
            LiveEventBus.get("START_DAY_OF_MONTH_CHANGED").post(value);
        }
    }

    public static int getCurrentBookId2() {
        if (currentBookId == null) {
            currentBookId = YiYuApp.getInstance().getAppPreferences().getCurrentBookId();
        }
        // Book id 1 is used when no current book is stored.
        return currentBookId == null ? 1 : currentBookId;
    }

    public static String getCurrentBookName2() {
        if (currentBookName == null)
            currentBookName = YiYuApp.getInstance().getAppPreferences().getCurrentBookName();

        // Falls back to the localized book_daily_name string. The fallback is not cached, so later
        // calls read the preferences again.
        return currentBookName == null ? PreferenceFactory.getStringById(R.string.book_daily_name) : currentBookName;
    }

    public static boolean isQuickRecord() {
        if (quickRecord == null)
            quickRecord = YiYuApp.getInstance().getAppPreferences().getQuickRecord();

        return quickRecord == null ? false : quickRecord;
    }

    public static boolean isSingleBook() {
        if (singleBook == null)
            singleBook = YiYuApp.getInstance().getAppPreferences().getSingleBook();

        return singleBook == null ? false : singleBook;
    }

    public static boolean isNegativeSupport() {
        if (negativeSupport == null)
            negativeSupport = YiYuApp.getInstance().getAppPreferences().getNegativeSupport();

        return negativeSupport == null ? false : negativeSupport;
    }

    public static int getStartDayOfMonth2() {
        if (startDayOfMonth == null) {
            startDayOfMonth = YiYuApp.getInstance().getAppPreferences().getStartDayOfMonth();
        }
        int originValue = startDayOfMonth == null ? 1 : startDayOfMonth;
        // A stored 1, or nothing stored, returns 1 without looking at the user session.
        if (originValue == 1)
            return 1;

        // a start day other than 1 only applies to signed-in VIP users
        boolean vipUser = false;
        UserInfo user = UserSession.currentUser;
        // VIP means signed in and either flagged VIP, or holding a vipType other than -1 whose
        // expiry lies after the current time in milliseconds. For example, a stored 15 returns 15
        // for such a user and 1 for a signed-out user.
        if (user != null && UserSession.loggedIn) {
            vipUser = user.hasVipFlag()
                    || (user.getVipType() != -1 && user.getVipExpireDate() > System.currentTimeMillis());
        }

        if (vipUser)
            return originValue;
        else
            return 1;
    }

    public static String getWebDavUrl() {
        if (webDavUrl == null) {
            webDavUrl = YiYuApp.getInstance().getAppPreferences().getWebDAVUrl();
        }
        // Returns an empty string rather than null, so isWebDavConfigured can test all three
        // values with TextUtils.isEmpty.
        return webDavUrl == null ? "" : webDavUrl;
    }

    public static String getWebDavAccount() {
        if (webDavAccount == null) {
            webDavAccount = YiYuApp.getInstance().getAppPreferences().getWebDAVAccount();
        }
        return webDavAccount == null ? "" : webDavAccount;
    }

    public static String getWebDavPassword() {
        if (webDavPassword == null) {
            webDavPassword = YiYuApp.getInstance().getAppPreferences().getWebDAVPassword();
        }
        return webDavPassword == null ? "" : webDavPassword;
    }

    public static boolean isWebDavConfigured() {
        // True only when URL, account and password are all non-empty; each getter loads lazily, so
        // this call may read up to three preferences.
        return !TextUtils.isEmpty(getWebDavUrl()) && !TextUtils.isEmpty(getWebDavAccount()) && !TextUtils.isEmpty(getWebDavPassword());
    }

    /**
     * Defaults to true when unset, as do the local-backup, keyboard-vibrate, advance-income,
     * budget, reimburse, asset and widget corner and exit flags; the remaining boolean flags other
     * than templateEnable default to false.
     */
    public static boolean isRecordTime() {
        if (recordTime == null)
            recordTime = YiYuApp.getInstance().getAppPreferences().getRecordTime();

        return recordTime == null ? true : recordTime;
    }

    public static int getWidgetAlpha() {
        if (widgetAlpha == null)
            widgetAlpha = YiYuApp.getInstance().getAppPreferences().getWidgetAlpha();

        // 255 is returned when no widget alpha is stored.
        return widgetAlpha == null ? 255 : widgetAlpha;
    }

    public static String getWidgetPrimaryTextColor2() {
        if (widgetPrimaryTextColor == null)
            widgetPrimaryTextColor = YiYuApp.getInstance().getAppPreferences().getWidgetPrimaryTextColor();

        // The widget color getters may return null when nothing is stored, so callers must supply
        // their own color in that case.
        return widgetPrimaryTextColor == null ? null : widgetPrimaryTextColor;
    }

    public static String getWidgetSecondaryTextColor2() {
        if (widgetSecondaryTextColor == null)
            widgetSecondaryTextColor = YiYuApp.getInstance().getAppPreferences().getWidgetSecondaryTextColor();

        return widgetSecondaryTextColor == null ? null : widgetSecondaryTextColor;
    }

    public static String getWidgetBgColor2() {
        if (widgetBgColor == null)
            widgetBgColor = YiYuApp.getInstance().getAppPreferences().getWidgetBgColor();

        return widgetBgColor;
    }

    public static boolean isAutoLocalBackup() {
        if (autoLocalBackup == null)
            autoLocalBackup = YiYuApp.getInstance().getAppPreferences().getAutoLocalBackup();

        return autoLocalBackup == null ? true : autoLocalBackup;
    }

    public static boolean isAutoWebDavBackup() {
        if (autoWebDavBackup == null)
            autoWebDavBackup = YiYuApp.getInstance().getAppPreferences().getAutoWebDavBackup();

        return autoWebDavBackup == null ? false : autoWebDavBackup;
    }

    public static String getToken2() {
        if (token == null)
            token = YiYuApp.getInstance().getAppPreferences().getToken();

        // May return null when no token has been stored.
        return token;
    }

    /** The signed-in user's id, or "" when no one is signed in. */
    public static String getUserId() {
        UserInfo user = UserSession.currentUser;
        return user == null ? "" : user.getUserId();
    }

    public static void setToken2(String value) {
        if (Objects.equals(value, token))
            return;
        token = value;
        YiYuApp.getInstance().getAppPreferences().setToken(value);
        // Stores -1 as the issue date for a null or empty token, otherwise the current time in
        // milliseconds. Clearing the token therefore records -1. The cached tokenIssueDate field
        // is not updated here.
        YiYuApp.getInstance().getAppPreferences().setTokenIssueDate(
                value == null || TextUtils.isEmpty(value) ? -1L : System.currentTimeMillis());
    }

    public static boolean isKeyboardVibrate() {
        if (keyboardVibrate == null)
            keyboardVibrate = YiYuApp.getInstance().getAppPreferences().isKeyboardVibrate();

        return keyboardVibrate == null ? true : keyboardVibrate;
    }

    public static boolean isDarkModeAuto() {
        if (darkModeAuto == null)
            darkModeAuto = YiYuApp.getInstance().getAppPreferences().getDarkModeAuto();

        return darkModeAuto == null ? false : darkModeAuto;
    }

    public static boolean isAdvanceIncomeEnable2() {
        if (advanceIncomeEnable == null)
            advanceIncomeEnable = YiYuApp.getInstance().getAppPreferences().isAdvanceIncomeEnable();

        return advanceIncomeEnable == null ? true : advanceIncomeEnable;
    }

    public static boolean isExpenseGreenIncomeRed2() {
        if (expenseGreenIncomeRed == null)
            expenseGreenIncomeRed = YiYuApp.getInstance().getAppPreferences().isExpenseGreenIncomeRed();

        return expenseGreenIncomeRed == null ? false : expenseGreenIncomeRed;
    }

    public static boolean isBudgetOpen2() {
        if (budgetOpen == null) {
            budgetOpen = YiYuApp.getInstance().getAppPreferences().isBudgetOpen();
        }
        return budgetOpen == null ? true : budgetOpen;
    }

    public static boolean isReimburseEnable2() {
        if (reimburseEnable == null) {
            reimburseEnable = YiYuApp.getInstance().getAppPreferences().isReimburseEnable();
        }
        return reimburseEnable == null ? true : reimburseEnable;
    }

    public static boolean isAssetEnable2() {
        if (assetEnable == null) {
            assetEnable = YiYuApp.getInstance().getAppPreferences().isAssetEnable();
        }
        return assetEnable == null ? true : assetEnable;
    }

    public static boolean isTemplateEnable() {
        if (templateEnable == null) {
            // Reads from a newly constructed AppPreferences object rather than the one held by
            // YiYuApp, and returns the cached Boolean without a default.
            templateEnable = new dalvivan.me.base.core.AppPreferences().getTemplateEnable();
        }
        return templateEnable;
    }

    public static boolean isAssetUseByCategory2() {
        if (assetUseByCategory == null) {
            assetUseByCategory = YiYuApp.getInstance().getAppPreferences().isAssetUseByCategory();
        }
        return assetUseByCategory == null ? false : assetUseByCategory;
    }

    public static int getAssetArrangeMode2() {
        if (assetArrangeMode == null) {
            assetArrangeMode = YiYuApp.getInstance().getAppPreferences().getAssetArrangeMode();
        }
        return assetArrangeMode == null ? 1 : assetArrangeMode;
    }

    public static void setAssetArrangeMode2(int value) {
        if (assetArrangeMode == null || value != assetArrangeMode) {
            assetArrangeMode = value;
            YiYuApp.getInstance().getAppPreferences().setAssetArrangeMode(assetArrangeMode);
        }
    }

    public static boolean isContinuesRecord() {
        if (continuesRecord == null) {
            continuesRecord = YiYuApp.getInstance().getAppPreferences().getContinuesRecord();
        }
        return continuesRecord == null ? false : continuesRecord;
    }

    public static boolean isWidgetCorner() {
        if (widgetCorner == null) {
            widgetCorner = YiYuApp.getInstance().getAppPreferences().getWidgetCorner();
        }
        return widgetCorner == null ? true : widgetCorner;
    }

    public static boolean isWidgetExitApp() {
        if (widgetExitApp == null) {
            widgetExitApp = YiYuApp.getInstance().getAppPreferences().getWidgetExitApp();
        }
        return widgetExitApp == null ? true : widgetExitApp;
    }

    public static int getStatDefaultPage2() {
        if (statDefaultPage == null) {
            statDefaultPage = YiYuApp.getInstance().getAppPreferences().getStatDefaultPage();
        }
        // Page 0 is the default here, unlike the other integer settings, which fall back to 1.
        return statDefaultPage == null ? 0 : statDefaultPage;
    }
    public static void setStatDefaultPage2(int value) {
        if (statDefaultPage == null || value != statDefaultPage) {
            statDefaultPage = value;
            YiYuApp.getInstance().getAppPreferences().setStatDefaultPage(statDefaultPage);
        }
    }

    public static int getBackupFileLimit2() {
        if (backupFileLimit == null) {
            backupFileLimit = YiYuApp.getInstance().getAppPreferences().getBackupFileLimit();
        }
        // A limit of 1 is used when none is stored.
        return backupFileLimit == null ? 1 : backupFileLimit;
    }

    public static void setCurrencySymbol2(String value) {
        // Calls equals on the argument, so value must be non-null; a null argument throws before
        // anything is cached or stored.
        if (value.equals(currencySymbol)) {
            return;
        }
        currencySymbol = value;
        YiYuApp.getInstance().getAppPreferences().setCurrencySymbol(value);
    }
}
