/*
 * Value object for one row read from an import template: date, type, category, amount, remark and
 * an optional asset with its id. The flags argument of the constructor swaps in defaults: bit 32
 * replaces the asset with null and bit 64 replaces the id with -1. For example, flags 96 clears
 * both, while flags 0 keeps the values passed in. Equality and hashing cover all seven fields.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateImportItem {
    public final String date;
    public final String type;

    public final String category;
    public final double money;
    public final String remark;
    public final String asset;
    /**
     * The only mutable field, so it can be set after construction; because it takes part in equals
     * and hashCode, changing it while the item sits in a hash-based collection makes the item hard
     * to find.
     */
    public int assetId;

    public TemplateImportItem(String date, String type, String category, double money, String remark, String asset, int assetId, int flags) {
        super();
        // Flag bits are applied before the fields are stored, so a set bit overrides whatever
        // asset or id was passed.
        asset = (flags & 32) != 0 ? null : asset;
        assetId = (flags & 64) != 0 ? -1 : assetId;
        this.date = date;
        this.type = type;
        this.category = category;
        this.money = money;
        this.remark = remark;
        this.asset = asset;
        this.assetId = assetId;
        // Null checks run after assignment and cover only date, type, category and remark; asset
        // may be null, and is whenever bit 32 is set.
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(remark, "remark");
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TemplateImportItem) {
                TemplateImportItem item = (TemplateImportItem)obj;
                // Double.compare is used for money, so NaN equals NaN but 0.0 and -0.0 differ,
                // matching Double.hashCode.
                if (Intrinsics.areEqual(this.date, item.date) && Intrinsics.areEqual(this.type, item.type) && Intrinsics.areEqual(this.category, item.category) && Double.compare(this.money, item.money) == 0 && Intrinsics.areEqual(this.remark, item.remark) && Intrinsics.areEqual(this.asset, item.asset) && this.assetId == item.assetId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String value = this.date;
        int hash = value != null ? value.hashCode() : 0;
        value = this.type;
        hash = (hash * 31 + (value != null ? value.hashCode() : 0)) * 31;
        value = this.category;
        // The multiplications are spread across lines but give the usual hash*31+field chain over
        // all seven fields in declaration order.
        hash = (hash + (value != null ? value.hashCode() : 0)) * 31 + Double.hashCode(this.money);
        value = this.remark;
        hash = (hash * 31 + (value != null ? value.hashCode() : 0)) * 31;
        value = this.asset;
        hash = (hash + (value != null ? value.hashCode() : 0)) * 31 + this.assetId;
        return hash;
    }

    public String toString() {
        // The text form is labelled "ImportFromTemplate" and spells the id as "assetID".
        StringBuilder sb = AppHelpers.newBuilder("ImportFromTemplate(date=");
        sb.append(this.date).append(", type=").append(this.type)
                .append(", category=").append(this.category).append(", money=").append(this.money)
                .append(", remark=").append(this.remark).append(", asset=").append(this.asset)
                .append(", assetID=");
        return AppHelpers.appendIntAndString(sb, this.assetId, ")");
    }

}
