/*
 * Holds one shared four-name column list built with ColumnNames.Names.of.
 */
package dalvivan.me.lightbookkeeping;

public class FontColumnNames {
    public static final ColumnNames.Names FONT_NAMES = ColumnNames.Names.of("fFamily", "fName", "fStyle", "ascent");
}
