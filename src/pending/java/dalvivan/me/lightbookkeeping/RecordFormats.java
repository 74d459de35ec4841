/*
 * Holds one shared, reassignable static NameOptions built from five short JSON names.
 */
package dalvivan.me.lightbookkeeping;

public class RecordFormats {
    public static JsonNameReader.NameOptions recordFormat = JsonNameReader.NameOptions.of(
            "nm", "p", "s", "r", "hd"
    );
}
