/*
 * Derives display strings and classification flags from a Record. Its date fields become date,
 * month-day, weekday and month-grouping labels, and its numeric type and subType codes are tested
 * against fixed sets or mapped to localized names through the YiYuApp instance. Every method is
 * static and keeps no state. Several build on one another: isDebtType calls the two debt-scope
 * checks, isOutflowType and isInflowType extend isExpense and isIncome, and getRecordTypeName
 * consults isReimbursedState. The methods at the end either forward to these checks under other
 * names or repeat them, and results that read the clock or the system time zone depend on when and
 * where they run.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.forlist.extrainfo.ReimbursedInfoKt;

public final class RecordExtensions {

    /**
     * Joins year, month and day with hyphens, passing month and day through
     * CalendarUtils.twoDigits while the year is appended unchanged.
     */
    public static final String getRecordDate(Record $this$recordDate) {
        Intrinsics.checkNotNullParameter($this$recordDate, "$this$recordDate");
        return $this$recordDate.year + "-" + CalendarUtils.twoDigits($this$recordDate.month) + "-"
                + CalendarUtils.twoDigits($this$recordDate.day);
    }

    /**
     * Same form as getRecordDate, but without the year.
     */
    public static final String getRecordMonthDay(Record $this$recordMonthDay) {
        Intrinsics.checkNotNullParameter($this$recordMonthDay, "$this$recordMonthDay");
        return CalendarUtils.twoDigits($this$recordMonthDay.month) + "-" + CalendarUtils.twoDigits($this$recordMonthDay.day);
    }

    /**
     * Assigns a record to its accounting month when months begin on startDayOfMonth. A day before
     * that start belongs to the previous month, and month 1 wraps to 12. Example: with start 10
     * and month 1, day 3 gives 12 and day 10 gives 1. With start 1, any day of at least 1 keeps
     * its own month.
     */
    public static final int getGroupMonth(Record $this$groupByMonthSupportStartDayOfMonth, int startDayOfMonth) {
        Intrinsics.checkNotNullParameter($this$groupByMonthSupportStartDayOfMonth, "$this$groupByMonthSupportStartDayOfMonth");
        return $this$groupByMonthSupportStartDayOfMonth.day < startDayOfMonth ? ($this$groupByMonthSupportStartDayOfMonth.month - 1 <= 0 ? 12 : $this$groupByMonthSupportStartDayOfMonth.month - 1) : $this$groupByMonthSupportStartDayOfMonth.month;
    }

    /**
     * Label form of getGroupMonth that also moves the year back on wrap-around. With start 10 and
     * day 3, month 1 of year Y gives Y-1 followed by "-12", and month 7 gives Y, "-" and
     * twoDigits(6).
     */
    public static final String getYearMonthLabel(Record $this$groupByYearMonthSupportStartDayOfMonth, int startDayOfMonth) {
        Intrinsics.checkNotNullParameter($this$groupByYearMonthSupportStartDayOfMonth, "$this$groupByYearMonthSupportStartDayOfMonth");
        String label;
        if ($this$groupByYearMonthSupportStartDayOfMonth.day < startDayOfMonth) {
            label = $this$groupByYearMonthSupportStartDayOfMonth.month - 1 <= 0 ? (new StringBuilder()).append($this$groupByYearMonthSupportStartDayOfMonth.year - 1).append("-12").toString() : (new StringBuilder()).append($this$groupByYearMonthSupportStartDayOfMonth.year).append('-').append(CalendarUtils.twoDigits($this$groupByYearMonthSupportStartDayOfMonth.month - 1)).toString();
        } else {
            Intrinsics.checkNotNullParameter($this$groupByYearMonthSupportStartDayOfMonth, "$this$recordYearMonth");
            label = $this$groupByYearMonthSupportStartDayOfMonth.year + "-"
                    + CalendarUtils.twoDigits($this$groupByYearMonthSupportStartDayOfMonth.month);
        }

        return label;
    }

    /**
     * Any assetId other than -1 counts as using an asset, so -1 is the only value read as no
     * asset.
     */
    public static final boolean isUseAsset(Record $this$isUseAsset) {
        Intrinsics.checkNotNullParameter($this$isUseAsset, "$this$isUseAsset");
        return $this$isUseAsset.assetId != -1;
    }

    /**
     * Covers types 2, 5, 6, 7, 8 and 10, which getRecordTypeName names transfer, debt in, debt
     * out, debt repayment, debt receipt and debt interest. Every other type gives false, including
     * 3 and 4.
     */
    public static final boolean isAssetTransferType(Record $this$isAssetTransferType) {
        Intrinsics.checkNotNullParameter($this$isAssetTransferType, "$this$isAssetTransferType");
        boolean result;
        switch($this$isAssetTransferType.type) {
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }

    /**
     * Checks type or subType, so a record of another type whose subType is 1 also counts. A record
     * with type 0 and subType 1 passes both isIncome and isExpense.
     */
    public static final boolean isIncome(Record $this$isIncome) {
        Intrinsics.checkNotNullParameter($this$isIncome, "$this$isIncome");
        return $this$isIncome.type == 1 || $this$isIncome.subType == 1;
    }

    /**
     * Adds type 3, which getRecordTypeName names reimburse, to the expense check.
     */
    public static final boolean isOutflowType(Record $this$isOutflowType) {
        Intrinsics.checkNotNullParameter($this$isOutflowType, "$this$isOutflowType");
        return isExpense($this$isOutflowType) || $this$isOutflowType.type == 3;
    }

    public static final boolean isExpense(Record $this$isExpense) {
        Intrinsics.checkNotNullParameter($this$isExpense, "$this$isExpense");
        return $this$isExpense.type == 0 || $this$isExpense.subType == 0;
    }

    /**
     * Unlike isExpense, this ignores subType.
     */
    public static final boolean isExpensePure(Record $this$isExpensePure) {
        Intrinsics.checkNotNullParameter($this$isExpensePure, "$this$isExpensePure");
        return $this$isExpensePure.type == 0;
    }

    public static final boolean isIncomePure(Record $this$isIncomePure) {
        Intrinsics.checkNotNullParameter($this$isIncomePure, "$this$isIncomePure");
        return $this$isIncomePure.type == 1;
    }

    /**
     * Types 3 and 9, which getRecordTypeName names reimburse and advance income.
     */
    public static final boolean isReimburseOrAiType(Record $this$isReimburseOrAiType) {
        Intrinsics.checkNotNullParameter($this$isReimburseOrAiType, "$this$isReimburseOrAiType");
        return $this$isReimburseOrAiType.type == 3 || $this$isReimburseOrAiType.type == 9;
    }

    /**
     * Matches types 5, 6, 7, 8 and 10, the same set as isAssetTransferType minus type 2.
     */
    public static final boolean isDebtType(Record $this$isDebtType) {
        Intrinsics.checkNotNullParameter($this$isDebtType, "$this$isDebtType");
        return isDebtInScope($this$isDebtType) || isDebtOutScope($this$isDebtType) || $this$isDebtType.type == 10;
    }

    /**
     * Types 5 and 8, named debt in and debt receipt by getRecordTypeName.
     */
    public static final boolean isDebtInScope(Record $this$isDebtInScope) {
        Intrinsics.checkNotNullParameter($this$isDebtInScope, "$this$isDebtInScope");
        return $this$isDebtInScope.type == 5 || $this$isDebtInScope.type == 8;
    }

    /**
     * Types 6 and 7, named debt out and debt repayment by getRecordTypeName.
     */
    public static final boolean isDebtOutScope(Record $this$isDebtOutScope) {
        Intrinsics.checkNotNullParameter($this$isDebtOutScope, "$this$isDebtOutScope");
        return $this$isDebtOutScope.type == 6 || $this$isDebtOutScope.type == 7;
    }

    /**
     * An importPlatformId of -1 marks a record with no import platform.
     */
    public static final boolean isFromImport(Record $this$isFromImport) {
        Intrinsics.checkNotNullParameter($this$isFromImport, "$this$isFromImport");
        return $this$isFromImport.importPlatformId != -1;
    }

    /**
     * Adds type 4, which getRecordTypeName names asset balance change, to the income check.
     */
    public static final boolean isInflowType(Record $this$isInflowType) {
        Intrinsics.checkNotNullParameter($this$isInflowType, "$this$isInflowType");
        return isIncome($this$isInflowType) || $this$isInflowType.type == 4;
    }

    public static final boolean isExpenseOrIncome(Record $this$isExpenseOrIncome) {
        Intrinsics.checkNotNullParameter($this$isExpenseOrIncome, "$this$isExpenseOrIncome");
        return isExpense($this$isExpenseOrIncome) || isIncome($this$isExpenseOrIncome);
    }

    /**
     * Type-only form of isExpenseOrIncome; subType is not read.
     */
    public static final boolean isExpenseOrIncomePure(Record $this$isExpenseOrIncomePure) {
        Intrinsics.checkNotNullParameter($this$isExpenseOrIncomePure, "$this$isExpenseOrIncomePure");
        return $this$isExpenseOrIncomePure.type == 0 || $this$isExpenseOrIncomePure.type == 1;
    }

    public static final boolean isReimbursedState(Record $this$isReimbursedState) {
        Intrinsics.checkNotNullParameter($this$isReimbursedState, "$this$isReimbursedState");
        // Both conditions are needed, because a type-3 record counts as reimbursed only when its
        // extraInfo yields a non-null ReimbursedInfo. getRecordTypeName uses this to choose
        // between the complete and not-yet names.
        return $this$isReimbursedState.type == 3 && ReimbursedInfoKt.toReimbursedInfo($this$isReimbursedState.extraInfo) != null;
    }

    public static final boolean isInCurrentMonth(Record $this$isInCurrentMonth) {
        Intrinsics.checkNotNullParameter($this$isInCurrentMonth, "$this$isInCurrentMonth");
        // recordDateTime is read as epoch milliseconds and turned into a calendar date in the
        // device's default time zone, so a record near midnight can land in different months under
        // different zones.
        LocalDate localDate = new Date($this$isInCurrentMonth.recordDateTime).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        // Month and year are both compared, so the same month of another year does not match.
        return localDate.getMonthValue() == CalendarUtils.month() && localDate.getYear() == CalendarUtils.year();
    }

    public static final boolean isRecordedByInstallment(Record $this$isRecordedByInstallment) {
        Intrinsics.checkNotNullParameter($this$isRecordedByInstallment, "$this$isRecordedByInstallment");
        String installmentInfo = $this$isRecordedByInstallment.installmentInfo;
        // A null or whitespace-only string counts as no installment.
        return installmentInfo != null && !StringsKt.isBlank(installmentInfo);
    }

    public static final boolean isRecordedByPeriod(Record $this$isRecordedByPeriod) {
        Intrinsics.checkNotNullParameter($this$isRecordedByPeriod, "$this$isRecordedByPeriod");
        // A periodId of -1L marks a record with no period rule.
        return $this$isRecordedByPeriod.periodId != -1L;
    }

    public static final String getRecordWeekLabel(Record $this$recordWeek) {
        Intrinsics.checkNotNullParameter($this$recordWeek, "$this$recordWeek");
        // Uses the same millisecond-to-local-date conversion as isInCurrentMonth.
        LocalDate localDate = new Date($this$recordWeek.recordDateTime).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        DayOfWeek dayOfWeek;
        String label;
        // Today and yesterday come from LocalDate.now() in the default zone. Any other date, past
        // or future, falls through to its weekday name.
        if (Intrinsics.areEqual(localDate, LocalDate.now())) {
            label = YiYuApp.getInstance().getString(R.string.today);
        } else if (Intrinsics.areEqual(localDate, LocalDate.now().minusDays(1L))) {
            label = YiYuApp.getInstance().getString(R.string.yesterday);
        } else {
            dayOfWeek = localDate.getDayOfWeek();
            Intrinsics.checkNotNullExpressionValue(dayOfWeek, "localDate.dayOfWeek");
            // DayOfWeek.getValue runs from 1 for Monday to 7 for Sunday.
            label = WeekUtils.getWeekdayName(dayOfWeek.getValue());
        }

        return label;
    }

    /**
     * Takes a bare type code rather than a Record. Only 0 and 1 have names here; every other code
     * gives the unknown string.
     */
    public static final String getTypeName(int $this$typeName) {
        return $this$typeName == 0 ? YiYuApp.getInstance().getString(R.string.type_expense) : ($this$typeName == 1 ? YiYuApp.getInstance().getString(R.string.type_income) : YiYuApp.getInstance().getString(R.string.type_unknown));
    }

    /**
     * Each listed type maps to one string resource. Type 3 splits on isReimbursedState, 13 and 14
     * share the bill-installment name, and any other value, negatives included, gives the unknown
     * name.
     */
    public static final String getRecordTypeName(Record $this$recordTypeName) {
        Intrinsics.checkNotNullParameter($this$recordTypeName, "$this$recordTypeName");
        String typeName;
        switch($this$recordTypeName.type) {
            case 0:
                typeName = YiYuApp.getInstance().getString(R.string.type_expense);
                break;
            case 1:
                typeName = YiYuApp.getInstance().getString(R.string.type_income);
                break;
            case 2:
                typeName = YiYuApp.getInstance().getString(R.string.type_transfer);
                break;
            case 3:
                typeName = isReimbursedState($this$recordTypeName) ? YiYuApp.getInstance().getString(R.string.type_reimburse_complete) : YiYuApp.getInstance().getString(R.string.type_reimburse_not);
                break;
            case 4:
                typeName = YiYuApp.getInstance().getString(R.string.type_asset_balance_change);
                break;
            case 5:
                typeName = YiYuApp.getInstance().getString(R.string.type_debt_in);
                break;
            case 6:
                typeName = YiYuApp.getInstance().getString(R.string.type_debt_out);
                break;
            case 7:
                typeName = YiYuApp.getInstance().getString(R.string.type_debt_repayment);
                break;
            case 8:
                typeName = YiYuApp.getInstance().getString(R.string.type_debt_receipt);
                break;
            case 9:
                typeName = YiYuApp.getInstance().getString(R.string.type_advance_income);
                break;
            case 10:
                typeName = YiYuApp.getInstance().getString(R.string.type_debt_interest);
                break;
            case 11:
                typeName = YiYuApp.getInstance().getString(R.string.type_reimbursement_diff);
                break;
            case 12:
                typeName = YiYuApp.getInstance().getString(R.string.type_handling_fee);
                break;
            case 13:
            case 14:
                typeName = YiYuApp.getInstance().getString(R.string.type_bill_installment);
                break;
            default:
                typeName = YiYuApp.getInstance().getString(R.string.type_unknown);
        }

        return typeName;
    }

    public static final String getTypeAndCategoryName(Record $this$typeNameAndCategoryName, String categoryName) {
        Intrinsics.checkNotNullParameter($this$typeNameAndCategoryName, "$this$typeNameAndCategoryName");
        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
        // For example, a type-0 record yields the expense name, then "·", then categoryName.
        return (new StringBuilder()).append(getRecordTypeName($this$typeNameAndCategoryName)).append("·").append(categoryName).toString();
    }

    public static final String getMonthDay(Record record) {
        return getRecordMonthDay(record);
    }

    /** Records written by an installment or a period rule keep their type when edited. */
    public static boolean isTypeLocked(Record record) {
        return isRecordedByInstallment(record) || isRecordedByPeriod(record);
    }

    /** The home-screen widgets show the current month, so only its records change them. */
    public static boolean needsWidgetUpdate(Record record) {
        return isInCurrentMonth(record);
    }

    /** A record an import made. */
    public static boolean isIpmRecord(Record record) {
        return isFromImport(record);
    }

    /** A record a periodic bill made. */
    public static boolean isPrRecord(Record record) {
        // Same test as isRecordedByPeriod.
        return record.periodId != -1L;
    }

    /** A record an installment made. */
    public static boolean isInstallmentRecord(Record record) {
        // Unlike isRecordedByInstallment, this uses isEmpty, so a whitespace-only string counts as
        // an installment here.
        return record.installmentInfo != null && !record.installmentInfo.isEmpty();
    }
}
