/*
 * Wraps a map of chart labels to values as a value object. Its equality, hash code and string form
 * all come from that map.
 */
package dalvivan.me.lightbookkeeping;

import java.util.LinkedHashMap;

public final class ChartDataHolder {

    /**
     * The constructor stores the caller's map reference without copying it, so later edits to that
     * map change this holder's equality and hash.
     */
    public final LinkedHashMap<String, Double> chartData;

    public ChartDataHolder(LinkedHashMap<String, Double> chartData) {
        this.chartData = chartData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ChartDataHolder)) return false;

        ChartDataHolder other = (ChartDataHolder) obj;

        // LinkedHashMap equality compares entries and ignores insertion order, so holders with the
        // same entries in a different order are equal. A null map throws NullPointerException here
        // and in hashCode.
        if (!this.chartData.equals(other.chartData)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return chartData.hashCode();
    }

    @Override
    public final String toString() {
        return "Nearly7Days(chartData=" + this.chartData + ")";
    }

}
