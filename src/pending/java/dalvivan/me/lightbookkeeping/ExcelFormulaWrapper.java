/*
 * Declares an empty subclass of a jxl formula class that adds no members of its own.
 */
package dalvivan.me.lightbookkeeping;

public class ExcelFormulaWrapper extends jxl.biff.formula.oDooDODoOO0DD {
}
