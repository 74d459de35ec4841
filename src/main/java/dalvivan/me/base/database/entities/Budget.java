/*
 * Holds one budget, an amount tied to a book, year, month and optional category id, as a
 * Parcelable value. Helpers create current-month budgets, build a year-month key and spread a
 * remaining balance over the days left. The factories take the book id from
 * AppSettings.getCurrentBookId2 and the year and month from CalendarUtils. The nullable
 * recordCatId goes into the Parcel behind a presence flag, which createFromParcel reads first.
 */
package dalvivan.me.base.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import dalvivan.me.lightbookkeeping.AppHelpers;
import dalvivan.me.lightbookkeeping.CalendarUtils;
import kotlin.jvm.internal.Intrinsics;

public final class Budget implements Parcelable {

    public int id;
    public final int budgetType;
    /**
     * A null here marks a budget with no category: createMonthlyBudget leaves it null and
     * createCategoryBudget sets it.
     */
    public final Integer recordCatId;
    public double amount;
    public int bookId;
    public int year;
    public int month;
    public int sort;

    public long createDate;

    public Budget(int id, int budgetType, Integer recordCatId, double amount, int bookId, int year, int month, int sort, long createDate) {
        this.id = id;
        this.budgetType = budgetType;
        this.recordCatId = recordCatId;
        this.amount = amount;
        this.bookId = bookId;
        this.year = year;
        this.month = month;
        this.sort = sort;
        this.createDate = createDate;
    }


    public Budget(int id, int budgetType, Integer recordCatId, double amount, int bookId, int year, int month, int sort, long createDate, int mask) {
        // Set bits pick defaults: 0x1 id 0, 0x10 bookId 1, 0x20 year from CalendarUtils.year(),
        // 0x40 month from CalendarUtils.month(), 0x80 sort -1. Example: mask 0x81 with id 9 and
        // sort 4 gives id 0 and sort -1.
        this(
                (mask & 0x1) != 0 ? 0 : id,
                budgetType,
                recordCatId,
                amount,
                (mask & 0x10) != 0 ? 1 : bookId,
                (mask & 0x20) != 0 ? CalendarUtils.year() : year,
                (mask & 0x40) != 0 ? CalendarUtils.month() : month,
                (mask & 0x80) != 0 ? -1 : sort,
                createDate
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Budget) {
                Budget budget = (Budget) o;
                // recordCatId is an Integer, so Intrinsics.areEqual compares it by value and
                // treats two nulls as equal.
                if (this.id == budget.id
                        && this.budgetType == budget.budgetType
                        && Intrinsics.areEqual(this.recordCatId, budget.recordCatId)
                        && Double.compare(this.amount, budget.amount) == 0
                        && this.bookId == budget.bookId
                        && this.year == budget.year
                        && this.month == budget.month
                        && this.sort == budget.sort
                        && this.createDate == budget.createDate) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = (this.id * 31 + this.budgetType) * 31;
        return ((((((result + (this.recordCatId != null ? this.recordCatId.hashCode() : 0)) * 31 + Double.hashCode(this.amount)) * 31 + this.bookId) * 31 + this.year) * 31 + this.month) * 31 + this.sort) * 31 + Long.hashCode(this.createDate);
    }

    @Override
    public String toString() {
        return new StringBuilder("Budget(id=").append(this.id).append(", budgetType=").append(this.budgetType).append(", recordCatId=").append(this.recordCatId).append(", amount=").append(this.amount).append(", bookId=").append(this.bookId).append(", year=").append(this.year).append(", month=").append(this.month).append(", sort=").append(this.sort).append(", createDate=").append(this.createDate).append(")").toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNull(parcel, "parcel");
        parcel.writeInt(this.id);
        parcel.writeInt(this.budgetType);
        Integer catId = this.recordCatId;
        int catIdValue;
        // With a category the Parcel gets a flag of 1 and then the id; without one it gets a
        // single 0. createFromParcel reads the id only after a non-zero flag, so both shapes stay
        // aligned with the fields that follow.
        if (catId != null) {
            parcel.writeInt(1);
            catIdValue = catId;
        } else {
            catIdValue = 0;
        }
        parcel.writeInt(catIdValue);

        parcel.writeDouble(this.amount);
        parcel.writeInt(this.bookId);
        parcel.writeInt(this.year);
        parcel.writeInt(this.month);
        parcel.writeInt(this.sort);
        parcel.writeLong(this.createDate);
    }

    public static final Creator<Budget> CREATOR = new BudgetCreator();

    public static final class BudgetCreator implements Creator<Budget> {

        @Override
        public Budget createFromParcel(Parcel in) {
            Intrinsics.checkNotNull(in, "in");
            return new Budget(in.readInt(),
                    in.readInt(),
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readDouble(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readLong()
            );
        }

        @Override
        public Budget[] newArray(int size) {
            return new Budget[size];
        }
    }

    /** The current book's monthly total budget (type 0). */
    public static Budget createMonthlyBudget(double amount) {
        // Uses id 0, sort 0 and the current time as createDate; recordCatId stays null for a
        // whole-book budget.
        return new Budget(0, 0, null, amount, dalvivan.me.lightbookkeeping.AppSettings.getCurrentBookId2(),
                dalvivan.me.lightbookkeeping.CalendarUtils.year(), dalvivan.me.lightbookkeeping.CalendarUtils.month(), 0, System.currentTimeMillis());
    }

    /** The current book's budget for one category (type 1). */
    public static Budget createCategoryBudget(double amount, int categoryId) {
        return new Budget(0, 1, categoryId, amount, dalvivan.me.lightbookkeeping.AppSettings.getCurrentBookId2(),
                dalvivan.me.lightbookkeeping.CalendarUtils.year(), dalvivan.me.lightbookkeeping.CalendarUtils.month(), 0, System.currentTimeMillis());
    }

    /** The section ("yyyy-MM") under which a month's budget is looked up. */
    public static String encodeYearMonth(int year, int month) {
        // Locale.ROOT keeps ASCII digits whatever the device locale; the year is zero-padded to
        // four digits and the month to two.
        return String.format(java.util.Locale.ROOT, "%04d-%02d", year, month);
    }

    /**
     * What may be spent each day for the rest of the month, today included: the balance left, with
     * today's spending added back, over the days left.
     */
    public static double calculateDailyBudget(int year, int month, double balance, double todayAmount) {
        java.time.LocalDate today = java.time.LocalDate.now();
        // YearMonth.of throws DateTimeException for a month outside 1 to 12.
        java.time.YearMonth yearMonth = java.time.YearMonth.of(year, month);
        // For the current month the count includes today: a 30-day month on its 10th day gives 30
        // - 10 + 1 = 21. Any other month counts all its days, so daysLeft is at least 1 and never
        // zero.
        int daysLeft = yearMonth.equals(java.time.YearMonth.from(today))
                ? yearMonth.lengthOfMonth() - today.getDayOfMonth() + 1 : yearMonth.lengthOfMonth();
        // The result of MoneyMath.add2 on balance and todayAmount is divided by daysLeft in plain
        // double arithmetic.
        return dalvivan.me.lightbookkeeping.MoneyMath.add2(balance, todayAmount) / daysLeft;
    }
}
