/*
 * Holds one immutable exported bookkeeping record made of six text fields and an amount. It gives
 * value-based equality, hashing and a readable toString, so two records are equal exactly when all
 * seven fields match.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

public final class ExportJson {
    public final double money;
    public final String date;
    public final String type;
    public final String category;
    public final String bookName;
    public final String asset;
    public final String remark;

    /**
     * The argument order differs from the field order: bookName comes before category, and money
     * sits between category and asset. Passing null for any of the six strings throws.
     */
    public ExportJson(String date, String type, String bookName, String category, double money, String asset, String remark) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(bookName, "bookName");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(asset, "asset");
        Intrinsics.checkNotNullParameter(remark, "remark");
        this.date = date;
        this.type = type;
        this.bookName = bookName;
        this.category = category;
        this.money = money;
        this.asset = asset;
        this.remark = remark;
    }

    public String toString() {
        return "ExportJson(date=" + date + ", type=" + type + ", bookName=" + bookName + ", category=" + category + ", money=" + money + ", asset=" + asset + ", remark=" + remark + ")";
    }

    public int hashCode() {
        // Adds in the fields in constructor order, multiplying by 31 after each one except the
        // last, remark.
        int result = (date != null ? date.hashCode() : 0) * 31;
        result = (result + (type != null ? type.hashCode() : 0)) * 31;
        result = (result + (bookName != null ? bookName.hashCode() : 0)) * 31;
        result = (result + (category != null ? category.hashCode() : 0)) * 31;
        result = (result + Double.hashCode(money)) * 31;
        result = (result + (asset != null ? asset.hashCode() : 0)) * 31;
        result = result + (remark != null ? remark.hashCode() : 0);
        return result;
    }

    public boolean equals(Object other) {
        // Identical references return true at once, without comparing fields.
        if (this != other) {
            if (other instanceof ExportJson) {
                ExportJson that = (ExportJson) other;
                // Double.compare treats two NaN amounts as equal and 0.0 as different from -0.0,
                // which agrees with Double.hashCode.
                if (Intrinsics.areEqual(this.date, that.date) && Intrinsics.areEqual(this.type, that.type) && Intrinsics.areEqual(this.bookName, that.bookName) && Intrinsics.areEqual(this.category, that.category) && Double.compare(this.money, that.money) == 0 && Intrinsics.areEqual(this.asset, that.asset) && Intrinsics.areEqual(this.remark, that.remark)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
