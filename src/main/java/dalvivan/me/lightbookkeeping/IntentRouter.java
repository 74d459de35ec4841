/*
 * Opens app screens by route path, passing arguments in a bundle. Most methods build a
 * RouteRequest, fill its bundle under fixed keys, and then call RouteRequest.navigate(request,
 * null, 3). Many methods take a trailing int mask: each set bit replaces one argument with a
 * default before the bundle is filled. The membership, auto-bill and profile helpers first check
 * UserSession and send logged-out users to the "/us/AAct" route with AUTH2 false. The category and
 * tag analysis helpers build a month AnalyzeFilter and hand off to openCategoryAnalysisPage.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.core.AppPreferences;
import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.entities.Tag;
import dalvivan.me.base.helper.record.daterange.DateRange;
import dalvivan.me.base.database.forlist.RecordInfo;
import dalvivan.me.base.database.forlist.TemplateInfo;
import dalvivan.me.base.helper.record.filter.AnalyzeFilter;

/**
 * 携带参数跳转
 */
public final class IntentRouter {
    /**
     * Shared instance, used as the receiver for the two instance methods openCategoryAnalysis and
     * openTagAnalysis.
     */
    public static final IntentRouter INSTANCE = new IntentRouter();

    /**
     * Routes to "/bkp/AIAct". Bit 1 drops the record to edit, and bit 2 forces recordType to 9.
     */
    public static void openRecordEditor(RecordInfo initEditRecord, int recordType,
                                        int dummy
                                        ) {
        // each bit of dummy makes one argument take its default value
        if ((dummy & 1) != 0) {
            initEditRecord = null;
        }
        if ((dummy & 2) != 0) {
            recordType = 9;
        }
        RouteRequest routeRequest = new RouteRequest("/bkp/AIAct");
        Bundle bundle = routeRequest.bundle;
        bundle.putParcelable("KEY_RECORD_WITH_PROPERTY", initEditRecord);
        // A record that carries a Record overrides recordType. For example, recordType 9 with a
        // record of type 2 puts 2 under KEY_RECORD_TYPE. With no record, recordType is sent as is.
        int finalRecordType = recordType;
        if (initEditRecord != null) {
            Record record = initEditRecord.getRecord();
            if (record != null) {
                finalRecordType = record.type;
            }
        }
        bundle.putInt("KEY_RECORD_TYPE", finalRecordType);
        RouteRequest.navigate(routeRequest, null, 3);
    }

    /**
     * Picks between the in-app "/base/NWAct" route and opening the URL outside the app, based on
     * the inAppBrowser preference.
     */
    public static void openWebPage(String webTitle, String realUrl) {
        Intrinsics.checkNotNullParameter(webTitle, "webTitle");
        Intrinsics.checkNotNullParameter(realUrl, "url");
        // If no preferences object is held yet, a new one is created and stored, so later calls
        // reuse it instead of building another.
        AppPreferences appPreferences = AppPreferencesHolder.getPreferences();
        if (appPreferences == null) {
            appPreferences = new AppPreferences();
            AppPreferencesHolder.setPreferences(appPreferences);
        }
        if (appPreferences.getInAppBrowser()) {
                RouteRequest routeRequest = new RouteRequest("/base/NWAct");
            BaseBundle bundle = routeRequest.bundle;
            bundle.putString("KEY_WEB_TITLE", webTitle);
            bundle.putString("KEY_WEB_URL", realUrl);
            RouteRequest.navigate(routeRequest, null, 3);
            return;
        }
        // No caller context is passed in, so the application context from YiYuApp is used to open
        // the URL.
        Context context = YiYuApp.getInstance().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
        ColorResolver.INSTANCE.openUrl(context, realUrl, true);
    }

    /**
     * 添加-其他记录
     */
    public static void openNewRecord(RecordInfo recordWithProperty, long dateToNewRecord,
                                     long assetId, TemplateInfo useTemplate,
                                     int dummy
                                     ) {
        // Bits 1, 2, 8 and 16 reset the record, date, asset and template to null or -1. Each value
        // is still put into the bundle, so the target always finds every key.
        if ((dummy & 1) != 0) {
            recordWithProperty = null;
        }

        if ((dummy & 2) != 0) {
            dateToNewRecord = -1L;
        }

        // The record type is not a parameter: bit 4 gives -1, and otherwise it is 1.
        int recordType = (dummy & 4) != 0 ? -1 : 1;

        if ((dummy & 8) != 0) {
            assetId = -1L;
        }

        if ((dummy & 16) != 0) {
            useTemplate = null;
        }

        // these flags are on unless their bit is set
        boolean copy = (dummy & 32) == 0;
        // Example: a mask of 96 (32 + 64) turns off copy and reimburse, while advanceIncome,
        // advanceExpense and autoBillImage stay true.
        boolean gotoIsReimburse = (dummy & 64) == 0;
        boolean advanceIncome = (dummy & 128) == 0;
        boolean advanceExpense = (dummy & 256) == 0;
        boolean autoBillImage = (dummy & 512) == 0;

        RouteRequest routeRequest = new RouteRequest("/bkp/NRAct");
        Bundle bundle = routeRequest.bundle;
        bundle.putParcelable("KEY_RECORD", recordWithProperty);
        bundle.putLong("DATE_TO_NEW_RECORD", dateToNewRecord);
        bundle.putInt("ASSIGN_RECORD_TYPE", recordType);
        bundle.putLong("KEY_ASSET_ID", assetId);
        bundle.putParcelable("ADD_RECORD_USE_TEMPLATE", useTemplate);
        bundle.putBoolean("ADD_RECORD_COPY", copy);
        bundle.putBoolean("ADD_RECORD_REIMBURSE", gotoIsReimburse);
        bundle.putBoolean("ADD_RECORD_ADVANCE_INCOME", advanceIncome);
        bundle.putBoolean("ADD_RECORD_ADVANCE_EXPENSE", advanceExpense);
        bundle.putBoolean("ADD_RECORD_AUTO_BILL_IMAGE", autoBillImage);
        RouteRequest.navigate(routeRequest, null, 3);
    }

    /**
     * Bits 1 and 2 null the transfer record and the fee record. Null values are still written
     * under their keys.
     */
    public static void openTransfer(Record transferRecord, Record feeRecord,
                                    int i
                                    ) {
        if ((i & 1) != 0) {
            transferRecord = null;
        }
        if ((i & 2) != 0) {
            feeRecord = null;
        }

        RouteRequest routeRequest = new RouteRequest("/bkp/TDAct");
        Bundle bundle = routeRequest.bundle;
        bundle.putParcelable("TRANSFER_RECORD", transferRecord);
        bundle.putParcelable("TRANSFER_FEE_RECORD", feeRecord);
        RouteRequest.navigate(routeRequest, null, 3);
    }

    /**
     * Only bits 2 and 8 are checked, resetting template and relatedBillItem to null. templateType
     * and bookId always pass through unchanged.
     */
    public static void openTemplateEdit(int templateType, TemplateInfo template, long bookId, RecordInfo relatedBillItem,
                                        int dummyField
    ) {
        if ((dummyField & 2) != 0) {
            template = null;
        }
        if ((dummyField & 8) != 0) {
            relatedBillItem = null;
        }
        RouteRequest routeRequest = new RouteRequest("/bkp/TAEct");
        Bundle bundle = routeRequest.bundle;
        bundle.putInt("KEY_TEMPLATE_TYPE", templateType);
        bundle.putLong("KEY_BOOK_ID", bookId);
        bundle.putParcelable("KEY_TEMPLATE", template);
        bundle.putParcelable("KEY_RECORD_WITH_PROPERTY", relatedBillItem);

        // The fee is always written as 0.0 from this entry point.
        bundle.putDouble("TRANSFER_FEE", 0.0);
        RouteRequest.navigate(routeRequest, null, 3);
    }

    /**
     * currentBookId is a boxed Long, so bit 2 and a null argument both end up as -1 in the bundle.
     */
    public static void openAssetAnalysis(Asset asset, Long currentBookId,
                                         int dummy
    ) {
        if ((dummy & 1) != 0) {
            asset = null;
        }
        long defaultBookId = -1L;
        if ((dummy & 2) != 0) {
            currentBookId = -1L;
        }
        RouteRequest routeRequest = new RouteRequest("/anz/ATAct");
        Bundle bundle = routeRequest.bundle;
        bundle.putParcelable("KEY_ASSET", asset);
        // A null currentBookId falls back to defaultBookId, which is -1.
        bundle.putLong("KEY_BOOK_ID", currentBookId != null ? currentBookId.longValue() : defaultBookId);
        RouteRequest.navigate(routeRequest, null, 3);
    }

    /**
     * Bit 1 is not checked, so pageTitle is always kept. Bits 2 to 4096 reset, in order, periodId,
     * bookId, kti, platform, startDate, endDate, list, budgetBillTotal, category, categoryType, a
     * and platformId. The numeric fields default to -1, the strings and the list to null, and a to
     * false.
     */
    public static void openRecordList(String pageTitle, long periodId, long bookId, String kti, String platform, long startDate, long endDate, List list, long budgetBillTotal, long category, int categoryType, boolean a,
                               long platformId, int i
                                      ) {
        if ((i & 2) != 0) {
            periodId = -1L;
        }
        if ((i & 4) != 0) {
            bookId = -1L;
        }
        if ((i & 8) != 0) {
            kti = null;
        }
        if ((i & 16) != 0) {
            platform = null;
        }
        if ((i & 32) != 0) {
            startDate = -1L;
        }

        if ((i & 64) != 0) {
            endDate = -1L;
        }

        if ((i & 128) != 0) {
            list = null;
        }

        if ((i & 256) != 0) {
            budgetBillTotal = -1L;
        }
        if ((i & 512) != 0) {
            category = -1L;
        }
        if ((i & 1024) != 0) {
            categoryType = -1;
        }

        if ((i & 2048) != 0) {
            a = false;
        }

        if ((i & 4096) != 0) {
            platformId = -1L;
        }

        RouteRequest routeRequest = new RouteRequest("/bkp/RLAct");
        Bundle bundle = routeRequest.bundle;
        bundle.putString("PAGE_TITLE", pageTitle);
        bundle.putLong("KEY_BOOK_ID", bookId);
        bundle.putLong("KEY_PERIOD_ID", periodId);
        bundle.putString("KTI", kti);
        bundle.putString("KT_PI", platform);
        bundle.putLong("RECORD_LIST_DATE_START", startDate);
        bundle.putLong("RECORD_LIST_DATE_END", endDate);
        bundle.putLong("SHOW_BUDGET_TOTAL_BILLS", budgetBillTotal);
        bundle.putLong("KEY_CATEGORY_ID", category);
        bundle.putInt("KEY_CATEGORY_TYPE", categoryType);
        bundle.putBoolean("ALSO_CONTAINS_CHILD_CATEGORIES", a);
        bundle.putLong("KEY_PLATFORM_ID", platformId);
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // A non-empty book list is written under the same KEY_BOOK_ID key as the single bookId,
        // replacing that long value. The list therefore wins over bookId. A null or empty list
        // leaves bookId in place.
        if (list != null && !list.isEmpty()) {
            Parcelable.Creator<AccountBook> creator = AccountBook.CREATOR;
            bundle.putStringArrayList("KEY_BOOK_ID", AccountBook.toIdList(list));
        }
        Unit unit = Unit.INSTANCE;
        RouteRequest.navigate(routeRequest, null, 3);
    }

    /**
     * Logged-in users go straight to "/us/UPAct" through ARouter without extra arguments. Everyone
     * else goes to the auth route.
     */
    public static void openUserProfile() {
        if (UserSession.INSTANCE.isLoggedIn()) {
            ARouter.getInstance().build("/us/UPAct").navigation();
            return;
        }
        RouteRequest routeRequest = new RouteRequest("/us/AAct");
        routeRequest.bundle.putBoolean("AUTH2", false);
        RouteRequest.navigate(routeRequest, null, 3);
    }

    /**
     * 列表编辑，批量修改
     */
    public static void openBatchEdit(List editBillList, RecordInfo selectItem) {
        // Both the list and the initially selected item must be non-null.
        Intrinsics.checkNotNullParameter(editBillList, "editBills");
        Intrinsics.checkNotNullParameter(selectItem, "initSelectItem");
        // The edit list travels over the "BATCH_EDIT_LIST" event channel rather than the bundle.
        // It is posted before navigation, and each element is replaced by its copy() result. Only
        // the selected item goes in the bundle.
        Observable observable = LiveEventBus.get("BATCH_EDIT_LIST");
        Iterable iterable = (Iterable) editBillList;
        // The initial capacity is the list size, or 10 if the iterable does not report a size.
        ArrayList copies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (RecordInfo info : (Iterable<RecordInfo>) iterable) {
            copies.add(info.copy());
        }
        observable.post(copies);
        RouteRequest request = new RouteRequest("/bkp/BBEAct");
        request.bundle.putParcelable("BATCH_EDIT_INIT_SELECT", selectItem);
        RouteRequest.navigate(request, null, 3);
    }

    /**
     * A logged-in user reaches "/us/PAct" with the invite code. Otherwise the code is dropped and
     * the auth route opens.
     */
    public static void openMembership(String cdkCode) {
        if (UserSession.INSTANCE.isLoggedIn()) {
                RouteRequest routeRequest = new RouteRequest("/us/PAct");
            routeRequest.bundle.putString("INVITE_CDK", cdkCode);
            RouteRequest.navigate(routeRequest, null, 3);
            return;
        }
        RouteRequest routeRequest = new RouteRequest("/us/AAct");
        routeRequest.bundle.putBoolean("AUTH2", false);
        RouteRequest.navigate(routeRequest, null, 3);
    }

    /**
     * 自动记账
     * @param debugMode 是否显示调试信息
     */
    public static void openAutoBill(boolean debugMode) {
        // The debug flag reaches the auto-bill screen only when the user is logged in. Otherwise
        // the auth route opens.
        if (UserSession.INSTANCE.isLoggedIn()) {
                RouteRequest routeRequest = new RouteRequest("/bkp/ABAct");
            routeRequest.bundle.putBoolean("SHOW_AUTO_BILL_DEBUG_INFO", debugMode);
            RouteRequest.navigate(routeRequest, null, 3);
            return;
        }
        RouteRequest routeRequest = new RouteRequest("/us/AAct");
        routeRequest.bundle.putBoolean("AUTH2", false);
        RouteRequest.navigate(routeRequest, null, 3);
    }

    /**
     * Bit 1 is not checked, so recordType is always kept. Bits 2, 4, 8 and 16 reset recordSubType,
     * categoryId, platform and assetId to -1 or null. Bit 32 forces statisticsAll to true.
     */
    public static void openCategoryAnalysisPage(IntentRouter router, int recordType, int recordSubType, long categoryId, String platform, long assetId, boolean statisticsAll, String pageTitle, AnalyzeFilter analyzeFilter, int mask) {
            if ((mask & 2) != 0) recordSubType = -1;
            if ((mask & 4) != 0) categoryId = -1L;
            if ((mask & 8) != 0) platform = null;
            if ((mask & 16) != 0) assetId = -1L;
            if ((mask & 32) != 0) statisticsAll = true;

        // The title and filter are required. The other arguments may be defaulted by the mask.
        Intrinsics.checkNotNullParameter(pageTitle, "titlePageName");
        Intrinsics.checkNotNullParameter(analyzeFilter, "analyzeFilter");
        RouteRequest routeRequest = new RouteRequest("/anz/CAAct");
        Bundle bundle = routeRequest.bundle;
        bundle.putInt("KEY_RECORD_TYPE", recordType);
        bundle.putInt("KEY_RECORD_SUB_TYPE", recordSubType);
        bundle.putLong("KEY_CATEGORY", categoryId);
        // The platform string is stored under the "KTI" key.
        bundle.putString("KTI", platform);
        bundle.putLong("KEY_ASSET_ID", assetId);
        bundle.putBoolean("ALSO_CONTAINS_CHILD_CATEGORIES", statisticsAll);
        bundle.putString("PAGE_TITLE", pageTitle);
        bundle.putParcelable("KEY_ANALYZE_FILTER", analyzeFilter);
        RouteRequest.navigate(routeRequest, null, 3);
    }

    /**
     * Does nothing for a null category.
     */
    public final void openCategoryAnalysis(int recordType, int recordSubType, RecordCategory category, boolean statisticsAll) {
        if (category == null) {
            return;
        }
        int categoryType = category.type;
        long categoryId = category.id;
        String name = category.name;
        // The two int arguments are used as year and month to get that month's date range and
        // title.
        int year = recordType;
        int month = recordSubType;
        DateRange dateRange = DateRangeUtils.INSTANCE.getMonthRange(year, month, null);
        String title = AssetSummaryMapper.format(year, month);
        AnalyzeFilter filter = new AnalyzeFilter(dateRange.start, dateRange.end, title, null, 1);
        // Restricts the filter to the category's own account book.
        filter.setBookIds(new ArrayList<>(CollectionsKt.listOf(category.accountBookId)));
        Unit unit = Unit.INSTANCE;
        // Mask 26 is 2 + 8 + 16, so recordSubType becomes -1, platform null and assetId -1.
        // categoryId and statisticsAll are kept. The category's type is passed as the record type.
        openCategoryAnalysisPage(this, categoryType, 0, categoryId, null, 0L, statisticsAll, name, filter, 26);
    }

    /**
     * Only VIP users reach the analysis page. Others see an explanatory dialog instead.
     */
    public final void openTagAnalysis(Context context, String tagId, String tagName, int i, AnalyzeFilter analyzeFilter) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tagId, "tagId");
        Intrinsics.checkNotNullParameter(tagName, "tagName");
        if (UserSession.isVip()) {
            Parcelable.Creator<Tag> creator = Tag.CREATOR;
            // Ensures a single leading '#', for example "food" becomes "#food" while "#food" is
            // left as is.
            String finalTagName = !tagName.startsWith("#") ? "#".concat(tagName) : tagName;
            // With no filter given, the current year and month from CurrentYearMonth supply the
            // range and title.
            if (analyzeFilter == null) {
                YearAndMonth yearMonth = CurrentYearMonth.INSTANCE.get();
                int year = yearMonth.getYear();
                int month = yearMonth.getMonth();
                DateRange dateRange = DateRangeUtils.INSTANCE.getMonthRange(year, month, null);
                String monthTitle = AssetSummaryMapper.format(year, month);
                analyzeFilter = new AnalyzeFilter(dateRange.start, dateRange.end, monthTitle, null, 1);
            }
            AnalyzeFilter actualFilter = analyzeFilter;
            // Mask 54 is 2 + 4 + 16 + 32, so recordSubType, categoryId and assetId become -1 and
            // statisticsAll becomes true. The tag id is kept and is sent under "KTI".
            openCategoryAnalysisPage(this, i, 0, 0L, tagId, 0L, false, finalTagName, actualFilter, 54);
            return;
        }
        AlertDialogHelper.INSTANCE.show(context, false, "标签/账户统计", "标签/账户账单统计分析（统计结果和分类统计一致，标签统计支持根据分组独立统计）。",  "https://static.example/raw/master/pro/morestat.jpg", "");
    }
}
