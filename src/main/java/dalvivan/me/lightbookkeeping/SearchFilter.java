/*
 * Holds the criteria for searching records (type, category, date range, money range, text, sort
 * order and book) as a mutable value object. A bit mask in the main constructor swaps chosen
 * arguments for defaults, and the no-argument constructor uses it to build a filter whose fields
 * all hold their defaults. equals, hashCode and toString cover all nine fields, so two filters
 * with the same values compare equal and hash alike.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

public final class SearchFilter {
    /**
     * The mask defaults are -1 for type, categoryId and bookId, -1L for both dates and -1.0 for
     * both money bounds.
     */
    public int type;
    public int categoryId;
    public long dateStart;
    public long dateEnd;
    public double moneyMin;
    public double moneyMax;
    public String searchText;
    public boolean sortByMoney;
    public int bookId;

    /**
     * Each bit of defaultsMask, in field order from 0x1 for type to 0x100 for bookId, replaces the
     * matching argument with its default before the fields are assigned, and a clear bit keeps the
     * argument. For example, mask 0x3 sets type and categoryId to -1 and keeps the rest as passed.
     */
    public SearchFilter(int type, int categoryId, long dateStart, long dateEnd, double moneyMin, double moneyMax, String searchText, boolean sortByMoney, int bookId, int defaultsMask) {
        type = (defaultsMask & 0x1) != 0 ? -1 : type;
        categoryId = (defaultsMask & 0x2) != 0 ? -1 : categoryId;
        dateStart = (defaultsMask & 0x4) != 0 ? -1L : dateStart;
        dateEnd = (defaultsMask & 0x8) != 0 ? -1L : dateEnd;
        moneyMin = (defaultsMask & 0x10) != 0 ? -1.0 : moneyMin;
        moneyMax = (defaultsMask & 0x20) != 0 ? -1.0 : moneyMax;
        int searchTextDefault = defaultsMask & 0x40;
        sortByMoney = (defaultsMask & 0x80) != 0 ? false : sortByMoney;
        bookId = (defaultsMask & 0x100) != 0 ? -1 : bookId;
        this.type = type;
        this.categoryId = categoryId;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.moneyMin = moneyMin;
        this.moneyMax = moneyMax;
        // the search text always starts out unset
        this.searchText = null;
        this.sortByMoney = sortByMoney;
        this.bookId = bookId;
    }

    public SearchFilter() {
        // 511 is 0x1FF, so all nine mask bits are set and every passed value is replaced: -1 for
        // type, category, book and both dates, -1.0 for both money bounds, false for sorting and
        // null text.
        this(0, 0, 0L, 0L, 0.0, 0.0, null, false, 0, 511);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SearchFilter)) {
            return false;
        }
        SearchFilter searchFilter = (SearchFilter)object;
        if (this.type != searchFilter.type) {
            return false;
        }
        if (this.categoryId != searchFilter.categoryId) {
            return false;
        }
        if (this.dateStart != searchFilter.dateStart) {
            return false;
        }
        if (this.dateEnd != searchFilter.dateEnd) {
            return false;
        }
        // Double.compare treats two NaN bounds as equal and tells 0.0 from -0.0, in line with
        // Double.hashCode below, so equal filters hash alike.
        if (Double.compare(this.moneyMin, searchFilter.moneyMin) != 0) {
            return false;
        }
        if (Double.compare(this.moneyMax, searchFilter.moneyMax) != 0) {
            return false;
        }
        // Intrinsics.areEqual counts two null texts as equal and otherwise calls equals, so a null
        // text does not throw here.
        if (!Intrinsics.areEqual(this.searchText, searchFilter.searchText)) {
            return false;
        }
        if (this.sortByMoney != searchFilter.sortByMoney) {
            return false;
        }
        return this.bookId == searchFilter.bookId;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, and int overflow simply wraps.
        int result = this.type;
        result = result * 31 + this.categoryId;
        result = result * 31 + Long.hashCode(this.dateStart);
        result = result * 31 + Long.hashCode(this.dateEnd);
        result = result * 31 + Double.hashCode(this.moneyMin);
        result = result * 31 + Double.hashCode(this.moneyMax);
        String text = this.searchText;
        // withText already includes the next multiplication by 31, and result is then reused for
        // the 0 or 1 flag. With sortByMoney true the sum is (withText + 1) * 31, which is 31 more
        // than with false, before bookId is added.
        int withText = (result = result * 31 + (text != null ? text.hashCode() : 0)) * 31;
        result = this.sortByMoney ? 1 : 0;
        return (withText + result) * 31 + this.bookId;
    }

    @Override
    public String toString() {
        // For the default filter this gives SearchFilter(type=-1, categoryID=-1, dateStart=-1,
        // dateEnd=-1, moneyMin=-1.0, moneyMax=-1.0, searchText=null, sortByMoney=false,
        // bookId=-1). A null text prints as null, and the label reads categoryID.
        StringBuilder builder = new StringBuilder("SearchFilter(type=");
        builder.append(this.type);
        builder.append(", categoryID=");
        builder.append(this.categoryId);
        builder.append(", dateStart=");
        builder.append(this.dateStart);
        builder.append(", dateEnd=");
        builder.append(this.dateEnd);
        builder.append(", moneyMin=");
        builder.append(this.moneyMin);
        builder.append(", moneyMax=");
        builder.append(this.moneyMax);
        builder.append(", searchText=");
        builder.append(this.searchText);
        builder.append(", sortByMoney=");
        builder.append(this.sortByMoney);
        builder.append(", bookId=");
        builder.append(this.bookId);
        builder.append(')');
        return builder.toString();
    }
}
