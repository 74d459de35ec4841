/*
 * Immutable value holding a summary entry's name, numeric value and text color, with equality,
 * hashing and text form built from all three fields.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultSummaryData {


    public SearchResultSummaryData(String name, double value, int textColor) {
        this.name = name;
        this.value = value;
        this.textColor = textColor;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SearchResultSummaryData)) {
            return false;
        }
        SearchResultSummaryData other = (SearchResultSummaryData) object;
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        // Double.compare counts NaN as equal to itself and tells 0.0 apart from -0.0, unlike ==.
        if (Double.compare(this.value, other.value) != 0) {
            return false;
        }
        return this.textColor == other.textColor;
    }

    @Override
    public final int hashCode() {
        // Computes (nameHash * 31 + valueHash) * 31 + color. The name must be non-null here,
        // although equals accepts null names through areEqual.
        return Integer.hashCode(this.textColor) + (Double.hashCode(this.value) + this.name.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        // Produces text such as SearchResultSummaryData(name=Food, value=12.5, textColor=0).
        StringBuilder sb = new StringBuilder("SearchResultSummaryData(name=");
        sb.append(this.name);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(", textColor=");
        sb.append(this.textColor);
        sb.append(')');
        return sb.toString();
    }

    public final String name;
    public final double value;
    public final int textColor;
}
