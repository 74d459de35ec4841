/*
 * A spreadsheet cell of kind CONTENT whose text comes from a FormulaContent built from the
 * source's tokens and names, while the base class gets the source's record, formatting and sheet.
 */
package dalvivan.me.lightbookkeeping;

public final class ContentCell extends CellRecordBase {
    public final FormulaContent content;

    public ContentCell(FormulaSource source, WorkbookNames names, boolean flag, jxl.read.biff.D0O0ooOoDo0oO00DOD biffData, int index) {
        super((BiffRecord) source.record, source.formatting, source.sheet, biffData, index);
        this.content = new FormulaContent(source, source.tokens, names, flag);
    }

    @Override
    public final CellKind getType() {
        return CellKind.CONTENT;
    }

    @Override
    public final String getContents() {
        return this.content.getContents();
    }
}
