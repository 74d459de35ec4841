/*
 * Holds one shared KeyReader.KeyOptions built from four fixed keys, read through the static field.
 */
package dalvivan.me.lightbookkeeping;

public class ColumnDefinitions {
    public static KeyReader.KeyOptions columns = KeyReader.KeyOptions.of("nm", "ind", "ks", "hd");
}
