/*
 * Represents a numeric spreadsheet cell. It reports CellType.NUMBER, returns its stored double,
 * and formats it with its own numberFormat field. A shared DecimalFormat is kept in FORMAT.
 */
package dalvivan.me.lightbookkeeping;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class NumberCell extends BaseCell implements CellValue {
    public double value;
    public NumberFormat numberFormat;

    public static final DecimalFormat FORMAT;

    static {
        LoggerRegistry.getLogger(NumberCell.class);
        // The pattern #.### prints at most three fraction digits and no trailing zeros, so 2.5
        // gives 2.5 and 1.23456 gives 1.235.
        FORMAT = new DecimalFormat("#.###");
    }

    public NumberCell(SheetData sheetData, CellFormat cellFormat, CellFeatures cellFeatures,
            jxl.read.biff.D0O0ooOoDo0oO00DOD biffData, int i) {
        super(sheetData, cellFormat, cellFeatures, biffData, i);
    }

    @Override
    public final CellType getType() {
        return CellType.NUMBER;
    }

    @Override
    public final double getValue() {
        return value;
    }

    @Override
    public final String formatValue() {
        double value_ = this.value;
        // NaN formats as an empty string without reaching numberFormat; any other value needs
        // numberFormat to be assigned first.
        if (Double.isNaN(value_)) {
            return "";
        } else {
            return numberFormat.format(value_);
        }
    }
}
