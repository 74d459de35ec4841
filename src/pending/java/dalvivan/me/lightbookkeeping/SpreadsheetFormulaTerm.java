/*
 * Declares an empty subclass of a formula class from the jxl spreadsheet library.
 */
package dalvivan.me.lightbookkeeping;

public class SpreadsheetFormulaTerm extends jxl.biff.formula.oDooDODoOO0DD {}
