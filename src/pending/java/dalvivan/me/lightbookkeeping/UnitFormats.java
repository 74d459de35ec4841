/*
 * Shared JsonReader.Format built once from three names when the class loads.
 */
package dalvivan.me.lightbookkeeping;

public class UnitFormats {
    public static final JsonReader.Format FORMATS = JsonReader.Format.create(
            "nm", "mm", "hd"
    );
}
