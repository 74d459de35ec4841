/*
 * Holds the row, column and xfIndex of one spreadsheet cell, read once from its raw record when
 * the cell is built, plus a feature set that can be attached afterwards through setCellFeatures.
 */
package dalvivan.me.lightbookkeeping;

public abstract class AbstractCell extends ListDataBase implements CellLike, CellFeatureAccess {
    public static final SimpleLogger LOGGER = SimpleLogger.getLogger(AbstractCell.class);
    public final jxl.read.biff.D0O0ooOoDo0oO00DOD biffRecord;
    public CellFeatureSet cellFeatures;
    public final int column;
    public final int row;
    public final int xfIndex;

    /**
     * Reads row, column and xfIndex from the first six bytes of the record data, two bytes each
     * through CalendarFactory.getInt, so the data must hold at least six bytes.
     */
    public AbstractCell(RawRecord rawRecord, jxl.read.biff.D0O0ooOoDo0oO00DOD biffRecord) {
        super(rawRecord);
        byte[] celldata = getRecord().getData();
        this.row = CalendarFactory.getInt(celldata[0], celldata[1]);
        this.column = CalendarFactory.getInt(celldata[2], celldata[3]);
        this.xfIndex = CalendarFactory.getInt(celldata[4], celldata[5]);
        this.biffRecord = biffRecord;
    }

    @Override
    public final int getColumn() {
        return this.column;
    }

    @Override
    public final int getRow() {
        return this.row;
    }

    @Override
    public final CellFeatureSet getCellFeatures() {
        return this.cellFeatures;
    }

    @Override
    public final void setCellFeatures(CellFeatureSet features) {
        if (this.cellFeatures != null) {
            LOGGER.warn("current cell features not null - overwriting");
        }
        this.cellFeatures = features;
    }
}
